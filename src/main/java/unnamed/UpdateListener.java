/*
 * Callbacks that UpdateManager invokes when a check starts, when progress is set, and with the
 * check result.
 */
package unnamed;

import com.ixbetia.updatehelper.pojo.UpdateInfo;

public interface UpdateListener {
    void onStart();

    void onProgress(int progress);

    void onResult(UpdateInfo info);
}
