/*
 * Response wrapper for a school's homework configuration. It adds one data object to the
 * BaseResponse fields, and that object holds two int settings, isOpenTestbank and scoreShowType,
 * read through getters.
 */
package com.brasavia.pptAssistant.homework.response;

import com.brasavia.common.http.BaseResponse;

public class HomeWorkSchoolConfigResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        /**
         * Both settings are plain ints, so any one that is never assigned reads as 0.
         */
        private int isOpenTestbank;
        private int scoreShowType;

        public int getIsOpenTestbank() {
            return isOpenTestbank;
        }

        public int getScoreShowType() {
            return scoreShowType;
        }

        public void setIsOpenTestbank(int isOpenTestbank) {
            this.isOpenTestbank = isOpenTestbank;
        }

        public void setScoreShowType(int scoreShowType) {
            this.scoreShowType = scoreShowType;
        }
    }
}
