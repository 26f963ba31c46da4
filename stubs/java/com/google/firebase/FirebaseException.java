// Stand-in for Firebase's FirebaseException (firebase-auth is not served): the failure the phone sign-in
// stand-in (com.google.firebase.auth) reports.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
