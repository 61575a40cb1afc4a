/*
 * Keeps the user's rackets in the local database in step with the server. Each public method
 * starts a server call and maps its response through a private helper that does the local write.
 * The list call keeps each racket's locally stored current flag. The two add calls append the new
 * racket to the stored list and write it back, while delete and set-current change the local row
 * only on status 200.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.request.AddUserRacketResponse;
import com.ixbetia.baseapp.net.request.UserRacketListResponse;
import com.ixbetia.baseapp.net.response.CommonResponse;

import java.util.List;

import rx.Observable;

public class UserRacketRepositoryImpl implements UserRacketSource {
    @Override
    public Observable<List<UserRacket>> getUserRackets() {
        return ApiRepository.getInstance().getUserRackets()
                .map(this::syncUserRackets);
    }

    /**
     * Rackets are matched by racket id; a server racket with no local match keeps the current flag
     * the server sent. Example: local racket 7 is marked current, server racket 7 arrives, and its
     * flag is copied before the insert-or-replace.
     */
    private List<UserRacket> syncUserRackets(UserRacketListResponse racketListResponse) {
        final List<UserRacket> localUserRackets = DBManager.getInstance().queryAll(UserRacket.class);
        if (racketListResponse != null) {
            List<UserRacket> serverUserRackets = racketListResponse.getRackets();
            if (serverUserRackets != null) {

                for (UserRacket userRacket : serverUserRackets) {
                    for (UserRacket currentFlagRacket : localUserRackets) {
                        if (userRacket.getRacket_id() == currentFlagRacket.getRacket_id()) {
                            userRacket.setCurrent(currentFlagRacket.getCurrent());
                            break;
                        }
                    }
                }
                DBManager.getInstance().insertOrReplaceUserRackets(serverUserRackets);
            }
        }

        return localUserRackets;
    }

    @Override
    public Observable<UserRacket> getUserRacket(int racketId) {
        return ApiRepository.getInstance().addRacket(racketId, 4).map(this::saveAddedRacket);
    }

    /**
     * Writes only on status 200, when the whole stored list plus the new racket goes through
     * insert-or-replace. Otherwise, or without a response, it returns null.
     */
    private UserRacket saveAddedRacket(AddUserRacketResponse response) {
        UserRacket userRacket = null;
        if (response != null && response.getStatus() == Constants.STATUS_CODE_200) {
            userRacket = response.getUserRacket();

            List<UserRacket> localUserRackets = DBManager.getInstance().queryAll(UserRacket.class);
            if (userRacket != null) {
                localUserRackets.add(userRacket);
            }
            DBManager.getInstance().insertOrReplaceUserRackets(localUserRackets);
        }

        return userRacket;
    }

    @Override
    public Observable<UserRacket> getUserRacketByName(String qrCode) {
        return ApiRepository.getInstance().addRacketByQr(qrCode)
                .map(response -> saveAddedRacketWithQr(qrCode, response));
    }

    /**
     * Works like saveAddedRacket but stores the scanned code on the racket. It writes nothing when
     * the code is empty or the response has no racket, though a returned racket is still passed
     * on.
     */
    private UserRacket saveAddedRacketWithQr(String qrCode, AddUserRacketResponse response) {
        UserRacket userRacket = null;
        if (response != null && response.getStatus() == Constants.STATUS_CODE_200) {
            userRacket = response.getUserRacket();
            if (userRacket != null && !TextUtils.isEmpty(qrCode)) {
                userRacket.setQr_code(qrCode);
                List<UserRacket> localUserRackets = DBManager.getInstance().queryAll(UserRacket.class);
                localUserRackets.add(userRacket);
                DBManager.getInstance().insertOrReplaceUserRackets(localUserRackets);
            }

        }

        return userRacket;
    }

    @Override
    public UserRacket getCurrentUserRacket() {
        return null;
    }

    @Override
    public Observable<Integer> removeUserRacket(long id) {
        return ApiRepository.getInstance().removeUserRacket(id)
                .map(commonResponse -> handleDeleteResponse(id, commonResponse));
    }

    /**
     * Returns the server status, or -1 when there is no response; the local row is deleted only on
     * 200.
     */
    private Integer handleDeleteResponse(long id, CommonResponse commonResponse) {
        Integer status = -1;
        if (commonResponse != null) {
            status = commonResponse.getStatus();
            if (commonResponse.getStatus() == Constants.STATUS_CODE_200) {

                DBManager.getInstance().deleteUserRacket(id);
            }
        }
        return status;
    }

    @Override
    public Observable<Integer> setCurrentRacket(long id) {
        return ApiRepository.getInstance().setCurrentRacket(id, 3)
                .map(commonResponse -> handleSetCurrentResponse(id, commonResponse));
    }

    /**
     * Returns -2 when there is no response and -1 for any response; the local current racket
     * changes only on 200.
     */
    private Integer handleSetCurrentResponse(long id, CommonResponse commonResponse) {
        Integer status = -2;
        if (commonResponse != null) {
            if (commonResponse.getStatus() == Constants.STATUS_CODE_200) {
                DBManager.getInstance().updateCurrentRacket(id);
            }
            status = -1;
        }
        return status;
    }
}
