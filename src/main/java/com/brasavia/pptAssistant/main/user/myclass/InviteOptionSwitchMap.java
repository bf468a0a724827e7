package com.brasavia.pptAssistant.main.user.myclass;

import com.brasavia.pptAssistant.main.user.myclass.dialog.InviteStudentDialog;

public final class InviteOptionSwitchMap {
    public static final int[] $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option = new int[InviteStudentDialog.Option.values().length];
    public static final int[] $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option$;

    static {
        $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option[InviteStudentDialog.Option.WeChat.ordinal()] = 1;
        $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option[InviteStudentDialog.Option.QQ.ordinal()] = 2;
        $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option[InviteStudentDialog.Option.CopyLink.ordinal()] = 3;
        $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option$ = new int[InviteStudentDialog.Option.values().length];
        $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option$[InviteStudentDialog.Option.WeChat.ordinal()] = 1;
        $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option$[InviteStudentDialog.Option.QQ.ordinal()] = 2;
        $SwitchMap$com$datedu$pptAssistant$main$user$myclass$dialog$InviteStudentDialog$Option$[InviteStudentDialog.Option.CopyLink.ordinal()] = 3;
    }
}
