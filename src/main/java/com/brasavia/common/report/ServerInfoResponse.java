/*
 * Models a server-info API reply: the common ApiResponse fields plus a data object holding an IP
 * string, a numeric time, a time string and a trial-days value kept as a string.
 */
package com.brasavia.common.report;

import androidx.annotation.Keep;

import com.brasavia.common.http.ApiResponse;

public class ServerInfoResponse extends ApiResponse {

    /**
     * Holds the reply's payload; it stays null until something assigns it.
     */
    public DataBean data;

    @Keep
    public static class DataBean {

        private String ip;
        private long time;
        private String timeStr;
        private String trialDays;

        public String getIp() {
            return ip;
        }

        public long getTime() {
            return time;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getTrialDays() {
            return trialDays;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public void setTrialDays(String trialDays) {
            this.trialDays = trialDays;
        }
    }
}
