// Stand-in for Firebase's FirebaseTooManyRequestsException (firebase-auth is not served): the failure a
// phone verification reports when the service refuses to send more codes. The stand-in never sends it.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
