/*
 * Reply with only the base status and message; it adds no fields.
 */
package com.ixbetia.baseapp.net.response;

public class UpdateUserResponse extends BaseResponse {
}
