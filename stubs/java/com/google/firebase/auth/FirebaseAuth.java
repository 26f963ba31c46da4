// Stand-in for Firebase Auth (firebase-auth is not served): signs in with a phone credential that
// PhoneAuthProvider's stand-in issued, when its code is the one that was "sent". The same number is always
// the same account (its uid is kept per number).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private static final Map<String, String> uidByNumber = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        synchronized (PhoneAuthProvider.sent) {
            String[] sms = credential.verificationId == null ? null : PhoneAuthProvider.sent.get(credential.verificationId);
            if (sms == null || !sms[1].equals(credential.getSmsCode())) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("the sms code is invalid"));
            }
            PhoneAuthProvider.sent.remove(credential.verificationId);
            if (!uidByNumber.containsKey(sms[0])) uidByNumber.put(sms[0], UUID.randomUUID().toString());
            return Tasks.forResult(new AuthResult(new FirebaseUser(uidByNumber.get(sms[0]), sms[0])));
        }
    }
}
