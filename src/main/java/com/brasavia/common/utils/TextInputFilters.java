/*
 * InputFilter implementations for text fields: a length cap, a bounded decimal number,
 * Chinese-only, emoji-free, and a search filter that strips certain characters. Under the
 * InputFilter contract, returning null accepts the proposed text, and any other value replaces
 * source[start, end) before it is written over dest[dstart, dend). Several filters show a toast
 * through ToastUtils when they cut or refuse input. The private check repeats the length-cap
 * arithmetic but returns a boolean.
 */
package com.brasavia.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

public class TextInputFilters {

    /**
     * Returns false when the whole input fits in the room left, or when the only character that
     * would fit is the first half of a surrogate pair; otherwise it returns true.
     */
    private static boolean isInputAllowed(final int limitCount, CharSequence source //输入的文字 (将要输入的内容) 与 start end 配合可以取出将要输入的内容
            , int start //输入字符的起始位置
            , int end //start - end就是字符的长度
            , Spanned dest //当前显示的内容  (已经输入的内容)
            , int dstart //光标开始位置
            , int dend //光标结束位置
    ) {
        //保留原始输入长度
        int keep = limitCount - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return dest.length() >= limitCount;
        } else if (keep >= end - start) {
            //输入内容未超出剩余长度
            return false;
        } else {
            keep += start;
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                return keep != start;
            }
            return true;
        }
    }


    /**
     * 输入框最大长度输入控件
     */
    public static class MaxLengthInputFilter implements InputFilter {
        private int maxLength;

        public MaxLengthInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        public int getMaxLength(){
            return maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //保留原始输入长度
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                if (dest.length() >= maxLength) {
                    ToastUtils.showMessage(String.format("最多支持输入%s字", maxLength));
                }
                return "";
            } else if (keep >= end - start) {
                return null;//不超过限制范围，保持原样
            } else {

                keep += start;
                // If the cut would fall between the halves of a surrogate pair, such as an emoji,
                // the high half is dropped as well; if nothing is left, the insert is refused
                // without a toast.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                ToastUtils.showMessage(String.format("最多支持输入%s字", maxLength));
                return source.subSequence(start, keep);
            }
        }
    }

    /**
     * 限制小数输入
     * 最多支持n位小数输入
     */
    public static class DecimalInputFilter implements InputFilter {
        private static final String DOT_STRING = ".";
        private static final String LEADING_ZEROS = "00";
        private static final String DECIMAL_PATTERN = "([0-9]|\\.)*";

        private int decimalPlaces;
        private float maxValue;
        private String maxMessage;

        public DecimalInputFilter(float max, int decimalPlaces) {
            this.maxValue = max;
            this.decimalPlaces = decimalPlaces;
        }

        public DecimalInputFilter setMaxMessage(String maxMessage) {
            this.maxMessage = maxMessage;
            return this;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String now = source.toString();
            String pre = dest.toString();
            // Deletions arrive with an empty source, so returning "" lets them through and no rule
            // below can block removing characters.
            if (TextUtils.isEmpty(now)) {
                return "";
            }
            // temp is the text the field would hold after the edit, and every rule below checks
            // it. A rejection returns dest[dstart, dend), so the replaced text stays as it was.
            String temp = pre.substring(0, dstart) + now.substring(start, end) + pre.substring(dend, dest.length());
            Log.v("temp", "-" + temp);
            //纯数字加小数点
            if (!temp.matches(DECIMAL_PATTERN)) {
                Log.d("TAG", "!纯数字加小数点");
                return dest.subSequence(dstart, dend);
            }
            // These dot checks run before the number parse, so Double.parseDouble never receives
            // "." or "1.2.3"; a trailing dot, as in "12.", parses as 12.
            if (temp.contains(DOT_STRING)) {
                if (temp.startsWith(DOT_STRING)) {
                    Log.d("TAG", "第一位就是小数点");
                    return dest.subSequence(dstart, dend);
                }
                if (temp.indexOf(DOT_STRING) != temp.lastIndexOf(DOT_STRING)) {
                    //不能有2个小数点
                    Log.d("TAG", "不止一个小数点");
                    return dest.subSequence(dstart, dend);
                }
            }

            //超过一定数值
            if (Double.parseDouble(temp) > Double.parseDouble(Float.toString(maxValue))) {
                if (!TextUtils.isEmpty(maxMessage)) {
                    ToastUtils.showMessage(maxMessage);
                }else{
                    ToastUtils.showMessage("超出最大值"+maxValue);
                }
                Log.d("TAG", "超出最大值");
                return dest.subSequence(dstart, dend);
            }

            //保证小数点后只能输入decimalPlaces 位
            if (temp.contains(DOT_STRING)) {
                if (!temp.endsWith(DOT_STRING)) {
                    // split[1] holds the digits after the single dot, so with decimalPlaces 2,
                    // "3.14" passes and "3.145" is rejected.
                    String[] split = temp.split("\\.");
                    if (split[1].length() > decimalPlaces) {
                        Log.d("TAG", "保证小数点后只能输入两位");
                        return dest.subSequence(dstart, dend);
                    }
                }


            } else if (temp.startsWith(DOT_STRING) || temp.startsWith(LEADING_ZEROS)) {
                Log.d("TAG", "首位只能有一个0");
                return dest.subSequence(dstart, dend);
            }

            Log.d("TAG", "正常情况");
            return source;
        }
    }

    /**
     * 汉字输入过滤
     */

    public static class ChineseOnlyInputFilter implements InputFilter {

        public ChineseOnlyInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int i;
            // Walks the input up to the first character that StringUtils.isChinese rejects. That
            // character and everything after it are dropped, even Chinese ones, and a toast is
            // shown.
            for (i = start; i < end && StringUtils.isChinese(source.charAt(i)); ++i) {

            }
            if (i != end) {
                ToastUtils.showMessage("仅支持输入中文");
                return source.subSequence(start, i);
            }
            return source;
        }
    }

    /**
     * 表情输入过滤
     */

    public static class EmojiInputFilter implements InputFilter {

        public EmojiInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int i;
            // Applies the same prefix cut with EmojiUtils.isEmojiCharacter, testing one UTF-16
            // char at a time, so the input stops at the first char it flags.
            for (i = start; i < end && !EmojiUtils.isEmojiCharacter(source.charAt(i)); ++i) {
            }
            if (i != end) {
                ToastUtils.showMessage("暂不支持输入表情");
                return source.subSequence(start, i);
            }
            return source;
        }
    }

    /**
     * 搜索输入过滤：去掉引号、反斜杠、百分号、尖括号与表情，其余原样保留
     */
    public static class BlockedInputFilter implements InputFilter {
        /**
         * Blocks the single quote, double quote, backslash, percent sign and both angle brackets.
         */
        private static final String BLOCKED = "'\"\\%<>";

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (BLOCKED.indexOf(c) < 0 && !EmojiUtils.isEmojiCharacter(c)) kept.append(c);
            }
            // Returning null when nothing was removed keeps the source with its spans; otherwise
            // only the kept characters are returned, as plain text without spans.
            return kept.length() == end - start ? null : kept;
        }
    }
}
