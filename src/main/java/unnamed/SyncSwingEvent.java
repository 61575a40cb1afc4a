/*
 * Event object that carries a single SyncSwingDataType value.
 */
package unnamed;

import com.ixbetia.baseapp.event.SyncSwingDataType;

public class SyncSwingEvent {
    public SyncSwingDataType dataType;

    public SyncSwingEvent(SyncSwingDataType type) {
        this.dataType = type;
    }
}
