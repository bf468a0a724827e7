/*
 * Plain holder of three public string fields: id, name and pinyin.
 */
package com.brasavia.pptAssistant.login.register.model;

public class SelectModel {
    public String id;
    public String name;
    public String pinyin;
}
