/*
 * Adds nothing to BaseResponse; it only gives this response a distinct type.
 */
package com.ixbetia.loginsystem.response;

public class ForgetPasswordResponse extends BaseResponse {

}
