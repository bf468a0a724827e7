/*
 * Display slide information for one message. Only the type is fixed at construction; every other
 * field is filled afterwards through setters and reads 0 or null until set. Readers branch on
 * getType before using the rest.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏 ppt 的页面信息：IMG 为页面图片已生成，NOTE 为当前页备注和动画步骤
 */
public class UpdatePPTInfoMsg {

    public enum TYPE {IMG, NOTE}

    private final TYPE type;
    /**
     * 从 1 开始的页码
     */
    private int index;
    private int count;
    private int allDone;
    private String url;
    private String note;
    private int animationIndex;
    private int animationCount;

    public UpdatePPTInfoMsg(TYPE type) {
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }

    /**
     * Returns the value stored by setIndex; the getter and setter names differ.
     */
    public int getPageIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the value stored by setCount.
     */
    public int getImgCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * allDone is an int flag: only 1 reads as done, and 0 or any other value reads false.
     */
    public boolean isAllDone() {
        return allDone == 1;
    }

    public void setAllDone(int allDone) {
        this.allDone = allDone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getAnimationIndex() {
        return animationIndex;
    }

    public void setAnimationIndex(int animationIndex) {
        this.animationIndex = animationIndex;
    }

    public int getAnimationCount() {
        return animationCount;
    }

    public void setAnimationCount(int animationCount) {
        this.animationCount = animationCount;
    }
}
