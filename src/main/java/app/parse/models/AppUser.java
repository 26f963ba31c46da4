package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The app's user: Parse's _User row with the profile columns the screens read and write.
 */
@ParseClassName("_User")
public class AppUser extends ParseUser {

    public static AppUser getCurrentUser() {
        return (AppUser) ParseUser.getCurrentUser();
    }

    public static AppUser getUser() {
        return getCurrentUser();
    }

    public static AppUser current() {
        return getCurrentUser();
    }

    public static ParseQuery<AppUser> getUserQuery() {
        return new ParseQuery<>(AppUser.class);
    }

    /** A text column, or an empty string while it is unset. */
    private String text(String key) {
        String value = getString(key);
        return value == null ? "" : value;
    }

    public String getName() {
        return text("name");
    }

    public Date getBirthday() {
        return getDate("birthday");
    }

    public void setBirthdayLong(long birthday) {
        put("birthdayLong", birthday);
    }

    public void setAge(int age) {
        put("age", age);
    }

    public String getGender() {
        return text("gender");
    }

    /** "male", "female" or "both". */
    public String getPreferredGender() {
        return text("prefGender");
    }

    /** The profile language, or an empty string while none is set. */
    public String getLanguage() {
        return text("profile_language");
    }

    public String getAboutMe() {
        return text("aboutMe");
    }

    public String getJobTitle() {
        return text("job_title");
    }

    public String getCompanyName() {
        return text("company_name");
    }

    public String getSchool() {
        return text("school");
    }

    public int getHeight() {
        return getInt("profile_body_height");
    }

    public String getBodyType() {
        return text("profile_boty_type");
    }

    public String getDrinking() {
        return text("profile_drinking");
    }

    public String getSmoking() {
        return text("profile_smoking");
    }

    public String getKids() {
        return text("profile_kids");
    }

    public String getHonestlyWant() {
        return text("profile_honestly_want");
    }

    public String getLiving() {
        return text("profile_living");
    }

    public String getRelationship() {
        return text("profile_relationship");
    }

    public String getSexuality() {
        return text("profile_sexuality");
    }

    public String getMood() {
        return text("mood");
    }

    /** The city name the Facebook sign-in stores under "location". */
    public String getCity() {
        return text("location");
    }

    public boolean isLocationHidden() {
        return getBoolean("locationHidden");
    }

    public String getPhoneNumber() {
        return text("phone_number");
    }

    public ParseFile getAvatar() {
        return getParseFile("avatar");
    }

    public boolean isVerified() {
        return getBoolean("photo_verified");
    }

    /** The user's photos: the Pictures listed in "pictures". */
    public ParseQuery<Picture> getPicturesQuery() {
        List<String> ids = new ArrayList<>();
        List<Picture> pictures = getList("pictures");
        if (pictures != null) for (Picture picture : pictures) ids.add(picture.getObjectId());
        return new ParseQuery<>(Picture.class).whereContainedIn("objectId", ids);
    }

    public void addPicture(Picture picture) {
        add("pictures", picture);
    }

    public void removePhoto(Picture picture) {
        removeAll("pictures", Collections.singletonList(picture));
    }

    public ParseGeoPoint getGeoPoint() {
        return getParseGeoPoint("geopoint");
    }

    public void setHasGeopoint(boolean hasGeopoint) {
        put("hasGeopoint", hasGeopoint);
    }

    public boolean isLocationEnabled() {
        return getBoolean("locationEnabled");
    }

    public void setLocationEnabled(boolean enabled) {
        put("locationEnabled", enabled);
    }

    /** The age range the user wants to meet. */
    public int getMinAge() {
        return getInt("minAge");
    }

    public void setMinAge(int age) {
        put("minAge", age);
    }

    public int getMaxAge() {
        return getInt("maxAge");
    }

    public void setMaxAge(int age) {
        put("maxAge", age);
    }

    /** How far away, in km, the users shown may be. */
    public int getMaxDistance() {
        return getInt("distanceFilter");
    }

    /** The users this user blocked. */
    public List<AppUser> getBlockedUsers() {
        return getList("blockedUsers");
    }

    public void addBlockedUser(AppUser user) {
        addUnique("blockedUsers", user);
    }

    /** Blocked by the administrator. */
    public boolean isBlocked() {
        return getBoolean("activationStatus");
    }

    public boolean isPremium() {
        return getBoolean("premium");
    }

    public int getCredits() {
        return getInt("credits");
    }

    public void setCredits(int credits) {
        put("credits", credits);
    }

    public void removeCredits(int credits) {
        increment("credits", -credits);
    }

    public int getTokens() {
        return getInt("tokens");
    }

    /** The day the rewarded crush ads were last counted (with crush_ads_counter). */
    public Date getCrushAdsDate() {
        return getDate("crush_ads_date");
    }

    /** The end of the bought "more visits" period, while which the user is in the spotlight. */
    public Date getMoreVisitsDate() {
        return getDate("getMoreVisits");
    }

    public Date getMatchesExpiry() {
        return getMoreVisitsDate();
    }

    public Date getBoostExpiry() {
        return getMoreVisitsDate();
    }

    /** The end of the bought "extra shows" period. */
    public Date getMatchesFastExpiry() {
        return getDate("extraShows");
    }

    public boolean isShowDistance() {
        return getBoolean("privacyShowDistance");
    }

    public boolean isShowingStatus() {
        return getBoolean("privacyShowOnlineStatus");
    }

    /** The user's last activity is the last save of the row. */
    public Date getLastSeen() {
        return getUpdatedAt();
    }

    public void setPasswordReset(boolean reset) {
        put("passwordReset", reset);
    }

    public void setFacebookId(String id) {
        put("facebookId", id);
    }

    public void setRegistrationDevice(String device) {
        put("registrationDevice", device);
    }

    public void setFollowersCount(int count) {
        put("live_followers_counter", count);
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    public void setActive(boolean active) {
        put("active", active);
    }

    public void setPhoneAccount(boolean phoneAccount) {
        put("phoneAccount", phoneAccount);
    }

    public void setUserNumber(int number) {
        put("userNumber", number);
    }
}
