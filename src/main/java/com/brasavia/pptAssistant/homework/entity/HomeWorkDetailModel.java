/*
 * Plain holder for one homework's detail: the HomeWorkInfoBean summary, answer and question
 * resource lists, and a list of HomeWorkBigQuesBean. It does not implement Parcelable itself,
 * although HomeWorkInfoBean and HomeWorkResourceListBean do.
 */
package com.brasavia.pptAssistant.homework.entity;

import java.util.List;

public class HomeWorkDetailModel {

    private HomeWorkInfoBean workInfo;
    /**
     * The answer and question lists share one element type, so only the field an item sits in
     * tells the two kinds apart; all lists stay null until set.
     */
    private List<HomeWorkResourceListBean> answerResourceList;
    private List<HomeWorkResourceListBean> quesResourceList;
    private List<HomeWorkBigQuesBean> bigQuesList;

    public List<HomeWorkResourceListBean> getAnswerResourceList() {
        return answerResourceList;
    }

    public List<HomeWorkBigQuesBean> getBigQuesList() {
        return bigQuesList;
    }

    public List<HomeWorkResourceListBean> getQuesResourceList() {
        return quesResourceList;
    }

    public HomeWorkInfoBean getWorkInfo() {
        return workInfo;
    }

    public void setAnswerResourceList(List<HomeWorkResourceListBean> answerResourceList) {
        this.answerResourceList = answerResourceList;
    }

    public void setBigQuesList(List<HomeWorkBigQuesBean> bigQuesList) {
        this.bigQuesList = bigQuesList;
    }

    public void setQuesResourceList(List<HomeWorkResourceListBean> quesResourceList) {
        this.quesResourceList = quesResourceList;
    }

    public void setWorkInfo(HomeWorkInfoBean workInfo) {
        this.workInfo = workInfo;
    }


}
