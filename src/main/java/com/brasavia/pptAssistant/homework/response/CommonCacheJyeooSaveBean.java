/*
 * Holds three nested choices, each a key and name pair, and the city also a parentCode. The nested
 * beans are fixed once built, being set only by constructor, while the outer bean's three
 * references start null and are replaced through setters. Code reading a choice must handle a null
 * publish, book or city when none was set.
 */
package com.brasavia.pptAssistant.homework.response;

/**
 * The teacher's JingYou choices kept on the server (app type 401): press, book and region.
 */
public class CommonCacheJyeooSaveBean {
    private PublishBean publish;
    private BookBean book;
    private CityBean city;

    public PublishBean getPublish() {
        return publish;
    }

    public void setPublish(PublishBean publish) {
        this.publish = publish;
    }

    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    /**
     * Has no no-arg constructor; key and name come only from the constructor and have no setters.
     */
    public static class PublishBean {
        private String key;
        private String name;

        public PublishBean(String key, String name) {
            this.key = key;
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    public static class BookBean {
        private String key;
        private String name;

        public BookBean(String key, String name) {
            this.key = key;
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same shape as the other two choices plus parentCode, all fixed at construction.
     */
    public static class CityBean {
        private String key;
        private String name;
        private String parentCode;

        public CityBean(String key, String name, String parentCode) {
            this.key = key;
            this.name = name;
            this.parentCode = parentCode;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getParentCode() {
            return parentCode;
        }
    }
}
