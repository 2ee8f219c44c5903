package com.bridarex.taketurns.utils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Same test as isEmpty: text of only spaces counts as not empty.
     */
    public static boolean isEmptyAndNull(String text) {
        return isEmpty(text);
    }

    /**
     * 是否为表情符号: emoji stand outside the basic plane as surrogate pairs, or among the
     * symbol blocks.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Tests one UTF-16 unit, so either half of a surrogate pair returns true.
        return Character.isSurrogate(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF);
    }
}
