/*
 * Wraps one DeviceInfoContent under the log_item field.
 */
package com.ixbetia.baseapp.hardware;

import java.io.Serializable;

public class SensorDeviceInfoRequest implements Serializable{

    public DeviceInfoContent log_item;

}
