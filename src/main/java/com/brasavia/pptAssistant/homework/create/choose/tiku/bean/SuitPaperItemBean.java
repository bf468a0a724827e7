/*
 * Names a set of questions by name and suit_paper_id and splits them into parts: each inner list
 * of parts is one part, so both part order and question order within a part are positional.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.bean;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

public class SuitPaperItemBean {

    private String name;
    private String suit_paper_id;
    private List<List<YQTikuQuesModel>> parts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuit_paper_id() {
        return suit_paper_id;
    }

    public void setSuit_paper_id(String suit_paper_id) {
        this.suit_paper_id = suit_paper_id;
    }

    public List<List<YQTikuQuesModel>> getParts() {
        return parts;
    }

    public void setParts(List<List<YQTikuQuesModel>> parts) {
        this.parts = parts;
    }

}
