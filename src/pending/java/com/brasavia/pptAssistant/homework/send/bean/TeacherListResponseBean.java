/*
 * Wraps a response whose data carries two class lists, fcList and xzList, both of
 * SendSelectClassBean, so either list can feed the class picker directly.
 */
package com.brasavia.pptAssistant.homework.send.bean;

import com.brasavia.common.http.BaseHttpResponse;

import java.util.List;

public class TeacherListResponseBean extends BaseHttpResponse {

    /**
     * Single payload object; it stays null until setData runs, and either list inside can likewise
     * be null.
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
