/*
 * Shows the signed-in user's own profile for editing and keeps it in step with that user's stored
 * data. onCreate looks up every view once, keeps each in a public field, and gives each editable
 * row its own listener object built with this activity. onResume refreshes the screen from the
 * current AppUser each time the activity comes to the front. It starts a background picture query
 * answered by PhotoLoadCallback, fills the work, education, name, phone and verification rows, and
 * calls bindProfileDetails for the rest. Views must be looked up in onCreate before onResume or
 * bindProfileDetails touch them.
 */
package com.garmelia.dalite.home.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.actions.LanguageAdapter;
import app.profile.listeners.KidsDialogClickListener;
import app.profile.listeners.BodyTypeDialogClickListener;
import app.profile.listeners.PhotoLoadCallback;
import app.profile.listeners.EducationClickListener;
import app.profile.listeners.InfoClickListener;
import app.profile.listeners.RelationshipClickListener;
import app.profile.listeners.PhoneVerifyClickListener;
import app.profile.listeners.WorkDialogClickListener;
import app.profile.listeners.EditHeightClickListener;
import app.profile.listeners.AddPhotoClickListener;
import app.profile.listeners.VerifyPhotoClickListener;
import app.profile.listeners.VerifyForgotClickListener;
import app.profile.listeners.WantDialogClickListener;
import app.profile.listeners.SmokingDialogListener;
import app.profile.listeners.AboutYouDialogListener;
import app.profile.listeners.DrinkingDialogListener;
import app.profile.listeners.ShowProfileListener;
import app.profile.listeners.EditLivingClickListener;
import app.profile.listeners.EditSexualityClickListener;
import app.profile.listeners.LanguageDialogClickListener;
import app.parse.models.AppUser;
import app.parse.models.Picture;
import app.parse.items.LanguageItem;
import common.helpers.ParseUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.AppUtils;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.modules.circularimageview.RoundedImage;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Every listener is built with this activity as its argument, and the fields below are public, so
 * they can be reached from outside the class.
 */
public class EditProfileActivity extends AppCompatActivity {
    public BottomSheetDialog editSheet;
    public ArrayList<LanguageItem> languages;
    public Toolbar toolbar;
    public LanguageAdapter languageAdapter;
    /**
     * Set once in onCreate from AppUser.getCurrentUser(). onResume skips all refreshing while it
     * is null, but bindProfileDetails reads it without a check.
     */
    public AppUser user;
    public TextView aboutMeText, workText, educationText, basicInfoText, nameAndAgeText;
    public TextView relationshipText, sexualityText, heightText, bodyText, livingText, childrenText, smokingText, drinkingText, languageText, whatIWantText;
    public LinearLayout workLayout, educationLayout, workContainer, basicInfoLayout, relationshipLayout, sexualityLayout, heightLayout, bodyLayout, livingLayout, childrenLayout, smokingLayout, drinkingLayout, languageLayout;
    public ImageView previewImage;
    public Button addPhotoButton;

    /**
     * The six avatar images pair by suffix with the six addAvatarPlus buttons: photoAvatar with
     * addAvatarPlus, photoAvatar1 with addAvatarPlus1, and so on up to 5.
     */
    public RoundedImage photoAvatar, photoAvatar1, photoAvatar2, photoAvatar3, photoAvatar4, photoAvatar5;
    public View addAvatarCountView;
    public TextView addAvatarCountText;
    public ImageView addAvatarPlus, addAvatarPlus1, addAvatarPlus2, addAvatarPlus3, addAvatarPlus4, addAvatarPlus5;
    public TextView verificationText, verificationDetailText, phoneNumberText, phoneNumberEditText;
    public ImageView verificationBadge;
    public Button verificationButton, cellphoneAddButton;

    /**
     * The toolbar's up arrow also ends here through onSupportNavigateUp, so the back key and the
     * up arrow leave the screen the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before any findViewById call below, or every lookup
        // returns null.
        setContentView(R.layout.activity_myprofile_edit);
        toolbar = findViewById(R.id.toolbar);
        // The user is read only here, so a change of signed-in user is not seen until the activity
        // is created again.
        user = AppUser.getCurrentUser();

        previewImage = findViewById(R.id.editMyProfile_preview);
        addPhotoButton = findViewById(R.id.editMyProfile_addPhoto);
        basicInfoLayout = findViewById(R.id.editMyProfile_basicInfo);
        basicInfoText = findViewById(R.id.basic_info);
        nameAndAgeText = findViewById(R.id.nameAndAge);
        aboutMeText = findViewById(R.id.editMyProfile_aboutMe);
        workText = findViewById(R.id.my_work);
        workLayout = findViewById(R.id.my_work_lyt);
        educationText = findViewById(R.id.my_education);
        educationLayout = findViewById(R.id.my_education_lyt);
        workContainer = findViewById(R.id.editMyProfile_work);
        relationshipLayout = findViewById(R.id.editMyProfile_relationship);
        sexualityLayout = findViewById(R.id.editMyProfile_sexuality);
        heightLayout = findViewById(R.id.editMyProfile_height);
        bodyLayout = findViewById(R.id.editMyProfile_body);
        livingLayout = findViewById(R.id.editMyProfile_living);
        childrenLayout = findViewById(R.id.editMyProfile_children);
        smokingLayout = findViewById(R.id.editMyProfile_smoking);
        drinkingLayout = findViewById(R.id.editMyProfile_drinking);
        languageLayout = findViewById(R.id.editMyProfile_language);

        whatIWantText = findViewById(R.id.what_i_want);
        relationshipText = findViewById(R.id.profile_relationship);
        sexualityText = findViewById(R.id.profile_sexuality);
        heightText = findViewById(R.id.profile_height);
        bodyText = findViewById(R.id.profile_body);
        livingText = findViewById(R.id.profile_living);
        childrenText = findViewById(R.id.profile_children);
        smokingText = findViewById(R.id.profile_smoking);
        drinkingText = findViewById(R.id.profile_drinking);
        languageText = findViewById(R.id.profile_language);

        verificationText = findViewById(R.id.verification_text);
        verificationDetailText = findViewById(R.id.verification_text_detail);
        phoneNumberText = findViewById(R.id.phone_number_text);
        phoneNumberEditText = findViewById(R.id.phone_number_edit);
        verificationButton = findViewById(R.id.verification_btn);
        cellphoneAddButton = findViewById(R.id.cellphone_add);

        addAvatarPlus = findViewById(R.id.add_avatar_plus);
        addAvatarPlus1 = findViewById(R.id.add_avatar_plus_1);
        addAvatarPlus2 = findViewById(R.id.add_avatar_plus_2);
        addAvatarPlus3 = findViewById(R.id.add_avatar_plus_3);
        addAvatarPlus4 = findViewById(R.id.add_avatar_plus_4);
        addAvatarPlus5 = findViewById(R.id.add_avatar_plus_5);

        photoAvatar = findViewById(R.id.photo_avatar);
        photoAvatar1 = findViewById(R.id.photo_avatar_1);
        photoAvatar2 = findViewById(R.id.photo_avatar_2);
        photoAvatar3 = findViewById(R.id.photo_avatar_3);
        photoAvatar4 = findViewById(R.id.photo_avatar_4);
        photoAvatar5 = findViewById(R.id.photo_avatar_5);
        addAvatarCountView = findViewById(R.id.add_avatar_count_view);
        addAvatarCountText = findViewById(R.id.add_avatar_count);
        verificationBadge = findViewById(R.id.verification_badge);

        languageLayout.setOnClickListener(new LanguageDialogClickListener(EditProfileActivity.this));
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists. After setSupportActionBar(toolbar) the
        // action bar is the toolbar. An empty title leaves only the up arrow on it.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(1.0f);
        // This call has no null check of its own and relies on the requireNonNull checks just
        // above having passed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.setStatusBarColor(EditProfileActivity.this, R.color.white);
        AppUtils.setLightStatusBar(EditProfileActivity.this);

        basicInfoLayout.setOnClickListener(new InfoClickListener(EditProfileActivity.this));
        // The add-photo button and the plus buttons each get a separate AddPhotoClickListener
        // instance, all built on this activity.
        addPhotoButton.setOnClickListener(new AddPhotoClickListener(EditProfileActivity.this));
        educationLayout.setOnClickListener(new EducationClickListener(EditProfileActivity.this));
        workLayout.setOnClickListener(new WorkDialogClickListener(EditProfileActivity.this));

        // The sixth add button, addAvatarPlus5, is wired only in showAddPhotoSlot.
        addAvatarPlus.setOnClickListener(new AddPhotoClickListener(EditProfileActivity.this));
        addAvatarPlus1.setOnClickListener(new AddPhotoClickListener(EditProfileActivity.this));
        addAvatarPlus2.setOnClickListener(new AddPhotoClickListener(EditProfileActivity.this));
        addAvatarPlus3.setOnClickListener(new AddPhotoClickListener(EditProfileActivity.this));
        addAvatarPlus4.setOnClickListener(new AddPhotoClickListener(EditProfileActivity.this));

        // The container with the id editMyProfile_work opens WantDialogClickListener. The work
        // row's own dialog is attached to workLayout above.
        workContainer.setOnClickListener(new WantDialogClickListener(EditProfileActivity.this));
        // The about-me row is clickable through its TextView itself, not through an enclosing
        // layout.
        aboutMeText.setOnClickListener(new AboutYouDialogListener(EditProfileActivity.this));

        relationshipLayout.setOnClickListener(new RelationshipClickListener(EditProfileActivity.this));
        sexualityLayout.setOnClickListener(new EditSexualityClickListener(EditProfileActivity.this));
        heightLayout.setOnClickListener(new EditHeightClickListener(EditProfileActivity.this));
        bodyLayout.setOnClickListener(new BodyTypeDialogClickListener(EditProfileActivity.this));
        livingLayout.setOnClickListener(new EditLivingClickListener(EditProfileActivity.this));
        childrenLayout.setOnClickListener(new KidsDialogClickListener(EditProfileActivity.this));
        drinkingLayout.setOnClickListener(new DrinkingDialogListener(EditProfileActivity.this));
        smokingLayout.setOnClickListener(new SmokingDialogListener(EditProfileActivity.this));
        previewImage.setOnClickListener(new ShowProfileListener(EditProfileActivity.this));

    }

    /**
     * Runs on first show and again after each return from a dialog or another screen, so each row
     * is rebuilt from the user's current fields every time.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (user != null) {
            // include("file") makes Parse return the related file object inside each Picture in
            // the same query, so the callback can use the files without fetching them one by one.
            ParseQuery<Picture> q = user.getPicturesQuery();
            q.include("file");
            q.findInBackground(new PhotoLoadCallback(EditProfileActivity.this));

            // The prompt in the primary colour appears only when both job title and company are
            // empty. Otherwise both are joined with ", ". With only a job title of Nurse, the row
            // reads "Nurse, ".
            if(user.getJobTitle().isEmpty() &&
                    user.getCompanyName().isEmpty()) {
                workText.setText(getString(R.string.add_my_work));
                workText.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                workText.setTextColor(getResources().getColor(R.color.gray_dark));
                workText.setText(String.format("%s, %s", user.getJobTitle(),
                        user.getCompanyName()));
            }
            // Same pattern as work: an empty school shows the add prompt in the primary colour,
            // and any school shows as plain gray text.
            if(user.getSchool().isEmpty()) {
                educationText.setText(getString(R.string.add_my_education));
                educationText.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                educationText.setTextColor(getResources().getColor(R.color.gray_dark));
                educationText.setText(user.getSchool());
            }

            // This returns at once and the fetch runs in the background. The fields read below
            // come from what the object already holds, and anything this fetch brings in shows
            // only on a later refresh.
            user.fetchIfNeededInBackground();

            // With a birthday the row reads the name, a comma, and the age computed by
            // AppUtils.getAge. Without one it shows the name alone.
            if(user.getBirthday() != null)
                nameAndAgeText.setText(String.format("%s, %s", user.getName(), AppUtils.getAge(user.getBirthday())));
            else
                nameAndAgeText.setText(user.getName());
            // Joins the primary and secondary basic-info strings from AppUtils with ", ", even
            // when either one is empty.
            basicInfoText.setText(String.format("%s, %s", AppUtils.getBasicInfoPrimary(user), AppUtils.getBasicInfoSecondary(user)));
            bindProfileDetails();
            // The raw phone_number field is mapped from null to "" so isEmpty below cannot throw.
            // The displayed text comes from getPhoneNumber instead.
            String phoneNumber = user.getString("phone_number") != null ?
                    user.getString("phone_number") : "";
            // A stored number shows it with the edit link wired to VerifyForgotClickListener and
            // hides the add button. No number swaps both and wires the add button to
            // PhoneVerifyClickListener.
            if(!phoneNumber.isEmpty()) {
                phoneNumberText.setText(user.getPhoneNumber());
                phoneNumberEditText.setVisibility(View.VISIBLE);
                cellphoneAddButton.setVisibility(View.GONE);
                // A view keeps one click listener, so setting it again on every resume replaces
                // the earlier one rather than stacking them.
                phoneNumberEditText.setOnClickListener(new VerifyForgotClickListener(this));
            } else {
                phoneNumberText.setText(getString(R.string.add_phone_number_profile));
                phoneNumberEditText.setVisibility(View.GONE);
                cellphoneAddButton.setVisibility(View.VISIBLE);
                cellphoneAddButton.setOnClickListener(new PhoneVerifyClickListener(EditProfileActivity.this));
            }

            // A verified user sees the badge and no button. Otherwise the badge is hidden and the
            // button opens VerifyPhotoClickListener. The text pair switches to match.
            if(user.isVerified()) {
                verificationText.setText(getString(R.string.verified));
                verificationDetailText.setText(getString(R.string.verified_detail));
                verificationBadge.setVisibility(View.VISIBLE);
                verificationButton.setVisibility(View.GONE);
            } else {
                verificationText.setText(getString(R.string.get_verified_profile));
                verificationDetailText.setText(getString(R.string.get_verified_profile_explain));
                verificationBadge.setVisibility(View.GONE);
                verificationButton.setVisibility(View.VISIBLE);
                verificationButton.setOnClickListener(new VerifyPhotoClickListener(EditProfileActivity.this));
            }
        }
    }

    /**
     * Returning true tells the support library the up navigation was handled here.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Hides the count text, gives the count view the upload background, and shows and wires
     * addAvatarPlus5. Calling it again just repeats the same settings.
     */
    public void showAddPhotoSlot() {
        addAvatarPlus5.setOnClickListener(new AddPhotoClickListener(EditProfileActivity.this));
        addAvatarCountText.setVisibility(View.GONE);
        addAvatarCountView.setBackgroundResource(R.drawable.bg_photo_bg_upload_profile);
        addAvatarPlus5.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the profile detail rows from user. Each switch on a String throws NullPointerException
     * when its value is null, so getHonestlyWant, getKids, getSmoking, getDrinking and getLanguage
     * must return non-null. getAboutMe must also be non-null because isEmpty is called on it.
     */
    public void bindProfileDetails() {

        // The colour is chosen before the text is set further down. An empty about-me gets the
        // primary colour so the placeholder text stands out.
        if (user.getAboutMe().isEmpty()) {
            aboutMeText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            aboutMeText.setTextColor(getResources().getColor(R.color.gray_dark));
        }

        // Looking for
        String lookingForAnswer = user.getHonestlyWant();
        // Codes are matched exactly, case included. "WH" and the default share what_lets_see, so
        // an empty or unknown code looks the same as "WH".
        switch (lookingForAnswer) {
            case "JC":
                whatIWantText.setText(ParseUtils.getString(R.string.what_just_chat));
                break;
            case "SC":
                whatIWantText.setText(ParseUtils.getString(R.string.what_casual));
                break;
            case "SS":
                whatIWantText.setText(ParseUtils.getString(R.string.what_serious));
                break;
            case "WH":
                whatIWantText.setText(ParseUtils.getString(R.string.what_lets_see));
                break;
            default:
                whatIWantText.setText(ParseUtils.getString(R.string.what_lets_see));
                break;
        }

        // About me text
        aboutMeText.setText(!user.getAboutMe().isEmpty() ? user.getAboutMe() : Application.getContext().getString(R.string.profile_your_about_empty));

        // Relationship status
        relationshipText.setText(AppUtils.getRelationshipText(user));

        // Sexuality
        sexualityText.setText(AppUtils.getSexualityText(user));

        // Height
        heightText.setText(AppUtils.getHeightText(user));

        // Body type
        bodyText.setText(AppUtils.getBodyTypeText(user));

        // Living situation
        livingText.setText(AppUtils.getLivingText(user));

        // Kids
        String kidsAnswer = user.getKids();
        // Four codes have their own strings. Any other value, including "", shows
        // profile_no_answer.
        switch (kidsAnswer) {
            case "NN":
                childrenText.setText(ParseUtils.getString(R.string.kids_no_never));
                break;
            case "AH":
                childrenText.setText(ParseUtils.getString(R.string.kids_already));
                break;
            case "GU":
                childrenText.setText(ParseUtils.getString(R.string.kids_grown));
                break;
            case "SY":
                childrenText.setText(ParseUtils.getString(R.string.kids_someday));
                break;
            default:
                childrenText.setText(ParseUtils.getString(R.string.profile_no_answer));
                break;
        }

        // Smoking
        String smokingAnswer = user.getSmoking();
        // Five codes map to smoke strings. Any other value, including "", shows profile_no_answer.
        switch (smokingAnswer) {
            case "HS":
                smokingText.setText(ParseUtils.getString(R.string.smoke_hate));
                break;
            case "DL":
                smokingText.setText(ParseUtils.getString(R.string.smoke_not_like));
                break;
            case "SM":
                smokingText.setText(ParseUtils.getString(R.string.smoke_social));
                break;
            case "OC":
                smokingText.setText(ParseUtils.getString(R.string.smoke_occasionally));
                break;
            case "ES":
                smokingText.setText(ParseUtils.getString(R.string.smoke_heavy));
                break;
            default:
                smokingText.setText(ParseUtils.getString(R.string.profile_no_answer));
                break;
        }

        // Drinking
        String drinkingAnswer = user.getDrinking();
        // Four codes map to drink strings. Any other value, including "", shows profile_no_answer.
        switch (drinkingAnswer) {
            case "DS":
                drinkingText.setText(ParseUtils.getString(R.string.drink_socially));
                break;
            case "DT":
                drinkingText.setText(ParseUtils.getString(R.string.drink_drink_lot));
                break;
            case "DD":
                drinkingText.setText(ParseUtils.getString(R.string.drink_do_not));
                break;
            case "AD":
                drinkingText.setText(ParseUtils.getString(R.string.drink_against));
                break;
            default:
                drinkingText.setText(ParseUtils.getString(R.string.profile_no_answer));
                break;
        }

        // These names are resolved through Application.getContext(), not through this activity,
        // unlike the ParseUtils lookups above.
        String languageCode = user.getLanguage();
        // Twelve exact two-letter codes have their own names. Every other value, including "" and
        // upper-case forms such as "AR", falls to lang_en.
        switch (languageCode) {
            case "ar":
                languageText.setText(Application.getContext().getString(R.string.lang_ar));
                break;
            case "de":
                languageText.setText(Application.getContext().getString(R.string.lang_de));
                break;
            case "hi":
                languageText.setText(Application.getContext().getString(R.string.lang_hi));
                break;
            case "in":
                languageText.setText(Application.getContext().getString(R.string.lang_in));
                break;
            case "it":
                languageText.setText(Application.getContext().getString(R.string.lang_it));
                break;
            case "fr":
                languageText.setText(Application.getContext().getString(R.string.lang_fr));
                break;
            case "ja":
                languageText.setText(Application.getContext().getString(R.string.lang_ja));
                break;
            case "ko":
                languageText.setText(Application.getContext().getString(R.string.lang_ko));
                break;
            case "pt":
                languageText.setText(Application.getContext().getString(R.string.lang_pt));
                break;
            case "tr":
                languageText.setText(Application.getContext().getString(R.string.lang_tr));
                break;
            case "ur":
                languageText.setText(Application.getContext().getString(R.string.lang_ur));
                break;
            case "zh":
                languageText.setText(Application.getContext().getString(R.string.lang_zh));
                break;
            default:
                languageText.setText(Application.getContext().getString(R.string.lang_en));
                break;
        }

    }

}
