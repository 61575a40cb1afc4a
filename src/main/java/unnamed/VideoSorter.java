/*
 * Sorts a video list in place, highest value first, by one chosen metric. Each method passes its
 * own comparator to Collections.sort. That sort is stable, so videos with equal values keep their
 * order, and the list must be modifiable.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Video;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoSorter {
        /**
         * Returning 1 when o2 is faster puts faster serves first; for example, 120 and 150 become
         * 150, 120.
         */
        public static void sortByServeSpeed(List<Video> list) {
        Collections.sort(list, new Comparator<Video>() {
            @Override
            public int compare(Video o1, Video o2) {
                if (o2.getServeSpeed() > o1.getServeSpeed()) {
                    return 1;
                }else if (o2.getServeSpeed() == o1.getServeSpeed()) {
                    return 0;
                }else {
                    return -1;
                }

            }
        });
    }
        public static void sortByRallyStrokes(List<Video> list) {
        Collections.sort(list, new Comparator<Video>() {
            @Override
            public int compare(Video o1, Video o2) {
                // The difference orders by descending strokes. For 3 and 8 it gives 5, so the
                // 8-stroke video comes first.
                return o2.getRallyStrokes() - o1.getRallyStrokes();
            }
        });

    }
        /**
         * Same descending order as the serve sort, by forehand speed.
         */
        public static void sortByForehandSpeed(List<Video> list) {
        Collections.sort(list, new Comparator<Video>() {
            @Override
            public int compare(Video o1, Video o2) {
                if (o2.getForehandSpeed() > o1.getForehandSpeed()){
                    return 1;
                }else if (o2.getForehandSpeed() == o1.getForehandSpeed()){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
    }
        /**
         * Descending by backhand speed, with ties returning 0.
         */
        public static void sortByBackhandSpeed(List<Video> list) {
        Collections.sort(list, new Comparator<Video>() {
            @Override
            public int compare(Video o1, Video o2) {
                if (o2.getBackhandSpeed() > o1.getBackhandSpeed()){
                    return 1;
                }else if (o2.getBackhandSpeed() == (o1.getBackhandSpeed())){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
    }
        /**
         * Descending by forehand spin, with ties returning 0.
         */
        public static void sortByForehandSpin(List<Video> list) {
        Collections.sort(list, new Comparator<Video>() {
            @Override
            public int compare(Video o1, Video o2) {
                if (o2.getForehandSpin() > o1.getForehandSpin()){
                    return 1;
                }else if (o2.getForehandSpin() == o1.getForehandSpin()){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
    }

        /**
         * Descending by backhand spin, with ties returning 0.
         */
        public static void sortByBackhandSpin(List<Video> list) {
        Collections.sort(list, new Comparator<Video>() {
            @Override
            public int compare(Video o1, Video o2) {
                if (o2.getBackhandSpin() > o1.getBackhandSpin()){
                    return 1;
                }else if (o2.getBackhandSpin() == o1.getBackhandSpin()){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
    }
    }
