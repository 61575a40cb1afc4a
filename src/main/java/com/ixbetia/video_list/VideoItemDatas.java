/*
 * Serializable pairing of a video list with the index to play first. The constructor keeps the
 * list reference as given and does not check the index against its size.
 */
package com.ixbetia.video_list;

import java.io.Serializable;
import java.util.List;

public class VideoItemDatas implements Serializable {
    private List<VideoItemData> videoItemDataList;
    private int initialPlayIndex;

    public VideoItemDatas(List<VideoItemData> videoItemDataList, int initialPlayIndex) {
        this.videoItemDataList = videoItemDataList;
        this.initialPlayIndex = initialPlayIndex;
    }

    public List<VideoItemData> getVideoItemDataList() {
        return videoItemDataList;
    }

    public int getInitialPlayIndex() {
        return initialPlayIndex;
    }
}
