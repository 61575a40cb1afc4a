/*
 * Filters, ranks and labels per-stroke detail models. A filter is a pair of a hand value and a
 * stroke type, where SLICE_FLAT_TOPSPIN stands for the three spin strokes and NONE with
 * SWINGTYPE_ALL means no filter. getStrokeFilters supplies a fixed menu of pairs,
 * filterAvailableFilters trims it to pairs the recorded strokes can satisfy, and filterStrokes
 * applies one pair. markBestStroke, buildStrokeTitle and toStrokeHeatMap take a stroke list and
 * pick out a model by index or by equality.
 */
package unnamed;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.baseapp.view.HeatMapView;
import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StrokeDetailHelper {

    // filterType: 2 = ball speed, 3 = spin, 4 = heaviness
    public static float getStrokeMetric(StrokeDetailViewModel swing, int filterType) {
        // Any code other than 2, 3 or 4 returns 0.
        float metric = 0;
        if (filterType == 2) {
            metric = swing.getBallSpeed();
        } else if (filterType == 3) {
            metric = swing.getSpin();
        } else if (filterType == 4) {
            metric = swing.getHeaviness();
        }
        return metric;
    }

    public static List<StrokeDetailViewModel> filterStrokes(List<StrokeDetailViewModel> swings, int hand, int swingType) {
        List<StrokeDetailViewModel> tempSwing = new ArrayList<>();

        // No filter: returns a new list holding every stroke.
        if (hand == HandType.NONE.getValue() && swingType == ReportStaticsView.SwingType.SWINGTYPE_ALL.getValue()) {
            tempSwing.addAll(swings);
        } else {
            List<Integer> mSpinString = new ArrayList<>();
            List<Integer> mStrokeString = new ArrayList<>();

            // Hand NONE accepts forehand, backhand and none alike. The combined type expands to
            // slice, flat and topspin, and any other type must match exactly, so (NONE, SERVE)
            // keeps serves of any hand.
            if (hand == HandType.NONE.getValue()) {
                mSpinString.addAll(Arrays.asList(HandType.FOREHAND.getValue(),
                        HandType.BACKHAND.getValue(), HandType.NONE.getValue()));

                if (swingType == ReportStaticsView.SwingType.SLICE_FLAT_TOPSPIN.getValue()) {
                    mStrokeString.addAll(Arrays.asList(ReportStaticsView.SwingType.SLICE.getValue(),
                            ReportStaticsView.SwingType.FLAT.getValue(), ReportStaticsView.SwingType.TOPSPIN.getValue()));
                } else {
                    mStrokeString.add(swingType);
                }

            } else {
                // A specific hand accepts only that hand. Here the combined type also accepts
                // strokes whose own type is the combined value, besides slice, flat and topspin.
                if (swingType == ReportStaticsView.SwingType.SLICE_FLAT_TOPSPIN.getValue()) {
                    mSpinString.add(hand);
                    mStrokeString.addAll(Arrays.asList(ReportStaticsView.SwingType.SLICE_FLAT_TOPSPIN.getValue(), ReportStaticsView.SwingType.SLICE.getValue(),
                            ReportStaticsView.SwingType.FLAT.getValue(), ReportStaticsView.SwingType.TOPSPIN.getValue()));
                } else {
                    mSpinString.add(hand);
                    mStrokeString.add(swingType);
                }
            }

            // Matches keep their input order.
            for (int i = 0; i < swings.size(); ++i) {
                StrokeDetailViewModel tApp = swings.get(i);

                if (mSpinString.contains(tApp.getHandType()) && mStrokeString.contains(tApp.getSwingType())) {
                    tempSwing.add(tApp);
                }
            }
        }

        return tempSwing;
    }

    /**
     * Only a strictly greater value wins, so the first of equal maxima is kept. Nulls are skipped,
     * and an all-zero list or unknown code returns -1.
     */
    public static int markBestStroke(List<StrokeDetailViewModel> swings, int filterType) {
        int mark = -1;
        float tempBestMetric = 0;
        for (int i = 0; i < swings.size(); ++i) {
            StrokeDetailViewModel swing = swings.get(i);

            if (swing == null) {
                continue;
            }

            if (filterType == 2) {
                if (swing.getBallSpeed() > tempBestMetric) {
                    tempBestMetric = swing.getBallSpeed();
                    mark = i;
                }
            } else if (filterType == 3) {
                if (swing.getSpin() > tempBestMetric) {
                    tempBestMetric = swing.getSpin();
                    mark = i;
                }
            } else if (filterType == 4) {
                if (swing.getHeaviness() > tempBestMetric) {
                    tempBestMetric = swing.getHeaviness();
                    mark = i;
                }
            }

        }

        // The tag name depends on the metric, so separate calls can leave speed, spin and
        // heaviness crowns on different models.
        if (mark != -1) {
            if (filterType == 2)
                swings.get(mark).setTag("tag_crown_speed", new Object());

            if (filterType == 3)
                swings.get(mark).setTag("tag_crown_spin", new Object());

            if (filterType == 4)
                swings.get(mark).setTag("tag_crown_heaviness", new Object());

        } else {
            mark = -1;
        }

        return mark;
    }

    public static String buildStrokeTitle(List<StrokeDetailViewModel> data, StrokeDetailViewModel temp, int hand, int swingType) {
        // indexOf finds the first equal model, so the counter for the third of ten strokes reads
        // "3/10", and a model not in the list reads "0/10".
        int index = data.indexOf(temp);
        int totalNum = data.size();
        String subTitle = String.format(Locale.getDefault(), "%d/%d", (index + 1), totalNum);
        String sourceString = ZPApplication.getInstance().getString(R.string.ht_var_stroke, subTitle);
        String time = DateUtil.formatDate(DateUtil.FORMAT_TIME_SECONDS, temp.getHappenedTime());

        // No filter: the title is only the time and the stroke's uppercased display name, with no
        // counter.
        if (hand == HandType.NONE.getValue() && swingType == ReportStaticsView.SwingType.SWINGTYPE_ALL.getValue()) {
            return time + "     |     " + StrokeTypeUtils.getStrokeSpinDisplayName(temp.getSwingType(), temp.getHandType(), false).toUpperCase();
        } else {
            // Smash and serve titles are the counter followed by the time.
            if (swingType == ReportStaticsView.SwingType.SMASH.getValue() || swingType == ReportStaticsView.SwingType.SERVE.getValue()) {
                sourceString = sourceString + "     |     " + time;
            } else {
                String title;

                if (swingType == ReportStaticsView.SwingType.VOLLEY.getValue()) {
                    String preStrokeTitle = StrokeTypeUtils.getStrokeSpinDisplayName(temp.getSwingType(), temp.getHandType(), false);
                    // Keeps the text after the first hyphen of the display name, so the name must
                    // contain a hyphen or index 1 is out of bounds.
                    String[] temp1 = preStrokeTitle.split("-");
                    title = temp1[1].trim();
                } else {
                    String preStrokeTitle = StrokeTypeUtils.getStrokeSpinDisplayName(temp.getSwingType(), temp.getHandType(), false);
                    String[] temp1 = preStrokeTitle.split("-");
                    title = temp1[1].trim();
                }

                sourceString = sourceString + "     |     " + time + "     |     " + title.toUpperCase();
            }
        }
        return sourceString;
    }

    /**
     * Returns a single spot: only the stroke at selectedIndex, at its rounded position, marked
     * selected, in the heat map's spot color fully opaque. selectedIndex must be in range.
     */
    public static List<HeatMapView.SpotItem> toStrokeHeatMap(List<StrokeDetailViewModel> swings, int selectedIndex) {
        List<HeatMapView.SpotItem> spots = new ArrayList<>();

        HeatMapView.SpotItem item = new HeatMapView.SpotItem();
        DailySpot h = new DailySpot();

        h.setX(Math.round(swings.get(selectedIndex).getPositionX()));
        h.setY(Math.round(swings.get(selectedIndex).getPositionY()));
        h.setCount(1);

        item.setSpot(h);
        item.setColor(ColorUtil.withAlpha(HeatMapView.SPOT_COLOR, 1.0F));
        item.setSelected(true);
        spots.add(item);

        return spots;
    }

    /**
     * Builds a fixed menu of 14 pairs. It runs: all; forehand combined and its three spins; the
     * same for backhand; smash, serve and volley with hand NONE; then forehand and backhand
     * volley.
     */
    public static List<StrokeSpinOption> getStrokeFilters() {
        List<StrokeSpinOption> spins = new ArrayList<>();
        spins.add(new StrokeSpinOption(HandType.NONE.getValue(), ReportStaticsView.SwingType.SWINGTYPE_ALL.getValue()));
        spins.add(new StrokeSpinOption(HandType.FOREHAND.getValue(), ReportStaticsView.SwingType.SLICE_FLAT_TOPSPIN.getValue()));
        spins.add(new StrokeSpinOption(HandType.FOREHAND.getValue(), ReportStaticsView.SwingType.TOPSPIN.getValue()));
        spins.add(new StrokeSpinOption(HandType.FOREHAND.getValue(), ReportStaticsView.SwingType.FLAT.getValue()));
        spins.add(new StrokeSpinOption(HandType.FOREHAND.getValue(), ReportStaticsView.SwingType.SLICE.getValue()));
        spins.add(new StrokeSpinOption(HandType.BACKHAND.getValue(), ReportStaticsView.SwingType.SLICE_FLAT_TOPSPIN.getValue()));
        spins.add(new StrokeSpinOption(HandType.BACKHAND.getValue(), ReportStaticsView.SwingType.TOPSPIN.getValue()));
        spins.add(new StrokeSpinOption(HandType.BACKHAND.getValue(), ReportStaticsView.SwingType.FLAT.getValue()));
        spins.add(new StrokeSpinOption(HandType.BACKHAND.getValue(), ReportStaticsView.SwingType.SLICE.getValue()));
        spins.add(new StrokeSpinOption(HandType.NONE.getValue(), ReportStaticsView.SwingType.SMASH.getValue()));
        spins.add(new StrokeSpinOption(HandType.NONE.getValue(), ReportStaticsView.SwingType.SERVE.getValue()));
        spins.add(new StrokeSpinOption(HandType.NONE.getValue(), ReportStaticsView.SwingType.VOLLEY.getValue()));
        spins.add(new StrokeSpinOption(HandType.FOREHAND.getValue(), ReportStaticsView.SwingType.VOLLEY.getValue()));
        spins.add(new StrokeSpinOption(HandType.BACKHAND.getValue(), ReportStaticsView.SwingType.VOLLEY.getValue()));
        return spins;
    }

    /**
     * Keeps menu order, and the contains checks add each option at most once. The inner loop runs
     * only over strokes, so an empty stroke list returns an empty list, without even the all
     * option.
     */
    public static List<StrokeSpinOption> filterAvailableFilters(List<StrokeSpinOption> spins,
                                                                List<StrokeDetailViewModel> swings) {
        List<StrokeSpinOption> availableList = new ArrayList<>();
        for (int i = 0; i < spins.size(); ++i) {
            for (int j = 0; j < swings.size(); ++j) {
                StrokeSpinOption ss = spins.get(i);
                StrokeDetailViewModel swingHit = swings.get(j);

                if (ss.getSpin() == HandType.NONE.getValue() &&
                        ss.getStroke() == ReportStaticsView.SwingType.SWINGTYPE_ALL.getValue()) {
                    if (!availableList.contains(ss)) {
                        availableList.add(ss);
                    }
                }

                List<Integer> slice_flat_topspin = Arrays.asList(ReportStaticsView.SwingType.SLICE.getValue(),
                        ReportStaticsView.SwingType.FLAT.getValue(), ReportStaticsView.SwingType.TOPSPIN.getValue());

                // A combined option is enabled by any slice, flat or topspin stroke whatever its
                // hand, so backhand topspins alone also enable forehand combined.
                if (ss.getStroke() == ReportStaticsView.SwingType.SLICE_FLAT_TOPSPIN.getValue() &&
                        slice_flat_topspin.contains(swingHit.getSwingType())) {
                    if (!availableList.contains(ss)) {
                        availableList.add(ss);
                    }
                }

                // The hand-NONE volley option is enabled by a volley of any hand.
                if (ss.getStroke() == ReportStaticsView.SwingType.VOLLEY.getValue() &&
                        ss.getSpin() == HandType.NONE.getValue() &&
                        swingHit.getSwingType() == ReportStaticsView.SwingType.VOLLEY.getValue()) {
                    if (!availableList.contains(ss)) {
                        availableList.add(ss);
                    }
                }

                // Serve and smash options match on stroke type alone.
                if (ss.getStroke() == ReportStaticsView.SwingType.SERVE.getValue() && swingHit.getSwingType() == ReportStaticsView.SwingType.SERVE.getValue()) {
                    if (!availableList.contains(ss)) {
                        availableList.add(ss);
                    }
                }

                if (ss.getStroke() == ReportStaticsView.SwingType.SMASH.getValue() && swingHit.getSwingType() == ReportStaticsView.SwingType.SMASH.getValue()) {
                    if (!availableList.contains(ss)) {
                        availableList.add(ss);
                    }
                }

                // Every other option needs a stroke with exactly its hand and type.
                if (ss.getSpin() == swingHit.getHandType() && ss.getStroke() == swingHit.getSwingType()) {
                    if (!availableList.contains(ss)) {
                        availableList.add(ss);
                    }
                }
            }
        }

        return availableList;
    }
}
