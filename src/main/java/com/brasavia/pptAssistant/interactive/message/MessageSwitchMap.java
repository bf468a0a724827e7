/*
 * Maps enum ordinals to small case numbers so code can switch on plain ints. Each array is sized
 * to its enum's constant count. The listed constants get 1, 2 or 3, and every other constant keeps
 * the default 0.
 */
package com.brasavia.pptAssistant.interactive.message;

import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel;
import com.brasavia.pptAssistant.interactive.message.popup.MessageOptionPopup;

/**
 * Switch index tables for {@link MessageOptionPopup.Option} and {@link MessageItemModel.State}.
 */
public final class MessageSwitchMap {
    public static final int[] POPUP_OPTION = new int[MessageOptionPopup.Option.values().length];
    public static final int[] MESSAGE_STATE;

    static {
        POPUP_OPTION[MessageOptionPopup.Option.COPY.ordinal()] = 1;
        POPUP_OPTION[MessageOptionPopup.Option.FORWARD.ordinal()] = 2;
        POPUP_OPTION[MessageOptionPopup.Option.MULTI.ordinal()] = 3;
        // Built inside the static block after POPUP_OPTION is filled. Only file_fail and http_fail
        // get nonzero entries.
        MESSAGE_STATE = new int[MessageItemModel.State.values().length];
        MESSAGE_STATE[MessageItemModel.State.file_fail.ordinal()] = 1;
        MESSAGE_STATE[MessageItemModel.State.http_fail.ordinal()] = 2;
    }
}
