/*
 * Mutable holder for one recommended course card: id, title, description, coach, video and
 * thumbnail URLs, duration, level and a favorite flag. RecommendCoursePagerAdapter reads it to
 * fill each page.
 */
package unnamed;

import com.ixbetia.tennis.feature.train.data.ViewModel;

@ViewModel
public class RecommendCourse {

    /**
     * The pager adapter stores this as the page view's tag.
     */
    private int id;

    private String title;

    private String description;

    private String coachName;

    private String videoUrl;

    private String thumbnailUrl;

    /**
     * Has a getter but no setter here; when thumbnailUrl is empty the pager adapter passes this
     * value to ImageLoader.loadResource instead of a URL.
     */
    private int duration;

    private int level;

    /**
     * False until setFavorite is called.
     */
    private boolean favorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
