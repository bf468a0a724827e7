/*
 * Holds one session's info together with a selection flag for a list entry.
 */
package com.brasavia.launcher.class_member.bean;

import com.brasavia.pptAssistant.connect.SessionManager;

public class ClassMemberBean  {
    public SessionManager.SessionInfo info; // 学生会话信息
    public boolean isSelected; // 是否被选中

    /**
     * Selection starts false until set.
     */
    public ClassMemberBean(SessionManager.SessionInfo info) {
        this.info = info;
    }


}
