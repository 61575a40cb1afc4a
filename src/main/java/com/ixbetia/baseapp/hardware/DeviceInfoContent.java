/*
 * Serializable snapshot of a device's state, combining the phone's OS, model and MAC address, a
 * creation time and a trigger value with a nested block of device-reported readings. All fields
 * are public and hold no logic, so callers fill them directly.
 */
package com.ixbetia.baseapp.hardware;

import java.io.Serializable;

public class DeviceInfoContent implements Serializable{

    public long client_created;
    public int trigger;
    public String mac_address;
    public String phone_os;
    public String phone_model;
    /**
     * Created eagerly, so callers can set sensor fields without first allocating the nested
     * object.
     */
    public SensorInfo content = new SensorInfo();

    /**
     * Flat record of versions, clock values, battery state, swing counters, flash pointers, gyro
     * zero offsets and acceleration values, all exposed as public fields.
     */
    public static class SensorInfo implements Serializable {
        public String version_hw;
        public String version_sw;
        public long system_time;
        public int system_time_ms;
        public long power_on_time;
        public int battery_charging;
        public float battery_voltage;
        public int battery_volume;
        public long swing_detect_total;
        public long swing_send_total;
        public long swing_detect_total_3d;
        public long swing_send_total_3d;
        public long record_time_ms;
        public long record_time_datetime;
        public String mac_low;
        public String mac_high;
        public long swing_store_total;
        public long swing_count_stored;
        public long wr_pointer;
        public long rd_pointer;
        public long erase_pointer;
        public long record_flash_wr;
        public long flash_wr_addr_tracking;
        public long flash_rd_addr_tracking;
        public long flash_erase_addr_tracking;
        public long sport_type;
        /**
         * Marked transient, so Java serialization skips it and it is not restored on
         * deserialization.
         */
        public transient String reserved_21;
        public int gyro_zero_x;
        public int gyro_zero_y;
        public int gyro_zero_z;
        public int alfo_inf_ver;
        public float acc_px;
        public float acc_py;
        public float acc_pz;
        public float acc_mx;
        public float acc_my;
        public float acc_mz;
        /**
         * Also transient, and skipped by Java serialization in the same way.
         */
        public transient String reserved_25;
        public long user_config;
        public long error_number;
        public String all_registers_data;
    }
}
