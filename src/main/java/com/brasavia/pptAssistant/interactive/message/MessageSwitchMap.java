package com.brasavia.pptAssistant.interactive.message;

import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel;
import com.brasavia.pptAssistant.interactive.message.popup.MessageOptionPopup;

/**
 * Switch index tables for {@link MessageOptionPopup.Option} and {@link MessageItemModel.State}.
 */
public final class MessageSwitchMap {
    /**
     * Indexed by ordinal; listed constants get distinct indexes starting at 1, and all others keep
     * 0.
     */
    public static final int[] $SwitchMap$com$datedu$pptAssistant$interactive$message$popup$MessageOptionPopup$Option = new int[MessageOptionPopup.Option.values().length];
    public static final int[] $SwitchMap$com$datedu$pptAssistant$interactive$message$model$MessageItemModel$State;

    static {
        $SwitchMap$com$datedu$pptAssistant$interactive$message$popup$MessageOptionPopup$Option[MessageOptionPopup.Option.COPY.ordinal()] = 1;
        $SwitchMap$com$datedu$pptAssistant$interactive$message$popup$MessageOptionPopup$Option[MessageOptionPopup.Option.FORWARD.ordinal()] = 2;
        $SwitchMap$com$datedu$pptAssistant$interactive$message$popup$MessageOptionPopup$Option[MessageOptionPopup.Option.MULTI.ordinal()] = 3;
        // The final field has no initializer, so the array is created here, before the two writes
        // that follow.
        $SwitchMap$com$datedu$pptAssistant$interactive$message$model$MessageItemModel$State = new int[MessageItemModel.State.values().length];
        $SwitchMap$com$datedu$pptAssistant$interactive$message$model$MessageItemModel$State[MessageItemModel.State.file_fail.ordinal()] = 1;
        $SwitchMap$com$datedu$pptAssistant$interactive$message$model$MessageItemModel$State[MessageItemModel.State.http_fail.ordinal()] = 2;
    }
}
