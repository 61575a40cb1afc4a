/*
 * Request carrying a swing id and a name, both fixed at construction with no setters.
 */
package com.ixbetia.baseapp.net.request;

public class UpdateSwingNameRequest extends BaseRequest {
    private int swing_id;
    private String name;

    public UpdateSwingNameRequest(int swing_id, String name) {
        this.swing_id = swing_id;
        this.name = name;
    }
}
