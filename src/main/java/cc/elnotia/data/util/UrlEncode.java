/*
 * Wraps form-style URL encoding and decoding in UTF-8, turning null or empty input and any failure
 * into an empty string.
 */
package cc.elnotia.data.util;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlEncode {

    public static String encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            // Uses form encoding, so a space becomes a plus sign: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(content, "UTF-8");
        } catch (Throwable e) {
        }
        return "";
    }

    public static String decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            // A malformed escape such as "%zz" throws inside the decoder, and the method then
            // returns an empty string.
            return URLDecoder.decode(content, "UTF-8");
        } catch (Throwable e) {
        }

        return "";
    }
}
