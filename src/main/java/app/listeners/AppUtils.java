package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.listeners.DigitFocusWatcher;
import app.parse.items.Country;
import app.parse.models.AppUser;
import app.ui.actions.CountryAdapter;
import app.ui.actions.CountryList;

import com.bumptech.glide.Glide;
import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;
import com.garmelia.dalite.auth.SignUpActivity;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.parse.ParseFile;
import com.garmelia.dalite.home.profile.PhotosViewerActivity;
import com.garmelia.dalite.home.profile.ReportBlockActivity;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.garmelia.dalite.home.connections.FeatureActivationActivity;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers shared by the screens.
 */
public final class AppUtils {

    /** The dialog ShowDialogRunnable shows. */
    public static Dialog dialog;
    /** The view FadeOutRunnable fades out. */
    public static View fadeView;
    /** Cleared by ClearFlagRunnable. */
    public static boolean flag;
    /** The last list position that was animated in. */
    public static int lastAnimatedPosition = -1;

    private static Dialog loading;
    private static final SecureRandom random = new SecureRandom();

    private AppUtils() {
    }

    /** Shows a message to the user; errors stay up longer. */
    public static void showMessage(Activity activity, String message, boolean isError) {
        Toast.makeText(activity, message, isError ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Activity activity, String message, boolean isError) {
        showMessage(activity, message, isError);
    }

    /** Shows a spinner over the screen until hideLoading. */
    public static void showLoading(Activity activity, boolean cancelable) {
        hideLoading();
        loading = new Dialog(activity);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(activity));
        loading.setCancelable(cancelable);
        loading.show();
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }

    public static void hideLoading(Activity activity) {
        hideLoading();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showNoInternet(Activity activity) {
        showMessage(activity, activity.getString(R.string.not_internet_connection), true);
    }

    /** Opens a screen; extras come as key, value pairs. */
    public static void openActivity(Activity activity, Class<?> target, String... extras) {
        Intent intent = new Intent(activity, target);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> target, String... extras) {
        openActivity(activity, target, extras);
    }

    public static void openActivityWithExtra(Activity activity, Class<?> target, String... extras) {
        openActivity(activity, target, extras);
    }

    public static void startActivityWithExtra(Activity activity, Class<?> target, String... extras) {
        openActivity(activity, target, extras);
    }

    public static void openActivityWithExtras(Activity activity, Class<?> target, String... extras) {
        openActivity(activity, target, extras);
    }

    public static void startActivityWithExtras(Activity activity, Class<?> target, String... extras) {
        openActivity(activity, target, extras);
    }

    /** Opens a screen in a new task and closes this one, so Back does not return to it. */
    public static void goToActivity(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the user's photos full screen at that photo. */
    public static void openPhotos(Activity activity, AppUser user, int position) {
        activity.startActivity(new Intent(activity, PhotosViewerActivity.class).putExtra("user", user).putExtra("position", position));
    }

    /** The toolbar's left icon (≡ getBadgeCount) on the tabs where it opens the user's popularity. */
    public static int getNotificationsCount(AppUser user) {
        return R.drawable.ic_navigation_bar_popularity;
    }

    /** Shows the user's profile. */
    public static void goToProfile(Activity activity, AppUser user) {
        DialogUtils.showProfile(activity, user, false);
    }

    /** The profile sheet closed: no profile is on screen, so its favourite and block state go. */
    public static void onDialogCanceled(Activity activity, AppUser user) {
        DialogUtils.isFavorite = false;
        DialogUtils.favoriteInteraction = null;
        DialogUtils.isBlocked = false;
    }

    /** Opens the report and block screen for the user. */
    public static void blockAndReport(Activity activity, AppUser user) {
        activity.startActivity(new Intent(activity, ReportBlockActivity.class).putExtra("user", user));
    }

    /** Opens the chat with the user. */
    public static void openChat(Activity activity, AppUser user) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("user_object", user);
        activity.startActivity(intent);
    }

    public static void openChat(Activity activity, AppUser user, int position) {
        openChat(activity, user);
    }

    /** Offers a feature bought with credits (RISE_UP, GET_MORE_VISITS, ...). */
    public static void showBoostDialog(Activity activity, String type) {
        openActivity(activity, FeatureActivationActivity.class, "PAYMENT_TYPE", type);
    }

    /** A request refused for the session (codes 206, 209, 251): the user signs in again. */
    public static void handlePasswordResetError(Activity activity) {
        ParseUser.logOut();
        goToActivity(activity, WelcomeActivity.class);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(getColor(activity, colorRes));
    }

    /** Dark status-bar icons, for light status-bar colours. */
    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadAvatar(AppUser user, ImageView view) {
        loadImage(user.getAvatar() == null ? null : user.getAvatar().getUrl(), view);
    }

    /** Shows a photo in a slot of the profile editor; a tap opens the photos there. */
    public static void loadPhotoSlot(Activity activity, AppUser user, int position, String url, ImageView photo, View plus) {
        loadImage(url, photo);
        plus.setVisibility(View.GONE);
        photo.setOnClickListener(new OpenPhotosClickListener(activity, user, position));
    }

    /** Whether the url is the user's avatar. */
    public static boolean isCurrentPhoto(AppUser user, String url) {
        return user.getAvatar() != null && user.getAvatar().getUrl().equals(url);
    }

    public static String getGenderText(AppUser user) {
        return Application.getContext().getString("female".equals(user.getGender()) ? R.string.gender_female : R.string.gender_male);
    }

    public static String locationText(AppUser user) {
        return user.getCity();
    }

    public static String getBasicInfoPrimary(AppUser user) {
        return getGenderText(user);
    }

    public static String getBasicInfoSecondary(AppUser user) {
        return locationText(user);
    }

    /** The text for a profile answer code: the string at the code's place in texts, else "no answer". */
    private static String answerText(String code, String codes, int... texts) {
        int index = code.isEmpty() ? -1 : Arrays.asList(codes.split(",")).indexOf(code);
        return Application.getContext().getString(index < 0 ? R.string.profile_no_answer : texts[index]);
    }

    public static String getRelationshipText(AppUser user) {
        return answerText(user.getRelationship(), "CP,SG,TK", R.string.relation_complicated, R.string.single, R.string.taken);
    }

    public static String getSexualityText(AppUser user) {
        return answerText(user.getSexuality(), "BS,LB,AM,ST", R.string.bisexual, R.string.lesbian, R.string.ask_me, R.string.straight);
    }

    public static String getBodyTypeText(AppUser user) {
        return answerText(user.getBodyType(), "AT,AV,BB,EP,ML,SL", R.string.body_athl, R.string.body_average, R.string.body_big,
                R.string.body_extra, R.string.body_musc, R.string.body_slim);
    }

    public static String getLivingText(AppUser user) {
        return answerText(user.getLiving(), "MS,SD,PR,PN,RM", R.string.living_myself, R.string.living_student, R.string.living_parents,
                R.string.living_partner, R.string.living_room);
    }

    public static String getHeightText(AppUser user) {
        return user.getHeight() == 0 ? Application.getContext().getString(R.string.profile_no_answer)
                : Application.getContext().getString(R.string.height_cm, user.getHeight());
    }

    /** The text of a mood code. */
    public static CharSequence formatText(String mood) {
        return answerText(mood, "RC,LMU,HLE,BMM,CC,RFD,ICUD,JPT,MML,SM", R.string.mood_rc, R.string.mood_lmu, R.string.mood_hle,
                R.string.mood_bmm, R.string.mood_cc, R.string.mood_rfd, R.string.mood_icud, R.string.mood_jpt, R.string.mood_mml, R.string.mood_sm);
    }

    public static void putStatus(AppUser user, String key, String value) {
        user.put(key, value);
    }

    public static void saveUser(AppUser user) {
        user.saveInBackground();
    }

    /** Full years from the birthday to today. */
    public static int getAge(Date birthday) {
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) age--;
        return age;
    }

    /** Age from a birthday written dd/MM/yyyy; 0 when it cannot be read. */
    public static int getAge(String birthday) {
        Date date = parseDate(birthday, "dd/MM/yyyy");
        return date == null ? 0 : getAge(date);
    }

    /** The date the text holds in that format, or null when it holds none (no lenient rollover). */
    public static Date parseDate(String text, String format) {
        SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
        parser.setLenient(false);
        try {
            return parser.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isValidDate(String text, String format) {
        return parseDate(text, format) != null;
    }

    /** Milliseconds of a dd/MM/yyyy date, 0 when it cannot be read. */
    public static long toTimestamp(String text) {
        Date date = parseDate(text, "dd/MM/yyyy");
        return date == null ? 0 : date.getTime();
    }

    public static String formatBirthday(Date birthday) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(birthday);
    }

    public static Date dateAfterDays(int days) {
        return new Date(System.currentTimeMillis() + days * DateUtils.DAY_IN_MILLIS);
    }

    /** Whether the date falls on today's calendar day (DateUtils.isToday answers wrong under Robolectric). */
    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int randomNumber() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) text.append(chars.charAt(random.nextInt(chars.length())));
        return text.toString();
    }

    public static String generateUid() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of the screen in front. */
    public static void hideKeyboard() {
        Activity activity = Application.getInstance().currentActivity;
        if (activity != null) hideKeyboard(activity);
    }

    public static void showKeyboard(EditText field, Activity activity) {
        field.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Steps of a screen come in with a fade. */
    public static void fadeIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }

    /** No analytics service is reached from here: the event is only logged. */
    public static void logEvent(String name) {
        Log.i("Analytics", name);
    }

    /** Birthday digit boxes: a digit up to maxDigit moves on to next, a bigger one is refused. */
    public static void setNextFocus(EditText field, EditText next, int maxDigit, Activity activity) {
        field.addTextChangedListener(new DigitFocusWatcher(next, maxDigit, (SignUpActivity) activity));
    }

    /** The delete key in a birthday box goes back to previous, and the sign-up rechecks the date. */
    public static void setPreviousFocus(EditText field, EditText previous, Activity activity) {
        field.setOnKeyListener(new BackspaceFocusListener(previous, (SignUpActivity) activity));
    }

    /** The delete key in a birthday box goes back to previous. */
    public static void addBackspaceListener(EditText field, EditText previous, Activity activity) {
        field.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) previous.requestFocus();
            return false;
        });
    }

    /** The countries the phone screens offer: every region that libphonenumber knows, by name. */
    public static CountryList loadCountries(Context context) {
        CountryList countries = new CountryList();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String region : util.getSupportedRegions()) {
            countries.add(new Country(region, new Locale("", region).getDisplayCountry(), "+" + util.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, (a, b) -> a.name.compareToIgnoreCase(b.name));
        return countries;
    }

    /** Shows the whole list in the country picker again. */
    public static void setupCountryList(Context context, List<Country> countries, CountryAdapter adapter) {
        adapter.countries = new ArrayList<>(countries);
        adapter.notifyDataSetChanged();
    }

    public static void resetCountryList(Activity activity, List<Country> countries, View list) {
        setupCountryList(activity, countries, (CountryAdapter) ((RecyclerView) list).getAdapter());
    }

    /** The picture at url as a JPEG file to upload, or null when it cannot be had. Blocks. */
    public static ParseFile downloadPicture(String url) {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return new ParseFile("picture.jpeg", out.toByteArray(), null);
        } catch (IOException e) {
            return null;
        }
    }

    /** A price that is percent above the given one, in that currency. */
    public static String formatPriceLabel(double percent, long priceMicros, String currency) {
        java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance();
        format.setCurrency(java.util.Currency.getInstance(currency));
        return format.format(priceMicros / 1e6 * (1 + percent / 100));
    }
}
