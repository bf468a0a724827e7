package com.brasavia.common.utils;

/**
 * Tells emoji apart from ordinary text.
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    /**
     * True for a char that is part of an emoji: surrogate halves, variation selectors and the
     * symbol blocks; plain text, CJK and common punctuation are not.
     */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c)
                || c >= 0x2600 && c <= 0x27BF
                || c >= 0xFE00 && c <= 0xFE0F
                || c == 0x200D || c == 0x20E3;
    }
}
