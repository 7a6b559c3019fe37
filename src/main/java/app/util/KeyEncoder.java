package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns the name part of an upload's object key into URL-safe text, so file names with spaces,
 * slashes or Chinese characters give keys that need no escaping in the file's URL.
 */
public class KeyEncoder {

    /**
     * URL-safe Base64 of the UTF-8 bytes, unpadded and on one line ("a b" gives "YSBi").
     */
    public static String encode(String raw) {
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
