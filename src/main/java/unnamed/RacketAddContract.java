/*
 * Pairs a view that reports an added racket, a QR error or a network error with actions that look
 * a racket up by serial number or by QR string.
 */
package unnamed;

public interface RacketAddContract {

    interface RacketAddView extends BaseView<BasePresenter> {

        void showRacketAdded(int serial);

        void showError(String qrCode);

        void showNetworkError();
    }

    interface RacketAddActions extends BasePresenter {

        void queryRacketById(boolean networkOn, int serial);

        void queryRacketByQr(boolean networkOn, String qrCode);
    }
}
