/*
 * Serializable error-log payload: a single log_item carries phone details and a list of error
 * entries, each with codes, timing values, raw log text and a software version.
 */
package com.ixbetia.baseapp.hardware;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SensorErrorLogRequest implements Serializable{

    /**
     * Both log_item and its content list start non-null and empty, so callers can append entries
     * straight away.
     */
    public LogItem log_item = new LogItem();

    public static class LogItem implements Serializable{

        public long client_created;
        public String mac_address;
        public String phone_os;
        public String phone_model;
        public List<Content> content = new ArrayList<>();

        public static class Content implements Serializable{
            public long error_code;
            public long system_time;
            public long ms_count;
            public long error_type;
            public String error_log_data;
            public String soft_version;
        }
    }
}
