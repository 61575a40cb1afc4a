/*
 * Extends BaseResponse with one string field, signInResp, which is read and written through its
 * getter and setter.
 */
package com.ixbetia.loginsystem.response;

public class SignInRespWrapper extends BaseResponse {

private String signInResp;

public String getSignInResp() {
    return signInResp;
}

public void setSignInResp(String signInResp) {
    this.signInResp = signInResp;
}

}
