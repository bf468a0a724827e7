/*
 * Response type that extends ApiResponse with a single DataBean payload, which holds two lists of
 * SendSelectClassBean, fcList and xzList, each reached through a plain getter and setter.
 */
package com.brasavia.pptAssistant.homework.create.send.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean;

import java.util.List;

public class TeacherListResponse extends ApiResponse {

    /**
     * Stays null until setData is called, so callers must check it before reading either list.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {


        private List<SendSelectClassBean> fcList;
        private List<SendSelectClassBean> xzList;

        public List<SendSelectClassBean> getFcList() {
            return fcList;
        }

        public List<SendSelectClassBean> getXzList() {
            return xzList;
        }

        public void setFcList(List<SendSelectClassBean> fcList) {
            this.fcList = fcList;
        }

        public void setXzList(List<SendSelectClassBean> xzList) {
            this.xzList = xzList;
        }


    }
}
