/*
 * Receives ids of finished tasks from BgTaskHandler, one at a time or as a list.
 */
package unnamed;

import java.util.List;

public interface TaskResultListener {
    void onResults(List<Long> values);
    void onResult(Long value);
}
