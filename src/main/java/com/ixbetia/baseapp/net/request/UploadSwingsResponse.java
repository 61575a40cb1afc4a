/*
 * Response adding a list of SwingInRsp entries to BaseResponse, each carrying a client id, a
 * numeric id and an upload URL string.
 */
package com.ixbetia.baseapp.net.request;

import com.ixbetia.baseapp.net.response.BaseResponse;

import java.util.List;

public class UploadSwingsResponse extends BaseResponse {
    private List<SwingInRsp> swings;

    public List<SwingInRsp> getSwings() {
        return swings;
    }

    public void setSwings(List<SwingInRsp> swings) {
        this.swings = swings;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing UploadSwingsResponse and
     * code outside must create it through one.
     */
    public class SwingInRsp {
        private long client_id;
        private int id;
        private String origin_upload_url;

        public long getClient_id() {
            return client_id;
        }

        public void setClient_id(long client_id) {
            this.client_id = client_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrigin_upload_url() {
            return origin_upload_url;
        }

        public void setOrigin_upload_url(String origin_upload_url) {
            this.origin_upload_url = origin_upload_url;
        }

        /**
         * Prints id and origin_upload_url only; client_id does not appear in this output.
         */
        @Override
        public String toString() {
            return "SwingInRsp{" +
                    "id=" + id +
                    ", origin_upload_url='" + origin_upload_url + '\'' +
                    '}';
        }
    }
}
