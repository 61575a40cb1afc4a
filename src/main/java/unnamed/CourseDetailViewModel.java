/*
 * Holds the data for a course detail screen: the RecommendCourse it describes plus its own title,
 * description and bullet list. Each is set and read through plain accessors with no checks or
 * copying.
 */
package unnamed;

import com.ixbetia.tennis.feature.train.data.Bullet;
import com.ixbetia.tennis.feature.train.data.ViewModel;

import java.util.List;

@ViewModel
public class CourseDetailViewModel {
    private RecommendCourse course;

    private String title;

    private String description;

    /**
     * The list reference is stored and returned as given, so callers share it.
     */
    private List<Bullet> bullets;

    public RecommendCourse getCourse() {
        return course;
    }

    public void setCourse(RecommendCourse course) {
        this.course = course;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Bullet> getBullets() {
        return bullets;
    }

    public void setBullets(List<Bullet> bullets) {
        this.bullets = bullets;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
