/*
 * Mutable holder for one exercise row in a list: id, title, creation time, video path, summary and
 * an added flag, each with a plain getter and setter and no validation.
 */
package unnamed;

import com.ixbetia.tennis.feature.train.data.ViewModel;

@ViewModel
public class ExerciseItemViewModel {

    private long id;

    private String title;

    /**
     * Stored as given; no unit is applied or checked here.
     */
    private long createdTime;

    private String videoPath;

    private String summary;

    /**
     * Starts false and changes only through setAdded; nothing here derives it from other fields.
     */
    private boolean added;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
