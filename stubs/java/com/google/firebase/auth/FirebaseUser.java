// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): the account that a verified phone
// number signs in, as PhoneAuthProvider's stand-in keeps it.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
