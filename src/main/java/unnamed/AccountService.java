package unnamed;

import com.ixbetia.loginsystem.response.UpdateAvatarResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Account calls that carry a file: the avatar picture goes to the app server, which answers with
 * the URL the new avatar is served from.
 */
public class AccountService {

    private static AccountService instance;

    public static synchronized AccountService getInstance() {
        if (instance == null) {
            instance = new AccountService();
        }
        return instance;
    }

    public Observable<UpdateAvatarResponse> updateAvatar(String authToken, String deviceId, File image) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), image);
        return ApiServiceFactory.getInstance().getService().updateAvatar(authToken, deviceId, body);
    }
}
