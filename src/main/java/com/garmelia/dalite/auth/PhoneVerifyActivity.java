/*
 * Drives phone-number sign-in with Firebase Auth across a two-page ViewPager. The number typed
 * after the chosen country's dial code is parsed and validated with libphonenumber, stripped of
 * spaces and dashes, and passed to startVerification, which hands it to PhoneAuthProvider along
 * with the callbacks built in onCreate. Those callbacks do one of three things: sign in at once
 * with an auto-retrieved credential, report a failure, or store the verification id and resend
 * token, switch to the code page and start a 60-second countdown that reveals Resend when it ends.
 * verifyCode then combines the typed code with the stored id into a credential for
 * signInWithCredential. Saved instance state carries the in-progress flag, verification id and
 * number across recreation.
 */
package com.garmelia.dalite.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.actions.CountryList;
import app.auth.listeners.OtpTextWatcher;
import app.auth.listeners.PhoneVerifyNumberEditorListener;
import app.auth.listeners.PhoneVerifyCompleteListener;
import app.auth.listeners.PhoneVerifyOtpEditorListener;
import app.listeners.AppUtils;
import app.parse.items.Country;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.utils.CustomProgressView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Two-step phone sign-in screen. Page 0 collects the country and number, and page 1 collects the
 * SMS code. The callbacks built in onCreate move the user from the first page to the second and
 * store the state that verifyCode and Resend depend on.
 */
public class PhoneVerifyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * onActivityResult acts only on a RESULT_OK reply carrying this request code, and reads the
     * "countryIso" extra from it.
     */
    private static final int REQUEST_CODE_COUNTRY_CHOOSE = 17;

    /**
     * Page index of the number step. NUMBER_PAGE + 1 is the OTP step. The adapter's switch needs
     * both to be compile-time constants.
     */
    public static final int NUMBER_PAGE = 0;

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both must use the same
     * keys for the state to come back.
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";
    private static final String KEY_VERIFICATION_ID = "key_verification_id";
    private static final String KEY_PHONE_NUMBER = "key_phone_number";

    /**
     * View fields are null until onCreate has called setContentView and run the findViewById
     * lookups, so nothing may use them earlier.
     */
    public Toolbar toolbar;
    public AppCompatTextView nextButton;
    public TextView currentNumberView;
    public AppCompatEditText phoneInput;
    public AppCompatTextView shortDescriptionView;
    public AppCompatTextView countryNameView;
    public AppCompatTextView countryCodeView;
    public TextInputEditText otpInput;
    public TextView resendView;
    public TextView timeCountView;
    public CustomProgressView progressBar;
    public AppCompatImageView changeNumberButton;
    public AppCompatImageView verifyOtpButton;
    public NestedScrollView phoneLayoutScroll;
    public NestedScrollView verificationScroll;
    public ViewPager viewPager;

    /**
     * selectedCountry is mirrored by countryName, dialCode and regionCode; onCreate and
     * onActivityResult always set all four together.
     */
    public Country selectedCountry;
    public CountryList countries;
    /**
     * One libphonenumber instance serves parsing, validation, formatting and example-number
     * lookup.
     */
    public PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    public ProgressDialog progressDialog;
    /**
     * Set true right after a request is handed to PhoneAuthProvider, and set false by
     * onVerificationCompleted and onVerificationFailed; onCodeSent leaves it unchanged.
     */
    public boolean verifyInProgress = false;
    public FirebaseAuth auth;
    public String regionCode;
    public String dialCode;
    public String countryName;
    /**
     * Countdown length for the Resend timer; onCodeSent sets it to 60000 ms to match the 60-second
     * request timeout.
     */
    public long timeoutMillis;
    public CountDownTimer resendTimer;

    /**
     * Built once in onCreate and passed to both the first request and every Resend, so both paths
     * go through the same page switch and sign-in handling.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    public String verificationId;
    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Set by startVerification; Resend reuses it, and onCodeSent shows it on the code page.
     */
    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);
        // The in-progress flag, verificationId and phoneNumber are restored. This happens before any
        // view is looked up, so the restore cannot touch the UI.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        toolbar = findViewById(R.id.toolbar);

        nextButton = findViewById(R.id.btn_request_sms);
        phoneLayoutScroll = findViewById(R.id.numberPhone_layout_sv);
        verificationScroll = findViewById(R.id.layout_verification_sv);
        viewPager = findViewById(R.id.viewPagerVertical);
        otpInput = findViewById(R.id.inputOtpWrapper);
        countryCodeView = findViewById(R.id.country_code);
        changeNumberButton = findViewById(R.id.btn_change_number);
        verifyOtpButton = findViewById(R.id.btn_verify_otp);
        timeCountView = findViewById(R.id.TimeCount);
        resendView = findViewById(R.id.Resend);

        phoneInput = findViewById(R.id.numberPhone);
        shortDescriptionView = findViewById(R.id.short_description_phone);

        countryNameView = findViewById(R.id.country_name);
        progressBar = findViewById(R.id.progress_bar_load);
        currentNumberView = findViewById(R.id.current_mobile_number);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);

        nextButton.setText(getString(R.string.next));
        nextButton.setEnabled(true);
        nextButton.setVisibility(View.VISIBLE);

        verificationScroll.setVisibility(View.VISIBLE);
        phoneLayoutScroll.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        hideKeyboard();

        countries = AppUtils.loadCountries(this);

        int pos;
        // The app locale's region is upper-cased, so an en_GB locale gives "GB". A locale with no
        // region gives an empty string, and the lookup then falls back to "US".
        String countryIso = Application.getInstance().getApplicationContext().getResources().getConfiguration().locale.getCountry().toUpperCase();
        if (!countryIso.isEmpty()) {
            pos = countries.indexOfCode(countryIso);
        } else {
            pos = countries.indexOfCode("US");
        }

        // The country at pos seeds the dial code label, the name label and the region that
        // parsePhoneNumber and updatePhoneHint read.
        selectedCountry = countries.get(pos);
        countryName = selectedCountry.name;
        dialCode = selectedCountry.dialCode;
        regionCode = selectedCountry.iso;

        countryCodeView.setText(selectedCountry.dialCode);
        countryNameView.setText(selectedCountry.name);

        // With dialCode "+44", the text reads as the click_on string, then "+44", then the
        // to_choose_your_country string, each separated by a space.
        shortDescriptionView.setText(String.format("%s %s %s", getString(R.string.click_on),
                selectedCountry.dialCode, getString(R.string.to_choose_your_country)));

        // Runs here because phoneInput and selectedCountry are now both set; updatePhoneHint
        // returns early while either is null.
        updatePhoneHint();

        nextButton.setOnClickListener(this);
        countryCodeView.setOnClickListener(this);
        verifyOtpButton.setOnClickListener(this);
        resendView.setOnClickListener(this);
        changeNumberButton.setOnClickListener(this);


        // The adapter maps positions 0 and 1 to views already present in the layout instead of
        // inflating new ones.
        StepPagerAdapter adapter = new StepPagerAdapter();
        viewPager.setAdapter(adapter);

        // The OTP watcher and both editor listeners receive the activity itself.
        otpInput.addTextChangedListener(new OtpTextWatcher(this));

        otpInput.setOnEditorActionListener(new PhoneVerifyOtpEditorListener(this));
        phoneInput.setOnEditorActionListener(new PhoneVerifyNumberEditorListener(this));

        auth = FirebaseAuth.getInstance();

        callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d("PHONE_LOGIN", "onVerificationCompleted:" + credential);
                // Automatic verification ends the pending request, so the flag is cleared before
                // signing in.
                verifyInProgress = false;

                // With auto-retrieval the SMS code fills the box. With instant validation there is
                // no code, so placeholder text is shown instead.
                if (credential != null) {
                    String smsCode = credential.getSmsCode();

                    if (smsCode != null) {
                        otpInput.setText(smsCode);
                    } else {
                        otpInput.setText(R.string.instant_validation);
                    }
                }

                // Sign-in goes ahead with the credential whether or not an SMS code was present.
                signInWithCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w("PHONE_LOGIN", "onVerificationFailed", e);
                verifyInProgress = false;
                hideLoading();

                // Every failure resets the button and progress bar and shows an error; too many
                // requests also tell of the SMS quota.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    showSignInError();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    AppUtils.showMessage(PhoneVerifyActivity.this, getString(R.string.sms_quota_out), true);
                    showSignInError();
                } else {
                    showSignInError();
                }
            }

            @Override
            public void onCodeSent(String vId, PhoneAuthProvider.ForceResendingToken token) {
                Log.d("PHONE_LOGIN", "onCodeSent:" + vId);

                hideLoading();

                // verifyCode needs verificationId and Resend needs resendToken. Both stay null
                // until this callback has run.
                verificationId = vId;
                resendToken = token;

                // Moves the pager from the number step to the code step.
                viewPager.setCurrentItem(NUMBER_PAGE + 1);

                timeCountView.setVisibility(View.VISIBLE);
                // 60000 ms is the same 60 seconds given to setTimeout in startVerification and
                // Resend.
                timeoutMillis = 60000;

                timeCountView.setVisibility(View.VISIBLE);
                resendView.setVisibility(View.GONE);
                // Ticking every 500 ms keeps the mm:ss text within half a second of the real time
                // left. The countdown of an earlier code stops.
                if (resendTimer != null) {
                    resendTimer.cancel();
                }
                resendTimer = new ResendCountDownTimer(timeoutMillis, 500).start();

                // Shows the compact number that was sent, for example "+447400123456".
                currentNumberView.setText(phoneNumber);
            }
        };
    }

    /**
     * Puts the number page back in its pre-request state: Next label restored and enabled,
     * progress bar hidden, keyboard closed, and an error message shown.
     */
    public void showSignInError() {
        AppUtils.hideLoading(this);
        AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
        nextButton.setText(getString(R.string.next));
        nextButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * The dialog is cancelled only while it is showing and the activity is not finishing.
     */
    public void hideLoading() {
        if (progressDialog.isShowing() && !isFinishing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Joins the dial code label and the typed digits. For example, "+44" and "7400 123456" give
     * "+447400 123456". Because the text starts with "+", libphonenumber takes the country from
     * that prefix and treats the region only as a fallback. Returns null when parsing fails.
     */
    public Phonenumber.PhoneNumber parsePhoneNumber() {
        Phonenumber.PhoneNumber number = null;
        try {
            String region = selectedCountry != null ? selectedCountry.iso : null;
            String code = countryCodeView.getText().toString();
            String digits = phoneInput.getText().toString();
            String phoneNumber = code + digits;

            number = phoneUtil.parse(phoneNumber, region);
        } catch (NumberParseException e) {
            // Unparseable input is reported as a null number
        }

        return number;
    }

    /**
     * Takes the window token from phoneInput, which closes the keyboard for the whole window
     * whichever field has focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
    }

    public class StepPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // There are exactly two pages: the number step and the code step.
            return 2;
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            // Stays 0 only for a position outside 0..1, which getCount never produces.
            int id = 0;
            switch (position) {
                case NUMBER_PAGE:
                    id = R.id.numberPhone_layout;
                    break;
                case NUMBER_PAGE + 1:
                    id = R.id.layout_verification;
                    break;
            }

            // Returns an existing view from the layout, so isViewFromObject can match it by
            // identity.
            return findViewById(id);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or an unrelated request code leaves the current country unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_COUNTRY_CHOOSE) {
            phoneInput.setEnabled(true);
            // Scrolls the number page to the bottom and enables the phone field.
            phoneLayoutScroll.fullScroll(View.FOCUS_DOWN);

            String countryIso = data.getStringExtra("countryIso");

            // The picked ISO code is resolved back to a Country from the same list loaded in
            // onCreate.
            int pos = countries.indexOfCode(countryIso);
            selectedCountry = countries.get(pos);

            countryCodeView.setText(selectedCountry.dialCode);
            countryNameView.setText(selectedCountry.name);
            countryName = selectedCountry.name;
            dialCode = selectedCountry.dialCode;
            regionCode = selectedCountry.iso;

            shortDescriptionView.setText(String.format("%s %s %s", getString(R.string.click_on),
                    selectedCountry.dialCode, getString(R.string.to_choose_your_country)));
            // Refreshes the hint and the length limit for the new country.
            updatePhoneHint();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // verificationId and phoneNumber survive recreation with this flag; resendToken is not
        // saved, so after recreation Resend sends without it.
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, verifyInProgress);
        outState.putString(KEY_VERIFICATION_ID, verificationId);
        outState.putString(KEY_PHONE_NUMBER, phoneNumber);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A missing key reads as false for the flag and as null for the two strings.
        verifyInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
        verificationId = savedInstanceState.getString(KEY_VERIFICATION_ID);
        phoneNumber = savedInstanceState.getString(KEY_PHONE_NUMBER);
    }

    /**
     * Expects a number without spaces or dashes, as onClick builds it, and disables Next until a
     * callback or the change-number button re-enables it.
     */
    public final void startVerification(String number) {
        phoneNumber = number;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setColor(AppUtils.getColor(this, R.color.white));
        nextButton.setText(getString(R.string.wait_for_sms));
        nextButton.setEnabled(false);

        // Builds the phone auth options (60 second timeout) and starts verification
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(number)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(callbacks)
                .build());
        // The flag is raised only after the request has been handed off; the callbacks may clear
        // it later.
        verifyInProgress = true;
    }

    /**
     * Example trace: the GB mobile example formatted internationally is "+44 7400 123456" (15
     * characters). Dropping the three-character "+44" leaves " 7400 123456" as the hint, and the
     * input is capped at 15 characters, the length of the full international string.
     */
    public final void updatePhoneHint() {
        if (phoneInput == null || selectedCountry == null) {
            return;
        }

        if (selectedCountry.iso != null) {
            // When libphonenumber has no mobile example for the region it returns null, and the
            // previous hint and filter stay in place.
            Phonenumber.PhoneNumber phone = phoneUtil.getExampleNumberForType(selectedCountry.iso, PhoneNumberUtil.PhoneNumberType.MOBILE);
            if (phone != null) {
                String phoneString = phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                String stripped = phoneString.substring(selectedCountry.dialCode.length());
                phoneInput.setHint(stripped);

                int maxLen = phoneString.length();
                InputFilter[] inputfilters = new InputFilter[1];
                inputfilters[0] = new InputFilter.LengthFilter(maxLen);
                phoneInput.setFilters(inputfilters);
            }
        }
    }

    /**
     * The listener is tied to the activity, so Play Services removes it when the activity stops.
     */
    public final void signInWithCredential(PhoneAuthCredential credential) {
        // Signs in and registers an activity-scoped completion listener
        auth.signInWithCredential(credential).addOnCompleteListener(this, new PhoneVerifyCompleteListener(this));
    }

    /**
     * Uses the verificationId stored by onCodeSent or restored from saved state. A code that is
     * blank after trimming only shows a prompt.
     */
    public final void verifyCode() {
        hideKeyboard();
        String code = otpInput.getText().toString().trim();
        if (!code.isEmpty()) {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        } else {
            AppUtils.showMessage(this, getString(R.string.please_enter_your_ver_code), true);
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves all five clickable views, dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_request_sms:
                hideKeyboard();
                Phonenumber.PhoneNumber phone = parsePhoneNumber();

                if (phone != null) {
                    // Formats the parsed number internationally, for example "+44 7400 123456".
                    String parsedPhoneNumber = phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                    Phonenumber.PhoneNumber validatedPhoneNumber = parsePhoneNumber();
                    boolean isValid = validatedPhoneNumber != null && phoneUtil.isValidNumber(validatedPhoneNumber);
                    if (isValid) {
                        // Removes dashes and spaces, so "+44 7400 123456" becomes "+447400123456".
                        String newNumber = parsedPhoneNumber.replace("-", "").replace(" ", "");
                        startVerification(newNumber);
                    } else {
                        // A number that parses but fails libphonenumber validation gets the same
                        // error as one that does not parse.
                        phoneInput.setError(getString(R.string.enter_a_val_number));
                    }
                } else {
                    phoneInput.setError(getString(R.string.enter_a_val_number));
                }

                break;
            case R.id.country_code:
                // Opens the country picker; its answer comes back in onActivityResult under
                // REQUEST_CODE_COUNTRY_CHOOSE.
                startActivityForResult(new Intent(this, CountryActivity.class), REQUEST_CODE_COUNTRY_CHOOSE);
                break;
            case R.id.btn_verify_otp:
                verifyCode();
                break;
            case R.id.btn_change_number:
                // Returns to the number page and re-enables Next. A countdown that is already
                // running keeps going until the next code is sent.
                viewPager.setCurrentItem(NUMBER_PAGE);
                nextButton.setText(getString(R.string.next));
                nextButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                break;
            case R.id.Resend: {
                // Re-sends the code using the stored resend token
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth)
                        .setPhoneNumber(phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(callbacks)
                        .setForceResendingToken(resendToken)
                        .build());
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home arrow behaves like Back, and the item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks do not update views after the activity is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled after going back.
        onBackPressed();
        return true;
    }

    /**
     * Shows the time left as mm:ss while it runs, then swaps the countdown label for Resend when
     * it finishes.
     */
    public class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long timeoutMillis, long interval) {
            super(timeoutMillis, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are split into minutes and seconds. For example, 59500 ms gives 59 s,
            // shown as "00:59", and 75000 ms gives 75 s, shown as "01:15".
            long timeInSeconds = millisUntilFinished / 1000;
            long minutes = timeInSeconds / 60;
            long remainingSeconds = timeInSeconds % 60;

            timeCountView.setText(String.format("%s:%s", String.format(Locale.getDefault(), "%02d", minutes),
                    String.format(Locale.getDefault(), "%02d", remainingSeconds)));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the timer text is hidden and Resend becomes visible.
            timeCountView.setVisibility(View.GONE);
            resendView.setVisibility(View.VISIBLE);
        }
    }
}
