/*
 * Runs phone-number sign-in in two steps, shown as two pages of a ViewPager: page 0 takes a
 * country and a local number, and page 1 takes the SMS code. A request parses and checks the
 * number with libphonenumber, then passes it to Firebase PhoneAuthProvider. The shared
 * verificationCallbacks store the verificationId and resend token, switch to page 1 and run a
 * countdown that reveals Resend when it ends. Both a typed code and a credential Firebase
 * completes itself go through signInWithCredential. The selected country sets the number hint, the
 * length filter and the parse region, and each change of country is followed by
 * updateNumberFilter.
 */
package com.garmelia.dalite.auth;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.auth.listeners.OtpTextWatcher;
import app.auth.listeners.PhoneLoginCompleteListener;
import app.auth.listeners.PhoneLoginOtpEditorListener;
import app.auth.listeners.PhoneLoginNumberEditorListener;
import app.parse.items.Country;
import app.parse.models.AppUser;
import app.ui.actions.CountryList;
import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.app.DispatchActivity;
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
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The activity is the click listener for all five views registered in onCreate, and onClick tells
 * them apart by view id.
 */
public class PhoneLoginActivity extends AppCompatActivity
        implements View.OnClickListener {
    private static final String TAG = "PHONE_LOGIN";

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both must use the same
     * key for each value to survive recreation.
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";
    private static final String KEY_VERIFICATION_ID = "key_verification_id";
    private static final String KEY_PHONE_NUMBER = "key_phone_number";

    /**
     * Tags the CountryActivity launch so onActivityResult can tell its result apart from others.
     */
    private static final int REQUEST_CODE_COUNTRY_CHOOSE = 17;

    public Toolbar toolbar;
    public PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    public TextInputEditText otpInput;
    public AppCompatEditText numberPhoneField;
    public AppCompatTextView requestSmsButton, shortDescriptionView,
            countryCodeView, countryNameView ;
    public AppCompatImageView verifyOtpButton, changeNumberButton;

    public FirebaseAuth firebaseAuth;
    /**
     * Set only in onCodeSent, so it stays null until a code has been sent at least once.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * phoneNumber holds the cleaned number last given to sendVerificationCode. verificationId
     * comes from onCodeSent or restored state, and verifyCode needs it to build the credential.
     */
    public String phoneNumber, verificationId;

    public CustomProgressView progressBar;
    /**
     * Set true after a request is started and set false when verification completes or fails.
     */
    public boolean verifyInProgress = false;
    public ProgressDialog progressDialog;

    public NestedScrollView numberPhoneLayoutScroll, verificationLayoutScroll;
    public TextView resendView, countdownView, currentMobileNumberView;

    public String countryIso, countryName, dialCode;
    public CountryList countries;
    public Country selectedCountry;

    /**
     * Length of each countdown in milliseconds; onCodeSent sets it to 60000 to match the 60-second
     * timeout passed to Firebase.
     */
    public long countdownMillis;
    public CountDownTimer countDownTimer;
    public ViewPager viewPager;

    /**
     * Only a successful return from the country picker is handled, so a cancelled pick keeps the
     * previous country. The picker's ISO code is looked up in countries, and the result updates
     * the views, fields and number filter the same way onCreate sets the default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_COUNTRY_CHOOSE) {
                numberPhoneField.setEnabled(true);
                numberPhoneLayoutScroll.fullScroll(View.FOCUS_DOWN);
                String countryCode = data.getStringExtra("countryIso");
                int countryIndex = countries.indexOfCode(countryCode);
                selectedCountry = countries.get(countryIndex);
                countryCodeView.setText(selectedCountry.dialCode);
                countryNameView.setText(selectedCountry.name);
                countryName = selectedCountry.name;
                dialCode = selectedCountry.dialCode;
                countryIso = selectedCountry.iso;
                shortDescriptionView.setText(String.format("%s %s %s", getString(R.string.click_on), selectedCountry.dialCode,
                        getString(R.string.to_choose_your_country)));
                updateNumberFilter();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_request_sms:
                hideKeyboard();
                // Stays null when parsing fails; it is only read inside the branch that also
                // requires a non-null, valid parsed number.
                String number = null;
                Phonenumber.PhoneNumber phoneNumberProto = getPhoneNumber();
                if (phoneNumberProto != null) {
                    number = phoneNumberUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                }
                // A number is sent only when getPhoneNumber parsed something and phoneNumberUtil
                // accepts it as valid. Dashes and spaces are stripped from the international form,
                // so "+1 650-555-1234" becomes "+16505551234".
                if (phoneNumberProto != null && phoneNumberUtil.isValidNumber(phoneNumberProto)) {
                    String numberClean = number.replace("-", "");
                    numberClean = numberClean.replace(" ", "");
                    sendVerificationCode(numberClean);
                } else {
                    numberPhoneField.setError(getString(R.string.enter_a_val_number));
                }
                break;
            case R.id.btn_verify_otp:
                verifyCode();
                break;
            // This only returns to page 0 and re-enables the request button. The countdown timer
            // and verifyInProgress are left as they are; the next code sent stops that countdown.
            case R.id.btn_change_number:
                viewPager.setCurrentItem(0);
                requestSmsButton.setText(getString(R.string.next));
                requestSmsButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                break;
            // This repeats the request of sendVerificationCode but passes the stored resendToken.
            // phoneNumber is only set by sendVerificationCode, so before a first request the options
            // refuse the empty number.
            case R.id.Resend: {
                // Restart phone verification with the resend token
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                        .setPhoneNumber(phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(verificationCallbacks)
                        .setForceResendingToken(resendToken)
                        .build());
                break;
            }
            // Tapping the dial code opens the picker, and the chosen country comes back through
            // onActivityResult.
            case R.id.country_code:
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, REQUEST_CODE_COUNTRY_CHOOSE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_phone_login);
        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);
        // Restores the three saved fields before the callbacks are built. Android calls
        // onRestoreInstanceState again after onStart with the same bundle, which sets the same
        // values again.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        toolbar = findViewById(R.id.toolbar);
        requestSmsButton = findViewById(R.id.btn_request_sms);
        numberPhoneLayoutScroll = findViewById(R.id.numberPhone_layout_sv);
        verificationLayoutScroll = findViewById(R.id.layout_verification_sv);
        viewPager = findViewById(R.id.viewPagerVertical);
        otpInput = findViewById(R.id.inputOtpWrapper);
        countryCodeView = findViewById(R.id.country_code);
        changeNumberButton = findViewById(R.id.btn_change_number);
        verifyOtpButton = findViewById(R.id.btn_verify_otp);
        countdownView = findViewById(R.id.TimeCount);
        resendView = findViewById(R.id.Resend);
        numberPhoneField = findViewById(R.id.numberPhone);
        shortDescriptionView = findViewById(R.id.short_description_phone);
        countryNameView = findViewById(R.id.country_name);
        progressBar = findViewById(R.id.progress_bar_load);
        currentMobileNumberView = findViewById(R.id.current_mobile_number);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);

        requestSmsButton.setText(getString(R.string.next));
        requestSmsButton.setEnabled(true);
        requestSmsButton.setVisibility(View.VISIBLE);
        verificationLayoutScroll.setVisibility(View.VISIBLE);
        numberPhoneLayoutScroll.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        hideKeyboard();
        countries = AppUtils.loadCountries(this);
        // The device locale's country, upper-cased, picks the default country; a locale of fr_FR
        // gives "FR". An empty country falls back to "US".
        String deviceCountryIso = Application.getInstance().getApplicationContext().getResources().getConfiguration().locale.getCountry().toUpperCase();
        int countryIndex = deviceCountryIso.isEmpty() ? countries.indexOfCode("US") : countries.indexOfCode(deviceCountryIso);
        selectedCountry = countries.get(countryIndex);
        countryName = selectedCountry.name;
        dialCode = selectedCountry.dialCode;
        countryIso = selectedCountry.iso;
        countryCodeView.setText(selectedCountry.dialCode);
        countryNameView.setText(selectedCountry.name);
        shortDescriptionView.setText(String.format("%s %s %s", getString(R.string.click_on), selectedCountry.dialCode,
                getString(R.string.to_choose_your_country)));
        updateNumberFilter();

        requestSmsButton.setOnClickListener(this);
        countryCodeView.setOnClickListener(this);
        verifyOtpButton.setOnClickListener(this);
        resendView.setOnClickListener(this);
        changeNumberButton.setOnClickListener(this);

        // The adapter hands back views that are already in the layout, so it can only be set after
        // setContentView has inflated them.
        PhonePagerAdapter adapter = new PhonePagerAdapter();
        viewPager.setAdapter(adapter);

        otpInput.addTextChangedListener(new OtpTextWatcher(this));

        otpInput.setOnEditorActionListener(new PhoneLoginOtpEditorListener(this));
        numberPhoneField.setOnEditorActionListener(new PhoneLoginNumberEditorListener(this));

        // Must be set before any request, because sendVerificationCode and Resend both build their
        // options from it.
        firebaseAuth = FirebaseAuth.getInstance();

        // These callbacks are shared by the first request and by Resend, so a resent code takes
        // the same path: it stores the new verificationId and token, moves to page 1, hides Resend
        // and starts a new countdown in place of any earlier one.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Firebase calls this once an SMS has gone out, both for the first request and for
            // Resend.
            @Override
            public void onCodeSent(@NonNull String verificationId,
                              @NonNull PhoneAuthProvider.ForceResendingToken token) {
                Log.d(TAG, "onCodeSent:" + verificationId);

                dismissProgress();

                PhoneLoginActivity.this.verificationId = verificationId;
                PhoneLoginActivity.this.resendToken = token;
                viewPager.setCurrentItem(1);

                countdownView.setVisibility(View.VISIBLE);
                countdownMillis = 60000;
                countdownView.setVisibility(View.VISIBLE);
                resendView.setVisibility(View.GONE);
                // Cancelling the earlier timer keeps two timers from writing to countdownView. The
                // new one ticks every 500 ms, so the shown second changes within half a second of
                // each boundary.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new OtpCountDownTimer(countdownMillis, 500).start();
                // Shows the cleaned number that was sent, such as "+16505551234".
                currentMobileNumberView.setText(phoneNumber);
            }

            // Called when Firebase verifies without the user typing a code. The SMS code, or the
            // instant-validation text when there is none, is put in otpInput for display only.
            // Sign-in then goes straight to signInWithCredential without passing through
            // verifyCode.
            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                verifyInProgress = false;

                if (credential != null) {
                    String smsCode = credential.getSmsCode();
                    if (smsCode != null) {
                        otpInput.setText(smsCode);
                    } else {
                        otpInput.setText(R.string.instant_validation);
                    }
                }

                signInWithCredential(credential);
            }

            // Every failure resets the button and shows an error; too many requests also tell of
            // the SMS quota.
            @Override
            public void onVerificationFailed(@NonNull FirebaseException e) {
                Log.w(TAG, "onVerificationFailed", e);
                verifyInProgress = false;

                dismissProgress();
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                   showErrorAndReset();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    AppUtils.showMessage(PhoneLoginActivity.this,
                            getString(R.string.sms_quota_out), true);
                    showErrorAndReset();
                } else {
                    showErrorAndReset();
                }
            }
        };
    }

    /**
     * Inner class, so its callbacks can update countdownView and resendView of the activity that
     * started it.
     */
    public class OtpCountDownTimer extends CountDownTimer {

        public OtpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Whole seconds are split into minutes and seconds with two digits each. 60000 ms gives
         * "01:00", and 59999 ms truncates to 59 seconds, giving "00:59".
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            long mills = millisUntilFinished / 1000;
            countdownView.setText(String.format("%s:%s", String.format(Locale.getDefault(), "%02d", mills / 60),
                    String.format(Locale.getDefault(), "%02d", mills % 60)));
        }

        /**
         * Hides the countdown and reveals Resend; in this file, Resend becomes visible only here.
         */
        @Override
        public void onFinish() {
            countdownView.setVisibility(View.GONE);
            resendView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The Up arrow calls onBackPressed, and the item is still passed on to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keys missing from the bundle give false for the flag and null for the two strings.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        verifyInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
        verificationId = savedInstanceState.getString(KEY_VERIFICATION_ID);
        phoneNumber = savedInstanceState.getString(KEY_PHONE_NUMBER);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The in-progress flag, verificationId and phoneNumber are saved, so a code sent before
     * recreation can still be entered. resendToken is not saved, so after recreation Resend sends
     * without it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, verifyInProgress);
        outState.putString(KEY_VERIFICATION_ID, verificationId);
        outState.putString(KEY_PHONE_NUMBER, phoneNumber);
    }

    /**
     * Cancelling stops further ticks from touching the views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns the request button and progress bar to the idle state they had before
     * sendVerificationCode. The pager page is left as it is.
     */
    public void showErrorAndReset(){
        AppUtils.hideLoading(PhoneLoginActivity.this);
        AppUtils.showMessage(PhoneLoginActivity.this, getString(R.string.error_ocurred), true);
        requestSmsButton.setText(getString(R.string.next));
        requestSmsButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * Cancels only a dialog that is showing, and not while the activity is finishing.
     */
    public void dismissProgress() {
        if (progressDialog.isShowing() && !isFinishing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Joins the dial code text and the typed digits, for example "+44" and "7400123456" into
     * "+447400123456", and parses the result with the selected ISO as the default region. When the
     * dial code text starts with "+", the dial code decides the country. Text that libphonenumber
     * cannot parse yields null.
     */
    @Nullable
    public Phonenumber.PhoneNumber getPhoneNumber() {
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            String countryIso = selectedCountry != null ? selectedCountry.iso : null;
            String phoneStr = countryCodeView.getText().toString() + numberPhoneField.getText().toString();
            phoneNumber = phoneNumberUtil.parse(phoneStr, countryIso);
        } catch (NumberParseException e) {
            //IGNORE
        }
        return phoneNumber;
    }

    /**
     * Uses the number field's window token. The OTP field shares that window, so the keyboard is
     * hidden whichever field has focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberPhoneField.getWindowToken(), 0);
    }

    /**
     * Needs a current AppUser. The installation's "user" and the user's "installation" point at
     * each other, and each is saved in the background without waiting. The method then subscribes
     * to "global" and navigates on before the saves finish.
     */
    public final void finishLoginAndSubscribe() {
        AppUser appUser = AppUser.getCurrentUser();
        ParseObject installation = ParseInstallation.getCurrentInstallation();
        installation.put("user", appUser);
        ParseInstallation.getCurrentInstallation().saveInBackground();
        appUser.put("installation", ParseInstallation.getCurrentInstallation());
        appUser.saveInBackground();
        ParsePush.subscribeInBackground("global");
        AppUtils.hideLoading(this);
        // An account not yet linked to Facebook is offered the link on the way.
        AppUtils.goToActivity(this, ParseFacebookUtils.isLinked(appUser) ? DispatchActivity.class : FacebookLink.class);
    }

    /**
     * There are exactly two pages: 0 is the number entry and 1 is the verification layout. Pages
     * are not inflated; the views already in the activity layout are returned. That is why
     * isViewFromObject compares by identity.
     */
    public class PhonePagerAdapter extends PagerAdapter {

        public PhonePagerAdapter() {
        }

        /**
         * Page 0 is the number entry and page 1 the verification layout, matching the indices used
         * by onCodeSent and the change-number button.
         */
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Maps a position to the id of a view already in the activity layout and returns that view
         * unchanged.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull View container, int position) {
            int resId = 0;
            switch (position) {
                case 0:
                    resId = R.id.numberPhone_layout;
                    break;
                case 1:
                    resId = R.id.layout_verification;
                    break;
            }
            return findViewById(resId);
        }

    }

    /**
     * Does nothing without a number field, a country or an ISO, or when libphonenumber has no
     * example mobile number. Otherwise, if the formatted example is "+44 7400 123456" and dialCode
     * is "+44", the hint becomes " 7400 123456". The length limit is 15, the length of the whole
     * formatted example including the dial code and spaces.
     */
    public final void updateNumberFilter(){
        if (numberPhoneField != null && selectedCountry != null && selectedCountry.iso != null){
            Phonenumber.PhoneNumber example = phoneNumberUtil.getExampleNumberForType(selectedCountry.iso, PhoneNumberUtil.PhoneNumberType.MOBILE);
            if (example != null) {
                String formatted = phoneNumberUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                String hint = formatted.substring(selectedCountry.dialCode.length());
                numberPhoneField.setHint(hint);
                int maxNumberLength = formatted.length();
                InputFilter f = new InputFilter.LengthFilter(maxNumberLength);
                InputFilter[] filters = new InputFilter[1];
                filters[0] = f;
                numberPhoneField.setFilters(filters);
            }
        }
    }

    /**
     * The listener is tied to this activity's lifecycle.
     */
    public final void signInWithCredential(PhoneAuthCredential credential) {
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new PhoneLoginCompleteListener(this));
    }

    /**
     * Stores the number for Resend, for the code-sent display and for saved state. The request
     * button stays disabled until showErrorAndReset or the change-number button enables it again.
     */
    public final void sendVerificationCode(String phone) {
        phoneNumber = phone;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setColor(AppUtils.getColor(this, R.color.white));
        requestSmsButton.setText(getString(R.string.wait_for_sms));
        requestSmsButton.setEnabled(false);
        // Build the phone auth options and start verification. The first request passes no resend
        // token. Only the code-sent callback supplies one for Resend.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                .setPhoneNumber(phone)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(verificationCallbacks)
                .build());
        verifyInProgress = true;
    }

    /**
     * Builds the credential from the stored verificationId and the trimmed code. An empty code
     * shows a message and sends nothing.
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
}
