/*
 * Read-only filter tree nested under data. Difficulty and question-type entries carry an int
 * value, and provinces carry a string _id. Each question type may list sub types of the same class
 * in childs, so the type tree can nest to any depth.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import java.util.List;

/**
 * The question bank's filters: difficulties, question types (with sub types) and provinces.
 */
public class TikuTagResponse {

    /**
     * Null when the response had no data, so callers of getData must check it before reaching the
     * lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Like the lists beside it, this stays null unless the parser fills it.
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
            /**
             * Sub types reuse ItemTypesBean, so any walk over childs must stop where it is null or
             * empty.
             */
            private List<ItemTypesBean> childs;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }

            public List<ItemTypesBean> getChilds() {
                return childs;
            }
        }

        public static class ProvincesBean {
            /**
             * Provinces are keyed by this string _id rather than by an int value.
             */
            private String _id;
            private String name;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
