/*
 * Builds a sign-up form: onCreateView inflates the layout, binds every input to a public field,
 * chains the eight birthday digit fields so focus moves forward as digits are typed and back on
 * backspace, and builds a terms line whose terms part is bold and clickable. The create-account
 * button starts disabled. The terms checkbox listener and the button's click listener each receive
 * this fragment, so they can reach its public fields. onAttach must succeed first, because it
 * rejects a host activity that is not a ParseOnLoadingListener. The host is also cast to its
 * signup activity type to take the toolbar as its action bar.
 */
package app.auth.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import app.config.SignUpConfig;
import app.listeners.AppUtils;
import com.garmelia.dalite.R;
import com.garmelia.dalite.authUtils.GarmeliaSignupActivity;
import com.parse.ui.login.ParseLoginFragmentBase;
import com.parse.ui.login.ParseOnLoadingListener;

/**
 * Sign-up form with e-mail or phone, name, birthday digits and password.
 */
public class EmailSignUpFragment extends ParseLoginFragmentBase {
    public static final int DEFAULT_CODE = 0;

    public EditText emailOrPhoneField, nameField;
    public EditText passwordField;
    public EditText dayField1, dayField2, monthField1, monthField2, yearField1, yearField2, yearField3, yearField4;
    public String birthdayText, dayText, monthText, yearText;
    /**
     * Null until onCreateView reads the stored preference; after that it holds the stored value,
     * or an empty string when none is stored.
     */
    public String gender = null;

    public TextView termsTextView;
    public AppCompatCheckBox termsCheckBox;
    public Toolbar toolbar;
    public Button createAccountButton;
    /**
     * Shortest allowed password: 6 unless the sign-up config supplies its own value.
     */
    public int minPasswordLength;

    public SignUpConfig config;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here means the cast below cannot fail, so a host without the interface stops at
        // attach time.
        if (!(getActivity() instanceof ParseOnLoadingListener)) {
            throw new IllegalArgumentException(
                    "Activity must implemement ParseOnLoadingListener");
        }
        onLoadingListener = (ParseOnLoadingListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle savedInstanceState) {

        // Read from the fragment arguments each time the view is created, so config and
        // minPasswordLength follow the current arguments.
        config = SignUpConfig.fromBundle(getArguments(), getActivity());
        minPasswordLength = 6;

        // A null config value keeps the default: a config of 8 gives 8, and a null config gives 6.
        if (config.minPasswordLength != null) {
            minPasswordLength = config.minPasswordLength;
        }

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.include_email, group, false);

        passwordField = view.findViewById(R.id.password);

        emailOrPhoneField = view.findViewById(R.id.Registration_emailOrPhone);

        nameField = view.findViewById(R.id.Registration_name);

        dayField1 = view.findViewById(R.id.day_1);

        dayField2 = view.findViewById(R.id.day_2);

        monthField1 = view.findViewById(R.id.month_1);

        monthField2 = view.findViewById(R.id.month_2);

        yearField1 = view.findViewById(R.id.year_1);

        yearField2 = view.findViewById(R.id.year_2);

        yearField3 = view.findViewById(R.id.year_3);

        yearField4 = view.findViewById(R.id.year_4);

        toolbar = view.findViewById(R.id.toolbar);
        termsTextView = view.findViewById(R.id.Registration_termsAndConditions);

        termsCheckBox = view.findViewById(R.id.check_terms);
        createAccountButton = view.findViewById(R.id.Registration_buttonCreateAccount);
        // Off at start; the terms checkbox listener set below is given this fragment and so can
        // reach this public button.
        createAccountButton.setEnabled(false);

        // Needed for onOptionsItemSelected to be called, which handles the up arrow enabled
        // further down.
        setHasOptionsMenu(true);

        // Returns false, so no toolbar menu click is reported as handled here.
        toolbar.setOnMenuItemClickListener(item -> {
            return false;
        });

        // Chain the birthday digit fields forward to the next field
        AppUtils.setNextFocus(dayField1, dayField2, 3, null);
        AppUtils.setNextFocus(dayField2, monthField1, 9, null);
        AppUtils.setNextFocus(monthField1, monthField2, 1, null);
        AppUtils.setNextFocus(monthField2, yearField1, 9, null);
        AppUtils.setNextFocus(yearField1, yearField2, 2, null);
        AppUtils.setNextFocus(yearField2, yearField3, 9, null);
        AppUtils.setNextFocus(yearField3, yearField4, 9, null);
        // Typing the last year digit leaves the birthday and moves on to the password.
        AppUtils.setNextFocus(yearField4, passwordField, 9, null);

        // ...and back to the previous field
        AppUtils.addBackspaceListener(dayField1, dayField1, null);
        // Each field names the one before it; the first day field, set above, names itself because
        // nothing comes before it.
        AppUtils.addBackspaceListener(dayField2, dayField1, null);
        AppUtils.addBackspaceListener(monthField1, dayField2, null);
        AppUtils.addBackspaceListener(monthField2, monthField1, null);
        AppUtils.addBackspaceListener(yearField1, monthField2, null);
        AppUtils.addBackspaceListener(yearField2, yearField1, null);
        AppUtils.addBackspaceListener(yearField3, yearField2, null);
        AppUtils.addBackspaceListener(yearField4, yearField3, null);

        termsCheckBox.setOnCheckedChangeListener(new TermsCheckedListener(this));

        // The text ends up as prefix, space, terms text, space.
        SpannableStringBuilder ssb = new SpannableStringBuilder(

                getString(R.string.signup_by_clinging) + " "
        );

        ssb.append(getString(R.string.signup_terms)).append(" ");

        // The span runs from the length minus 1 minus the terms length to the end, so it covers
        // the terms text and its trailing space; with a 3-character prefix including its space and
        // a 5-character terms text, the length is 3+5+1=9, and the span covers 9-1-5=3 up to 9.
        ssb.setSpan(
                new TermsLinkSpan(this), ssb.length() - 1 - getString(R.string.signup_terms).length(), ssb.length(), 0
        );


        // Same range as the link span, so exactly the clickable part is bold.
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD), ssb.length() - 1 - getString(R.string.signup_terms).length(), ssb.length(), 0
        );

        // Without LinkMovementMethod the clickable span would not receive taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // SPANNABLE keeps the spans attached to the text the view holds.
        termsTextView.setText(ssb, TextView.BufferType.SPANNABLE);

        ((GarmeliaSignupActivity) getActivity()).setSupportActionBar(toolbar);

        ((GarmeliaSignupActivity) getActivity()).getSupportActionBar().setTitle("");
        ((GarmeliaSignupActivity) getActivity()).getSupportActionBar().setElevation(3.0f);
        ((GarmeliaSignupActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setBackgroundResource(R.color.transparent);

        // Private preferences file; a missing key gives an empty string.
        gender = getActivity().getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getString("gender", "");

        createAccountButton.setOnClickListener(new EmailSignUpClickListener(this));

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow shown by setDisplayHomeAsUpEnabled(true), and it acts as back; the
        // call still falls through to the superclass for its return value.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
