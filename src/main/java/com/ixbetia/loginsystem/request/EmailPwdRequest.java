/*
 * Serializable pair of an e-mail and a password, set once in the constructor, with no getters in
 * this class.
 */
package com.ixbetia.loginsystem.request;

import java.io.Serializable;

public class EmailPwdRequest implements Serializable {

    private String email;
    private String password;

    public EmailPwdRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
