/*
 * Shows the signed-in user's name and gender. The gender starts either as a placeholder, when
 * there is no gender yet, or as its label with the matching radio button checked. Touching the
 * placeholder or the label goes to GenderPickerClickListener, and the name text, the radio group
 * and the placeholder's focus each get a listener built with this activity.
 */
package com.garmelia.dalite.home.settings.basicInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.settings.basicinfo.listeners.GenderPickerClickListener;
import app.settings.basicinfo.listeners.GenderCheckListener;
import app.settings.basicinfo.listeners.KeyboardFocusListener;
import app.settings.basicinfo.listeners.NameEditClickListener;

import com.garmelia.dalite.R;

/**
 * The user's name and gender. The gender field takes no typing: touching it shows the picker.
 */
public class BasicInfoActivity extends AppCompatActivity {

    public AppUser currentUser;
    /**
     * The user's gender, read once in onCreate. The radio check below picks the female button only
     * for "female" and the male button for any other non-empty value.
     */
    public String gender;
    public TextView nameText;
    public View genderPlaceholder;
    public TextView genderText;
    public RadioGroup genderGroup;
    public RadioButton maleButton;
    public RadioButton femaleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        currentUser = AppUser.getCurrentUser();
        gender = currentUser.getGender();

        nameText = findViewById(R.id.nameText);
        genderPlaceholder = findViewById(R.id.genderPlaceholder);
        genderText = findViewById(R.id.genderText);
        genderGroup = findViewById(R.id.genderGroup);
        maleButton = findViewById(R.id.maleButton);
        femaleButton = findViewById(R.id.femaleButton);

        nameText.setText(currentUser.getName());
        // An empty gender hides the label and leaves the placeholder. getGender() must not return
        // null here, since isEmpty() is called on its result.
        if (gender.isEmpty()) genderText.setVisibility(View.GONE);
        else {
            genderPlaceholder.setVisibility(View.GONE);
            genderText.setText(AppUtils.getGenderText(currentUser));
            genderGroup.check("female".equals(gender) ? R.id.femaleButton : R.id.maleButton);
        }

        nameText.setOnClickListener(new NameEditClickListener(this));
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        genderPlaceholder.setOnFocusChangeListener(new KeyboardFocusListener(this));
        genderPlaceholder.setOnClickListener(new GenderPickerClickListener(this));
        genderText.setOnClickListener(new GenderPickerClickListener(this));
    }

    public void showPicker() {
        genderGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the soft keyboard of the window the given view belongs to; the flag 0 asks for no
     * extra hide options.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
