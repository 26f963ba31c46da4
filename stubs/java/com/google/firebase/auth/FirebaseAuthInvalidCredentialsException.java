// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (firebase-auth is not served): a
// phone number or an SMS code that the phone sign-in stand-in refuses.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
