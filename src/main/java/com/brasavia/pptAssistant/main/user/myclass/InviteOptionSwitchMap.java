/*
 * Maps each InviteStudentDialog.Option to an int through its ordinal, once in a share table and
 * once in a record table. The two tables hold identical values.
 */
package com.brasavia.pptAssistant.main.user.myclass;

import com.brasavia.pptAssistant.main.user.myclass.dialog.InviteStudentDialog;

public final class InviteOptionSwitchMap {
    /**
     * Sized to the option count, so any option not assigned below reads 0. WeChat maps to 1, QQ to
     * 2 and CopyLink to 3.
     */
    public static final int[] inviteOptionShareMap = new int[InviteStudentDialog.Option.values().length];
    public static final int[] inviteOptionRecordMap;

    static {
        inviteOptionShareMap[InviteStudentDialog.Option.WeChat.ordinal()] = 1;
        inviteOptionShareMap[InviteStudentDialog.Option.QQ.ordinal()] = 2;
        inviteOptionShareMap[InviteStudentDialog.Option.CopyLink.ordinal()] = 3;
        // Built in the same static block after the share table, with the same size and values.
        inviteOptionRecordMap = new int[InviteStudentDialog.Option.values().length];
        inviteOptionRecordMap[InviteStudentDialog.Option.WeChat.ordinal()] = 1;
        inviteOptionRecordMap[InviteStudentDialog.Option.QQ.ordinal()] = 2;
        inviteOptionRecordMap[InviteStudentDialog.Option.CopyLink.ordinal()] = 3;
    }
}
