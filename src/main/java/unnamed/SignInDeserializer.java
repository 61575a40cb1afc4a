/*
 * Both getters parse the wrapper's stored reply with Gson on every call and return null when the
 * reply or its user is absent; getUserId turns the id into text.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.tennis.feature.onboarding.data.SignInResponse;

/**
 * Reads account fields out of the raw sign-in reply a SignInRespWrapper carries.
 */
public class SignInDeserializer {

    public static String getUsername(SignInRespWrapper wrapper) {
        SignInResponse response = parse(wrapper);
        return response == null || response.getUser() == null ? null : response.getUser().getUsername();
    }

    public static String getUserId(SignInRespWrapper wrapper) {
        SignInResponse response = parse(wrapper);
        return response == null || response.getUser() == null ? null : String.valueOf(response.getUser().getId());
    }

    private static SignInResponse parse(SignInRespWrapper wrapper) {
        // Gson yields null for a null reply string; the wrapper itself must not be null.
        return new Gson().fromJson(wrapper.getSignInResp(), SignInResponse.class);
    }
}
