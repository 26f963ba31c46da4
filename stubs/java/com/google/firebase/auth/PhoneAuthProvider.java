// Stand-in for Firebase Auth's phone verification (firebase-auth is not served, and no SMS can be sent from
// here): verifyPhoneNumber makes a 6-digit code, logs it under the tag "PhoneAuthStandIn" as the SMS it
// "sent", and tells onCodeSent; FirebaseAuth.signInWithCredential accepts only that code for that
// verification.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom random = new SecureRandom();
    /** verification id → {phone number, code}. */
    static final Map<String, String[]> sent = new HashMap<>();

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final String id = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (sent) {
            sent.put(id, new String[]{options.phoneNumber, code});
        }
        Log.i("PhoneAuthStandIn", "SMS to " + options.phoneNumber + ": code " + code);
        new Handler(Looper.getMainLooper()).post(() -> options.callbacks.onCodeSent(id, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
