/*
 * Reads and writes the remembered textbook id in the shared key-value store. The key is the
 * session user id with a fixed suffix appended. The press and chapter screens use it to keep,
 * restore and reset that choice.
 */
package com.brasavia.pptAssistant.homework.tiku.sync;

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.KeyValueStore;

public class CatalogueStateHelper {

    private static final String SELECTED_TEXT_BOOK = "_SELECTED_TEXT_BOOK";

    // The selection is stored per user
    public static String getSelectedTextBookId(){
        String userId = UserSession.getUserId();
        return KeyValueStore.getInstance().getString(userId+SELECTED_TEXT_BOOK);
    }

    public static void setSelectedTextBookId(String id){
        String userId = UserSession.getUserId();
        KeyValueStore.getInstance().putString(userId+SELECTED_TEXT_BOOK, id);
    }

}
