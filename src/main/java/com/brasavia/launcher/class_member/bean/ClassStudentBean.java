/*
 * Plain holder of one class member's userid, username and connect strings, all public and filled
 * by the constructor.
 */
package com.brasavia.launcher.class_member.bean;

public class ClassStudentBean {
    public String userid;
    public String username;
    public String connect;

    public ClassStudentBean(String userid, String username, String connect) {
        this.userid = userid;
        this.username = username;
        this.connect = connect;
    }
}
