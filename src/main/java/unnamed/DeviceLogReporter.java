/*
 * Builds upload requests for sensor diagnostics and passes them to ApiRepository, one kind for
 * device info and one for error logs. Each request is stamped with the current time, the sensor
 * MAC address, the phone maker and model joined by a space, and the OS version.
 */
package unnamed;

import com.ixbetia.baseapp.hardware.DeviceInfoContent;
import com.ixbetia.baseapp.hardware.SensorDeviceInfoRequest;
import com.ixbetia.baseapp.hardware.SensorErrorLogRequest;

import java.util.List;

public class DeviceLogReporter {
    private static DeviceLogReporter instance;

    public static DeviceLogReporter getInstance() {
        if (instance == null) {
            instance = new DeviceLogReporter();
        }
        return instance;
    }

    public void reportDeviceInfo(String macAddress, DeviceInfoContent.SensorInfo sensorInfo) {
        SensorDeviceInfoRequest req = new SensorDeviceInfoRequest();

        // A fresh log item is created before it is filled; the timestamp is the client clock in
        // epoch milliseconds.
        req.log_item = new DeviceInfoContent();
        req.log_item.client_created = System.currentTimeMillis();
        req.log_item.content = sensorInfo;
        req.log_item.mac_address = macAddress;
        req.log_item.phone_model = DeviceIdentifier.getManufacturer() + " " + DeviceIdentifier.getModel();
        req.log_item.phone_os = DeviceIdentifier.getOsVersion();
        req.log_item.trigger = 0;

        ApiRepository.getInstance().uploadSensorDeviceInfo(req);
    }

    public void reportErrorLog(String macAddress, List<SensorErrorLogRequest.LogItem.Content> logContents) {
        SensorErrorLogRequest req = new SensorErrorLogRequest();
        req.log_item.client_created = System.currentTimeMillis();
        req.log_item.mac_address = macAddress;
        req.log_item.phone_model = DeviceIdentifier.getManufacturer() + " " + DeviceIdentifier.getModel();
        req.log_item.phone_os = DeviceIdentifier.getOsVersion();
        req.log_item.content = logContents;

        ApiRepository.getInstance().uploadSensorErrorLog(req);
    }
}
