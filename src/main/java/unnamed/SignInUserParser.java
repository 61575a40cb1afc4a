/*
 * Copies the account and tennis-settings fields of a sign-in reply, parsed with Gson, into a new
 * User that is not stored here; the avatar comes from the top level of the reply, not from the
 * user object.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.tennis.feature.onboarding.data.SignInResponse;
import com.ixbetia.tennis.feature.onboarding.data.SignInResponseUser;

/**
 * Turns the stored sign-in reply into the User row of the signed-in player.
 */
public class SignInUserParser {

    public static User parseSignInUser(String signInJson) {
        // No null checks follow: a reply that parses to null or lacks a user throws a
        // NullPointerException.
        SignInResponse response = new Gson().fromJson(signInJson, SignInResponse.class);
        SignInResponseUser account = response.getUser();
        User user = new User();
        user.setSId(account.getId());
        user.setUserName(account.getUsername());
        user.setEmail(account.getEmail());
        user.setFirstName(account.getFirst_name());
        user.setLastName(account.getLast_name());
        user.setName(account.getFirst_name(), account.getLast_name());
        user.setAuthToken(account.getAuth_token());
        user.setGender(account.getGender());
        // Height, weight and most settings are copied only when present, so missing ones keep the
        // new User's defaults.
        if (account.getHeight() != null) {
            user.setHeight(account.getHeight());
        }
        if (account.getWeight() != null) {
            user.setWeight(account.getWeight());
        }
        user.setAvatar(response.getAvatar_url());
        SignInResponse.TennisSettings settings = response.getTennis_settings();
        // Without tennis settings every tennis field keeps its default.
        if (settings != null) {
            if (settings.handed != null) {
                user.setHanded(settings.handed);
            }
            if (settings.mount_type != null) {
                user.setMountType(settings.mount_type);
            }
            // Unlike its neighbours, the sensor address is copied even when null.
            user.setSensorAddress(settings.sensor_address);
            if (settings.serve_offset != null) {
                user.setServe_offset(settings.serve_offset);
            }
            if (settings.smash_offset != null) {
                user.setSmash_offset(settings.smash_offset);
            }
            if (settings.volley_offset != null) {
                user.setVolley_offset(settings.volley_offset);
            }
            if (settings.head_current_racket != null) {
                user.setHead_current_racket(settings.head_current_racket);
            }
        }
        return user;
    }
}
