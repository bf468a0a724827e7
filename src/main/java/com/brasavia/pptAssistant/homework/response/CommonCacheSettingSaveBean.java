/*
 * Plain holder for one int setting, correctScore, read and written through a getter and setter. It
 * defaults to 0.
 */
package com.brasavia.pptAssistant.homework.response;

/**
 * description: 常用设置保存信息
 */
public class CommonCacheSettingSaveBean {

    private int correctScore;

    public int getCorrectScore() {
        return correctScore;
    }

    public void setCorrectScore(int correctScore) {
        this.correctScore = correctScore;
    }
}
