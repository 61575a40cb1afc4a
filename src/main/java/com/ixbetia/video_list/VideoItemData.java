/*
 * Serializable holder of one video entry's data, kept in public fields and used without accessors.
 */
package com.ixbetia.video_list;

import java.io.Serializable;

public class VideoItemData implements Serializable {
    public long video_id;
    public String length;
    public String thumbnail;
    public String video_path;
    public boolean isFavorite;
    public String favoriteUserId;
    public boolean isPlaying;
}
