/*
 * Request with an optional before_date; the no-argument constructor leaves it null.
 */
package com.ixbetia.baseapp.net.request;

public class ServeSessionRequest extends BaseRequest {
    Integer before_date;

    public ServeSessionRequest() {
    }

    public ServeSessionRequest(int before_date) {
        this.before_date = before_date;

    }
}
