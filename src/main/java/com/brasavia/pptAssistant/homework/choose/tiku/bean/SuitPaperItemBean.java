package com.brasavia.pptAssistant.homework.choose.tiku.bean;

import java.util.List;

public class SuitPaperItemBean {
    private String name;
    /**
     * Each inner list holds one part's questions, so a question's position is its part index, then
     * its index within that part.
     */
    private List<List<YQTikuQuesModel>> parts;
    private String suit_paper_id;

    public String getName() {
        return name;
    }

    public List<List<YQTikuQuesModel>> getParts() {
        return parts;
    }

    public String getSuit_paper_id() {
        return suit_paper_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParts(List<List<YQTikuQuesModel>> parts) {
        this.parts = parts;
    }

    public void setSuit_paper_id(String suit_paper_id) {
        this.suit_paper_id = suit_paper_id;
    }
}
