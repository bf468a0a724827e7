package com.brasavia.pptAssistant.evaluation.group.model;

/**
 * 学生通用类
 */
public class StudentBaseBean {
}
