/*
 * Remembers one textbook id per user in the shared key-value store, under a key made of the user
 * id plus a fixed suffix.
 */
package com.brasavia.pptAssistant.homework.create.select.sync;

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.KeyValueStore;

public class SelectedTextBookStore {

    /**
     * For user id 42 the key becomes 42_SELECTED_TEXT_BOOK.
     */
    private static final String SELECTED_TEXT_BOOK_KEY = "_SELECTED_TEXT_BOOK";

    public static String getSelectedTextBookId() {
        String userId = UserSession.getUserId();
        return KeyValueStore.getInstance().getString(userId + SELECTED_TEXT_BOOK_KEY);
    }

    public static void saveSelectedTextBookId(String bookId) {
        String userId = UserSession.getUserId();
        KeyValueStore.getInstance().putString(userId + SELECTED_TEXT_BOOK_KEY,bookId);
    }
}
