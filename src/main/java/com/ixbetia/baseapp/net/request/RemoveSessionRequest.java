/*
 * Carries one nullable Long id, with a setter and no getter.
 */
package com.ixbetia.baseapp.net.request;

public class RemoveSessionRequest extends BaseRequest {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
