/*
 * Null and emptiness checks for objects, lists, maps and string arrays, each returning a boolean.
 */
package app.util;

import java.util.List;
import java.util.Map;

/**
 * 判空工具类
 *
 */
public class EmptyChecker {
    /**
     * 当前对象是否不为空
     */
    public static boolean isNotEmpty(Object object) {
        // Besides null, the empty string and the literal text "null" count as empty; other objects
        // compare unequal to both and pass.
        return object != null && !"".equals(object) && !"null".equals(object);
    }

    /**
     * 当前列表是否不为空
     */
    public static boolean isNotEmptyList(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 当前Map是否不为空
     */
    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    /**
     * 所有参数均不为空
     */
    public static boolean allNotEmpty(String... strings) {
        if (strings == null) {
            return false;
        }
        // A zero-length array skips the loop and returns true; a single null or "" element returns
        // false.
        for (int i = 0; i < strings.length; i++) {
            if ((strings[i] == null || "".equals(strings[i]))) {
                return false;
            }
        }
        return true;
    }
}
