/*
 * Presents one swing to the train adapters either from a stored Swing or, when swing is null, from
 * its own public fields, so each getter returns the Swing's value whenever one is set.
 * TrainSwingBarAdapter reads its tags for highlight and crown.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.tennis.feature.train.data.ViewModel;

@ViewModel
public class TrainSwingWrapper extends TagStore {

    public Swing swing;
    public int strokeType;
    /**
     * Has no Swing-backed getter; always read straight from the field.
     */
    public boolean sensorGuide;

    public long happenedTime;
    public float ballSpeed;
    public float ballSpin;
    public boolean sweet;
    public float x;
    public float y;

    public int getStrokeType() {
        return swing == null ? strokeType : StrokeTypeUtils.getStrokeType(swing);
    }

    public float getBallSpeed() {
        return swing == null ? ballSpeed : swing.getBallSpeed();
    }

    public float getBallSpin() {
        return swing == null ? ballSpin : swing.getSpin();
    }

    public long getHappenedTime() {
        return swing == null ? happenedTime : swing.getHappenedTime();
    }

    public boolean isSweet() {
        return swing == null ? sweet : swing.getIsRegion();
    }

    public float getX() {
        return swing == null ? x : swing.getPositionX();
    }

    public float getY() {
        return swing == null ? y : swing.getPositionY();
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getters, so with a Swing set the numbers shown may differ
        // from what the getters return.
        return "TrainSwingWrapper{" +
                "swing=" + swing +
                ", strokeType=" + strokeType +
                ", isSensorGuide=" + sensorGuide +
                ", happenedTime=" + happenedTime +
                ", ballSpeed=" + ballSpeed +
                ", ballSpin=" + ballSpin +
                ", isSweet=" + sweet +
                ", x=" + x +
                ", y=" + y +
                '}';
    }
}
