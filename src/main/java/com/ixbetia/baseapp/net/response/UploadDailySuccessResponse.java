/*
 * Daily upload reply that carries nothing beyond the status and message.
 */
package com.ixbetia.baseapp.net.response;

public class UploadDailySuccessResponse extends BaseResponse {
}
