/*
 * Runs a five-step sign-up wizard (first name, birthday, email, photo, password) on one screen by
 * showing one input layout at a time and keeping the progress bar in line with currentStep.
 * Forward moves go through nextStep, which external click listeners call, and backward moves go
 * through onBackPressed; both end in showStep, which swaps the visible layout, the texts and the
 * Next button state. The photo step asks for storage and camera permissions, opens an image
 * chooser, sends the chosen image to a square crop and uploads the result as a Parse file;
 * onActivityResult handles each of these results. finishSignUp links the current Parse
 * installation with the user and moves on to the dispatch screen, and PhotoDownloadTask can call
 * it after turning a downloaded image into an avatar file.
 */
package com.garmelia.dalite.auth;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.auth.listeners.AvatarSaveCallback;
import app.auth.listeners.FacebookSignUpClickListener;
import app.auth.listeners.PhotoFileSaveCallback;
import app.auth.listeners.SignUpUploadPhotoClickListener;
import app.auth.listeners.SignUpNextClickListener;
import app.auth.listeners.SignUpChangePhotoClickListener;
import core.app.base.media.picker.ImageFiles;
import core.app.base.media.picker.ImagePicker;
import core.app.base.media.picker.ImagePickerCallback;
import core.app.base.media.picker.ImageSource;
import app.parse.models.AppUser;
import app.listeners.AppUtils;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.garmelia.dalite.modules.circularimageview.RoundedImage;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.facebook.ParseFacebookUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SignUpActivity extends BaseActivity {

    public TextInputEditText firstNameInput;
    public TextInputEditText emailInput;
    public TextInputEditText passwordInput;
    /**
     * These are static, so the birthday text and the digit fields outlive any one instance of the
     * activity; updateBirthday rebuilds the four strings from the eight digit inputs every time it
     * runs.
     */
    public static String birthday;
    public static String dayText;
    public static String monthText;
    public static String yearText;
    public static TextInputEditText dayInput1;
    public static TextInputEditText dayInput2;
    public static TextInputEditText monthInput1;
    public static TextInputEditText monthInput2;
    public static TextInputEditText yearInput1;
    public static TextInputEditText yearInput2;
    public static TextInputEditText yearInput3;
    public static TextInputEditText yearInput4;
    public ProgressBar progressBar;
    /**
     * Ranges from 1 to 5, the same bounds as the progress bar maximum set in onCreate; nextStep
     * never raises it above 5 and onBackPressed never lowers it below 1.
     */
    public int currentStep = 1;
    public LinearLayout firstNameLayout;
    public LinearLayout birthdayLayout;
    public LinearLayout emailLayout;
    public LinearLayout passwordLayout;
    public LinearLayout photoLayout;
    public LinearLayout uploadPhotoLayout;
    public Button nextButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView hintText;
    public TextView facebookRegisterText;
    public RoundedImage photoView;
    public TextInputLayout firstNameInputLayout;
    public TextInputLayout emailInputLayout;
    public TextInputLayout passwordInputLayout;
    /**
     * Set only by showPhoto: true once an uploaded photo URL is shown, false whenever the upload
     * prompt is shown.
     */
    public boolean hasPhoto;
    public Bitmap photoBitmap;
    /**
     * Holds the file made from the most recent crop result; PhotoDownloadTask builds its own local
     * file and never sets this field.
     */
    public ParseFile photoFile;
    /**
     * The "male" default only lasts until onCreate, which replaces it with the stored preference
     * or "" when none is stored.
     */
    public String gender = "male";
    public String imageUrl = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Parse Facebook helper so that a login started by
        // FacebookSignUpClickListener can complete.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);

        // A finished crop is decoded, re-encoded as JPEG at quality 100 and uploaded. If decoding
        // gives null or the file cannot be read, an error is shown and the screen returns to the
        // upload prompt.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // try-with-resources closes the content stream whether decoding succeeds or throws.
            final Uri resultUri = UCrop.getOutput(data);
            try (InputStream input = getApplicationContext().getContentResolver().openInputStream(resultUri)) {
                photoBitmap =
                        BitmapFactory.decodeStream(input);
                if (photoBitmap != null) {
                    // The loading indicator shown here is hidden again by showPhoto, on the error
                    // paths below and on any later call.
                    AppUtils.showLoading(this, false);
                    //Java stream that will be used to convert the Bitmap to a file
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    //Convert the Bitmap to ByteArray, compressing it before if necessary
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    // The file is named "picture.jpeg" on upload, even though the crop destination
                    // in the cache is called image.png.
                    photoFile = new ParseFile("picture.jpeg", byteArray, null);
                    photoFile.saveInBackground(new PhotoFileSaveCallback(this));
                } else {
                    AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
                    showPhoto(null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
                showPhoto(null);
            }
        }

        // Shared handler for all picker paths below: it takes the picked file and opens the crop
        // screen, whose output returns to this method as UCrop.REQUEST_CROP.
        ImagePickerCallback processImages = new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, ImageSource source, int type) {
                // Only the first file is used, so extra files from a multi-select are ignored, and
                // an empty list would throw here.
                Uri sourceUri = Uri.fromFile(new File(imageFiles.get(0).getAbsolutePath()));
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                options.setImageToCropBoundsAnimDuration(1000);
                options.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                options.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
                options.setActiveControlsWidgetColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                // Each crop writes to the same fixed cache file, so a new crop replaces the
                // previous one.
                Uri destUri = Uri.fromFile(new File(getApplicationContext().getCacheDir(), "image.png"));
                // The 1:1 aspect ratio makes the crop square, and the result is capped at 480 by
                // 740 pixels.
                UCrop.of(sourceUri, destUri)
                        .withAspectRatio(1, 1)
                        .withOptions(options)
                        .withMaxResultSize(480, 740)
                        .start(SignUpActivity.this);
            }
        };

        // Image picker request codes carry the 0x36c bits
        if ((requestCode & 0x36c) > 0) {
            // Clear the 0x8000 flag before matching the request code
            int num = requestCode & (~ImagePicker.CHOOSER);
            // Only these four masked codes are handled; any other code that passes the bit test
            // does nothing.
            if (num == 4972 || num == 9068 || num == 17260 || num == ImagePicker.DOCUMENTS) {
                if (resultCode == RESULT_OK) {
                    // The order of checks matters: DOCUMENTS and 4972 take their own paths only
                    // when the result is not a photo, so a photo returned under either code falls
                    // through to the camera handling further down.
                    if (num == ImagePicker.DOCUMENTS && !ImagePicker.isPhoto(data)) {
                        ImagePicker.onPictureReturnedFromDocuments(data, this, processImages);
                    } else if (num == 4972 && !ImagePicker.isPhoto(data)) {
                        try {
                            ClipData clip = data.getClipData();
                            List<File> f = new ArrayList<>();
                            if (clip == null) {
                                // A single pick comes back as getData and a multi-select as
                                // ClipData; both cases become a list of local files.
                                f.add(ImageFiles.fileFromUri(this, data.getData()));
                            } else {
                                for (int i = 0; i < clip.getItemCount(); i++) {
                                    f.add(ImageFiles.fileFromUri(this, clip.getItemAt(i).getUri()));
                                }
                            }
                            // Copying the picked files is off unless this preference is set to
                            // true.
                            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.garmelia.dalite.image.copy_picked_images", false)) {
                                ImageFiles.copyFiles(this, f);
                            }
                            // restoreType returns the stored picker type, and the failure paths
                            // also call it so that the stored type is still consumed when nothing
                            // is delivered.
                            processImages.onImagesPicked(f, ImageSource.GALLERY, ImagePicker.restoreType(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ImagePicker.restoreType(this);
                        }
                    } else if (num == 9068) {
                        ImagePicker.onPictureReturnedFromCamera(this, processImages);
                    } else if (num == 17260) {
                        try {
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                            // Any URI permission granted for the capture is revoked before the
                            // saved file path is read.
                            String savedUri = preferences.getString("com.garmelia.dalite.image.video_uri", null);
                            if (!TextUtils.isEmpty(savedUri)) {
                                revokeUriPermission(Uri.parse(savedUri), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            String videoPath = preferences.getString("com.garmelia.dalite.image.last_video", null);
                            File videoFile = videoPath != null ? new File(videoPath) : null;
                            List<File> imageFiles = new ArrayList<>();
                            // A null entry can be added here, but when the file is null the
                            // handler is not called and only the stored type is restored.
                            imageFiles.add(videoFile);
                            if (videoFile == null) {
                                ImagePicker.restoreType(this);
                            } else {
                                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.garmelia.dalite.image.copy_taken_photos", false)) {
                                    ImageFiles.copyFiles(this, ImageFiles.singleFileList(videoFile));
                                }
                                processImages.onImagesPicked(imageFiles, ImageSource.CAMERA_VIDEO, ImagePicker.restoreType(this));
                            }
                            // Both saved keys are removed whether or not a file was found, so a
                            // later result cannot reuse a stale path.
                            preferences.edit()
                                    .remove("com.garmelia.dalite.image.last_video")
                                    .remove("com.garmelia.dalite.image.video_uri")
                                    .apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ImagePicker.restoreType(this);
                        }
                    } else if (ImagePicker.isPhoto(data)) {
                        ImagePicker.onPictureReturnedFromCamera(this, processImages);
                    } else {
                        ImagePicker.onPictureReturnedFromDocuments(data, this, processImages);
                    }
                } else if (num == ImagePicker.DOCUMENTS) {
                    ImagePicker.restoreType(this);
                } else if (num == 4972) {
                    ImagePicker.restoreType(this);
                } else {
                    ImagePicker.restoreType(this);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // From step 1, Back leaves the wizard for the welcome screen; from any later step it goes
        // back one step with the same fade-in as moving forward.
        if (currentStep == 1) {
            AppUtils.goToActivity(this, WelcomeActivity.class);
        } else {
            if (currentStep > 1) {
                currentStep--;
                AppUtils.fadeIn(titleText);
                AppUtils.fadeIn(subtitleText);
                AppUtils.fadeIn(hintText);
            }
            // Progress is set before showStep so the bar matches the step being redrawn.
            progressBar.setProgress(currentStep);
            showStep(currentStep);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        AppUtils.logEvent("event_signup");

        titleText = findViewById(R.id.textView);
        subtitleText = findViewById(R.id.textView2);
        hintText = findViewById(R.id.textView3);
        facebookRegisterText = findViewById(R.id.facebok_register);
        nextButton = findViewById(R.id.button_next);
        firstNameLayout = findViewById(R.id.first_name_layout);
        birthdayLayout = findViewById(R.id.birthday_layout);
        emailLayout = findViewById(R.id.email_layout);
        photoLayout = findViewById(R.id.photo_layout);
        passwordLayout = findViewById(R.id.password_layout);
        uploadPhotoLayout = findViewById(R.id.upload_photo);
        firstNameInput = findViewById(R.id.first_name);
        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);
        AppUtils.setStatusBarColor(this, R.color.white);
        AppUtils.setLightStatusBar(this);
        dayInput1 = findViewById(R.id.day_1);
        dayInput2 = findViewById(R.id.day_2);
        monthInput1 = findViewById(R.id.month_1);
        monthInput2 = findViewById(R.id.month_2);
        yearInput1 = findViewById(R.id.year_1);
        yearInput2 = findViewById(R.id.year_2);
        yearInput3 = findViewById(R.id.year_3);
        yearInput4 = findViewById(R.id.year_4);
        photoView = findViewById(R.id.photo);
        firstNameInputLayout = findViewById(R.id.firstNameInput);
        emailInputLayout = findViewById(R.id.emailInput);
        passwordInputLayout = findViewById(R.id.passwordInput);
        // Gender is read from the private preferences file, and "" is used when no value is
        // stored.
        SharedPreferences sharedPreferences = getSharedPreferences("application_preferences", Activity.MODE_PRIVATE);
        gender = sharedPreferences.getString("gender", "");
        // Permiso needs the current activity to show permission requests; onResume sets it again
        // after the activity has been paused.
        Permiso.getInstance().setActivity(this);

        facebookRegisterText.setOnClickListener(new FacebookSignUpClickListener(this));

        // This runs before progressBar is looked up; that works only because showStep never
        // touches the progress bar.
        showStep(currentStep);

        progressBar = findViewById(R.id.progress);
        // A maximum of 5 means one unit per wizard step, so the bar fills completely on the
        // password step.
        progressBar.setMax(5);
        progressBar.setProgress(currentStep);
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Step advancing and per-step validation happen in SignUpNextClickListener, which calls
        // back into nextStep.
        nextButton.setOnClickListener(new SignUpNextClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets Permiso call the onPermissionResult handler registered in
        // requestStoragePermissions.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Permiso.getInstance().setActivity(this);
    }

    public void updateBirthday() {
        // Digits are joined without checks, e.g. 0,5 / 1,2 / 1,9,9,0 gives "05/12/1990"; empty
        // fields give "//", which fails the date check and disables Next.
        dayText = dayInput1.getText().toString()+dayInput2.getText().toString();
        monthText = monthInput1.getText().toString()+monthInput2.getText().toString();
        yearText = yearInput1.getText().toString()+yearInput2.getText().toString()+yearInput3.getText().toString()+yearInput4.getText().toString();
        birthday = dayText + "/" + monthText + "/" + yearText;
        // Only the date format is checked here; the future-year and age limits are checked in
        // isBirthdayValid.
        if(!AppUtils.isValidDate(birthday, "dd/MM/yyyy")){
            nextButton.setEnabled(false);
        }else{
            nextButton.setEnabled(true);
        }
        Log.d("Signup birthday", birthday);
    }

    //Shows the uploaded photo, or the upload prompt when there is no photo
    public void showPhoto(String photoUrl) {
        // Also ends the loading shown before an upload, because the upload success and the error
        // paths both end in this method.
        AppUtils.hideLoading(this);

        // A null URL returns to the upload prompt and turns the Next button into an upload action;
        // a URL shows the image and sets the button back to Next.
        if (photoUrl == null) {
            hasPhoto = false;
            uploadPhotoLayout.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            nextButton.setText(R.string.upload_photo);
            titleText.setText(getString(R.string.about_photos));
            subtitleText.setText(getString(R.string.you_need_photo));
        } else {
            hasPhoto = true;
            uploadPhotoLayout.setVisibility(View.GONE);
            // Load the image
            photoView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(photoUrl, photoView);
            nextButton.setText(R.string.NEXT);
            titleText.setText(getString(R.string.about_photos_uploaded));
            subtitleText.setText(getString(R.string.you_need_photo_uploaded));
        }
        hintText.setText("");
    }

    public boolean isBirthdayValid() {
        // Each failing check disables Next and returns false; the first failure found decides the
        // result. For "31/02/2000" the date check rejects it, and a valid date less than 18 years
        // ago stops at the age check.
        updateBirthday();
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // The eight single-digit fields are checked in reading order, so the first empty one ends
        // the check before any date parsing.
        if (dayInput1.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (dayInput2.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (monthInput1.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (monthInput2.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (yearInput1.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (yearInput2.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (yearInput3.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (yearInput4.getText().length() < 1) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (!AppUtils.isValidDate(birthday, "dd/MM/yyyy")) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (Integer.parseInt(yearText) > calendar.get(Calendar.YEAR)) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        } else if (AppUtils.getAge(birthday) < 18) {
            updateBirthday();
            nextButton.setEnabled(false);
            return false;
        }
        updateBirthday();
        nextButton.setEnabled(true);
        return true;
    }

    /**
     * Downloads an image from a URL on a background thread and turns it into an uploaded avatar,
     * or ends sign-up without a photo if no bitmap is obtained.
     */
    public class PhotoDownloadTask extends AsyncTask {
        public String imageUrl;

        public PhotoDownloadTask(String url) {
            imageUrl = url;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            Bitmap bitmap = null;
            try {
                // Any IOException from connecting, reading or decoding is logged and leaves bitmap
                // null, which leads to the no-avatar branch.
                URLConnection connection = new URL(this.imageUrl).openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
                bitmap = BitmapFactory.decodeStream(bufferedStream);
                bufferedStream.close();
                inputStream.close();
            } catch (IOException e) {
                Log.e("IMAGE", "Error getting bitmap", e);
            }
            // The activity's photoBitmap is replaced even when the download failed, so it can
            // become null here.
            SignUpActivity.this.photoBitmap = bitmap;
            if (SignUpActivity.this.photoBitmap != null) {
                //Java stream that will be used to convert the Bitmap to a file
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                //Convert the Bitmap to ByteArray, compressing it before if necessary
                SignUpActivity.this.photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                // A local file is created here, not the photoFile field; AvatarSaveCallback is
                // handed this instance directly.
                ParseFile photoFile = new ParseFile("picture.jpeg", byteArray, null);
                photoFile.saveInBackground(new AvatarSaveCallback(SignUpActivity.this, photoFile));
            } else {
                // When no image could be decoded, sign-up ends straight away without an avatar.
                SignUpActivity.this.finishSignUp();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object object) {
            super.onPostExecute(object);
        }

    }

    public final void finishSignUp() {
        // Links the installation and the user in both directions and saves each one in the
        // background; the screen change that follows does not wait for these saves.
        AppUser user = AppUser.getUser();
        ParseObject currentInstallation = ParseInstallation.getCurrentInstallation();
        currentInstallation.put("user", user);
        ParseInstallation.getCurrentInstallation().saveInBackground();
        user.put("installation", ParseInstallation.getCurrentInstallation());
        user.saveInBackground();
        // Subscribes this device to the "global" push channel.
        ParsePush.subscribeInBackground("global");

        AppUtils.hideLoading(this);
        AppUtils.goToActivity(this, DispatchActivity.class);
        AppUtils.hideLoading(this);
    }

    public void requestStoragePermissions() {
        // From Android 6.0 on, dangerous permissions are granted at runtime, so they are requested
        // through Permiso; on older versions they were granted at install and the chooser opens
        // directly.
        boolean needShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (needShowRationale) {
            Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                @Override
                public void onRationaleRequested(Permiso.IOnRationaleProvided requestHandler, String... permissions) {
                    Permiso.getInstance().showRationaleInDialog(
                            "Title",
                            "Message",
                            null,
                            requestHandler);
                }

                @Override
                public void onPermissionResult(Permiso.ResultSet report) {
                    if (report.areAllPermissionsGranted()) {
                        // Request code 1115 is passed as-is to the chooser; onActivityResult
                        // matches results by its own masked codes.
                        ImagePicker.openChooser(SignUpActivity.this, 1115);
                    } else {
                        // If any of the three permissions is refused, the system settings page for
                        // this app opens instead of the chooser.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                SignUpActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 101);
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
            return;
        }
        ImagePicker.openChooser(this, 1115);
    }

    /**
     * Shows only the layout for the given step and sets its title, hint and button text; a value
     * outside 1 to 5 changes nothing.
     */
    public void showStep(int step) {
        if (step == 1) {
            firstNameLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.GONE);

            AppUtils.showKeyboard(firstNameInput, this);
            nextButton.setText(R.string.NEXT);
            nextButton.setEnabled(true);

            titleText.setText(getString(R.string.about_you));
            subtitleText.setText("");
            hintText.setText("");
        } else if (step == 2) {
            firstNameLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.GONE);

            nextButton.setText(R.string.NEXT);
            // Next starts disabled on the birthday step; updateBirthday turns it on only when the
            // joined digits make a valid date.
            nextButton.setEnabled(false);

            updateBirthday();

            // Chains focus forward through the eight digit fields, and the last year digit hands
            // focus to the password input.
            AppUtils.setNextFocus(dayInput1, dayInput2, 3, this);
            AppUtils.setNextFocus(dayInput2, monthInput1, 9, this);
            AppUtils.setNextFocus(monthInput1, monthInput2, 1, this);
            AppUtils.setNextFocus(monthInput2, yearInput1, 9, this);
            AppUtils.setNextFocus(yearInput1, yearInput2, 2, this);
            AppUtils.setNextFocus(yearInput2, yearInput3, 9, this);
            AppUtils.setNextFocus(yearInput3, yearInput4, 9, this);
            AppUtils.setNextFocus(yearInput4, passwordInput, 9, this);

            // Chains focus back one field at a time; the first day digit points to itself because
            // there is no earlier field.
            AppUtils.setPreviousFocus(dayInput1, dayInput1, this);
            AppUtils.setPreviousFocus(dayInput2, dayInput1, this);
            AppUtils.setPreviousFocus(monthInput1, dayInput2, this);
            AppUtils.setPreviousFocus(monthInput2, monthInput1, this);
            AppUtils.setPreviousFocus(yearInput1, monthInput2, this);
            AppUtils.setPreviousFocus(yearInput2, yearInput1, this);
            AppUtils.setPreviousFocus(yearInput3, yearInput2, this);
            AppUtils.setPreviousFocus(yearInput4, yearInput3, this);

            AppUtils.showKeyboard(dayInput1, this);

            // The birthday title includes the first name typed on step 1.
            titleText.setText(String.format(getString(R.string.about_you_birthday), firstNameInput.getText().toString()));
            subtitleText.setText("");
            hintText.setText(R.string.what_birthday);
        } else if (step == 3) {
            firstNameLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.GONE);

            AppUtils.showKeyboard(emailInput, this);
            nextButton.setText(R.string.NEXT);
            nextButton.setEnabled(true);

            titleText.setText(getString(R.string.about_you_email));
            subtitleText.setText("");
            hintText.setText(R.string.what_your_email);
        } else if (step == 4) {
            // Each time step 4 is entered the screen goes back to the upload prompt and hasPhoto
            // becomes false, even if a photo was uploaded before.
            showPhoto(null);

            firstNameLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.VISIBLE);

            nextButton.setEnabled(true);

            // Listeners are attached again on every visit to step 4, and each new one replaces the
            // one set before.
            uploadPhotoLayout.setOnClickListener(new SignUpUploadPhotoClickListener(this));
            photoView.setOnClickListener(new SignUpChangePhotoClickListener(this));
        } else if (step == 5) {
            firstNameLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.GONE);

            AppUtils.showKeyboard(passwordInput, this);
            // The last step shows a different button label; what that press does is decided in
            // SignUpNextClickListener.
            nextButton.setText(R.string.letsgo);
            nextButton.setEnabled(true);

            titleText.setText(getString(R.string.secure_account));
            subtitleText.setText(R.string.set_good_password);
            hintText.setText("");
        }
    }

    public void nextStep(int step) {
        // Moves forward only while step is below 5; on step 5 currentStep stays the same and the
        // step is just redrawn without a fade.
        if (step < 5) {
            currentStep = step + 1;
            AppUtils.fadeIn(titleText);
            AppUtils.fadeIn(subtitleText);
            AppUtils.fadeIn(hintText);
        }

        progressBar.setProgress(currentStep);

        showStep(currentStep);
    }
}
