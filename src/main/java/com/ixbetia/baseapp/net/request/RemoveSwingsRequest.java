/*
 * Carries a list of Long ids, with a setter and no getter.
 */
package com.ixbetia.baseapp.net.request;

import java.util.List;

public class RemoveSwingsRequest extends BaseRequest {

    private List<Long> ids;

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
