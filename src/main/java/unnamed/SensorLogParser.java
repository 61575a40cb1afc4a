/*
 * Turns raw byte buffers from the sensor into request and device-info objects. parseErrorLogs
 * reads a 4-byte count followed by fixed 16-byte error records. parseSensorInfo fills a SensorInfo
 * from numbered slots through ZipUtils helpers. Both attach the whole buffer as hex text when
 * BleConnectionManager reports that it is running.
 */
package unnamed;

import com.ixbetia.baseapp.hardware.DeviceInfoContent;
import com.ixbetia.baseapp.hardware.SensorErrorLogRequest;

import java.util.ArrayList;
import java.util.List;

public class SensorLogParser {

    /**
     * Returns an empty list for null input or for any length other than 160 bytes.
     */
    public static List<SensorErrorLogRequest.LogItem.Content> parseErrorLogs(byte[] data) {
        List<SensorErrorLogRequest.LogItem.Content> result = new ArrayList<>();
        if (data == null || data.length != 160) {
            return result;
        }

        byte[] lengthByte = {data[0], data[1], data[2], data[3]};
        // The header value plus one is the number of records to read.
        int length = ZipUtils.bytesToInt(lengthByte) + 1;

        try {
            // Starts at the last header byte because every read pre-increments. The first record
            // therefore covers bytes 4 to 19, and record k covers bytes 4 + 16k to 19 + 16k.
            int index = 3;
            // At most 9 whole records fit. Record 8 ends at byte 147, and record 9 would need
            // bytes 148 to 163, so its read past byte 159 throws and the catch ends the loop.
            while (index < 160 && result.size() != length) {
                SensorErrorLogRequest.LogItem.Content content = new SensorErrorLogRequest.LogItem.Content();

                if (BleConnectionManager.getInstance().isRunning()) {
                    // Each record gets the hex of the entire buffer, not only its own 16 bytes.
                    content.error_log_data = ZipUtils.bytesToHex(data);
                }

                byte[] timestamp = {data[++index], data[++index], data[++index], data[++index]};
                content.system_time = ZipUtils.bytesToLong(timestamp);

                byte[] timestampMs = {data[++index], data[++index], data[++index], data[++index]};
                content.ms_count = ZipUtils.bytesToLong(timestampMs);

                byte[] version = {data[++index], data[++index], data[++index], data[++index]};
                // Only the version bytes pass through swapBytes before being turned into hex.
                ZipUtils.swapBytes(version);
                content.soft_version = ZipUtils.bytesToHex(version);

                // Two-byte fields are padded with two zero bytes to the four-byte form that
                // bytesToLong takes.
                byte[] type = {data[++index], data[++index], 0, 0};
                content.error_type = ZipUtils.bytesToLong(type);

                byte[] code = {data[++index], data[++index], 0, 0};
                content.error_code = ZipUtils.bytesToLong(code);

                // A record is added only after all its fields are read, so a record cut off by the
                // buffer end is dropped.
                result.add(content);
            }
        } catch (Exception e) {
            // ignore
        }

        return result;
    }

    public static DeviceInfoContent.SensorInfo parseSensorInfo(byte[] data) {
        DeviceInfoContent.SensorInfo sensorInfo = new DeviceInfoContent.SensorInfo();

        if (BleConnectionManager.getInstance().isRunning()) {
            sensorInfo.all_registers_data = ZipUtils.bytesToHex(data);
        }

        // Each field reads its own slot, numbered 1 to 38 in order, and ZipUtils maps each slot
        // number to its bytes.
        sensorInfo.mac_low = ZipUtils.readIntAt(data, 1);
        sensorInfo.mac_high = ZipUtils.readIntAt(data, 2);
        sensorInfo.version_hw = ZipUtils.readIntAt(data, 3);
        sensorInfo.version_sw = ZipUtils.readIntAt(data, 4);

        byte[] volume = ZipUtils.getBytesAt(data, 5);
        sensorInfo.alfo_inf_ver = ZipUtils.bytesToInt(volume);

        byte[] time = ZipUtils.getBytesAt(data, 6);
        sensorInfo.system_time = ZipUtils.bytesToLong(time);

        byte[] timeMs = ZipUtils.getBytesAt(data, 7);
        sensorInfo.system_time_ms = ZipUtils.bytesToInt(timeMs);

        byte[] battery = ZipUtils.getBytesAt(data, 8);
        // Slot 8 feeds three fields from the same bytes: the charging flag as 1 or 0, the voltage
        // and the volume.
        sensorInfo.battery_charging = ZipUtils.isChargingBit(battery) ? 1 : 0;
        sensorInfo.battery_voltage = ZipUtils.bytesToShort(battery);
        sensorInfo.battery_volume = ZipUtils.readByte(battery);

        sensorInfo.wr_pointer = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 9));
        sensorInfo.rd_pointer = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 10));
        sensorInfo.erase_pointer = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 11));
        sensorInfo.error_number = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 12));
        sensorInfo.sport_type = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 13));

        sensorInfo.swing_detect_total_3d = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 14));
        sensorInfo.power_on_time = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 15));
        sensorInfo.swing_send_total_3d = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 16));
        sensorInfo.record_flash_wr = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 17));
        sensorInfo.record_time_datetime = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 18));
        sensorInfo.record_time_ms = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 19));

        sensorInfo.reserved_21 = ZipUtils.readIntAt(data, 20);

        // Slots 21 to 26 are read as floats, and slots 27 to 29 as ints.
        sensorInfo.acc_px = ZipUtils.bytesToFloat(ZipUtils.getBytesAt(data, 21));
        sensorInfo.acc_py = ZipUtils.bytesToFloat(ZipUtils.getBytesAt(data, 22));
        sensorInfo.acc_pz = ZipUtils.bytesToFloat(ZipUtils.getBytesAt(data, 23));

        sensorInfo.acc_mx = ZipUtils.bytesToFloat(ZipUtils.getBytesAt(data, 24));
        sensorInfo.acc_my = ZipUtils.bytesToFloat(ZipUtils.getBytesAt(data, 25));
        sensorInfo.acc_mz = ZipUtils.bytesToFloat(ZipUtils.getBytesAt(data, 26));

        sensorInfo.gyro_zero_x = ZipUtils.bytesToInt(ZipUtils.getBytesAt(data, 27));
        sensorInfo.gyro_zero_y = ZipUtils.bytesToInt(ZipUtils.getBytesAt(data, 28));
        sensorInfo.gyro_zero_z = ZipUtils.bytesToInt(ZipUtils.getBytesAt(data, 29));

        sensorInfo.swing_detect_total = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 30));
        sensorInfo.swing_store_total = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 31));
        sensorInfo.swing_send_total = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 32));
        sensorInfo.swing_count_stored = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 33));
        sensorInfo.flash_wr_addr_tracking = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 34));
        sensorInfo.flash_rd_addr_tracking = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 35));
        sensorInfo.flash_erase_addr_tracking = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 36));
        sensorInfo.user_config = ZipUtils.bytesToLong(ZipUtils.getBytesAt(data, 37));
        sensorInfo.reserved_25 = ZipUtils.readIntAt(data, 38);

        return sensorInfo;
    }

}
