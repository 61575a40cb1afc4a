/*
 * Public-field user record with String height and weight but int handed and gender; it has no
 * methods and is not Serializable.
 */
package com.ixbetia.baseapp.data.remote;

public class RemoteUser {
    public String id;
    public String name;
    public String userName;
    public String avatar;
    public String height;
    public int handed;
    public int gender;
    public String weight;
    public String sensorId;
}
