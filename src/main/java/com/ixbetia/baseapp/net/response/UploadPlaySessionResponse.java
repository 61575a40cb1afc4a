package com.ixbetia.baseapp.net.response;

import com.google.gson.annotations.SerializedName;

public class UploadPlaySessionResponse extends BaseResponse {

    /**
     * Server id of the stored session.
     */
    private long id;
    /**
     * Where the session's stroke-detail zip is to be put, and later read from.
     */
    @SerializedName("data_upload_url")
    private String dataUploadUrl;

    public long getId() {
        return id;
    }

    public String getDataUploadUrl() {
        return dataUploadUrl;
    }
}
