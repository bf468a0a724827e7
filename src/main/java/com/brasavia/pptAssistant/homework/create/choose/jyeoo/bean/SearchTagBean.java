/*
 * Read-only holder for search filters. Its fields are private and have only getters, so a parser
 * must write the fields directly. Difficulties and question types pair a name with an int value,
 * while provinces pair a name with a string value.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean;

import java.util.List;

/**
 * JingYou's search filters for the teacher's subject: difficulties, question types and regions.
 */
public class SearchTagBean {

    /**
     * Each list stays null unless the parser fills it, so callers must null-check before
     * iterating.
     */
    private List<DifficultiesBean> difficulties;
    private List<ItemTypesBean> item_types;
    private List<ProvincesBean> provinces;

    public List<DifficultiesBean> getDifficulties() {
        return difficulties;
    }

    public List<ItemTypesBean> getItem_types() {
        return item_types;
    }

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    /**
     * The int value is what identifies the chosen difficulty; the name is only for display.
     */
    public static class DifficultiesBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    public static class ItemTypesBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The province value is a string, unlike the int values of the other two filters.
     */
    public static class ProvincesBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
