// Stand-in for Firebase Auth's PhoneAuthOptions (firebase-auth is not served): what
// PhoneAuthProvider.verifyPhoneNumber needs, checked as the app is told when building them.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
    final String phoneNumber;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    final PhoneAuthProvider.ForceResendingToken token;

    /**
     * Only the number, callbacks and resend token reach the built options. The FirebaseAuth
     * instance, timeout and activity are checked and then dropped, whereas Firebase's own options
     * carry them on to verifyPhoneNumber.
     */
    private PhoneAuthOptions(Builder b) {
        phoneNumber = b.phoneNumber;
        callbacks = b.callbacks;
        token = b.token;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        if (auth == null) throw new NullPointerException("FirebaseAuth instance cannot be null");
        return new Builder();
    }

    public static final class Builder {
        private String phoneNumber;
        private Long timeoutSeconds;
        private Activity activity;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
        private PhoneAuthProvider.ForceResendingToken token;

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            timeoutSeconds = TimeUnit.SECONDS.convert(timeout, unit);
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            this.token = token;
            return this;
        }

        public PhoneAuthOptions build() {
            if (timeoutSeconds == null || timeoutSeconds < 0 || timeoutSeconds > 120) {
                throw new IllegalArgumentException("the sms auto-retrieval timeout must be 0-120 seconds");
            }
            if (callbacks == null || activity == null) throw new NullPointerException("callbacks and activity are needed");
            if (phoneNumber == null || phoneNumber.isEmpty()) throw new IllegalArgumentException("the phone number is empty");
            return new PhoneAuthOptions(this);
        }
    }
}
