/*
 * Request carrying a serial number, with the mount type fixed at 4.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class AddUserRacketByQRRequest implements Serializable{

    private String serial_number;

    /**
     * Has no setter, so every instance sends 4.
     */
    private int mount_type = 4;

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
