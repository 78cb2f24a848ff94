/*
 * Converts a string to Hanyu Pinyin one char at a time through pinyin4j, lowercase and without
 * tone marks. For a char with several readings, only the first reading pinyin4j returns is used. A
 * char with no reading is appended unchanged, and null input gives "". The two public methods
 * share convert and differ only in whether each syllable or just its first letter is kept.
 */
package com.dallaza.chenwei.zhymiaoxing.search;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：全拼与首字母，非汉字原样保留。
 */
public class Pinyin4jUtil {

    public static String converterToSpell(String chines) {
        return convert(chines, false);
    }

    public static String converterToFirstSpell(String chines) {
        return convert(chines, true);
    }

    /**
     * For example, "中A" becomes "zhongA" in full mode and "zA" in first-letter mode. The
     * non-Chinese "A" keeps its case.
     */
    private static String convert(String chines, boolean firstOnly) {
        if (chines == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String[] pinyin = null;
            try {
                // If the format exception is thrown, pinyin stays null and the char falls through
                // to being appended as is.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin == null || pinyin.length == 0) {
                sb.append(c);
            } else {
                // Takes index 0 of the returned readings; in first-letter mode, only that
                // reading's first character.
                sb.append(firstOnly ? pinyin[0].substring(0, 1) : pinyin[0]);
            }
        }
        return sb.toString();
    }
}
