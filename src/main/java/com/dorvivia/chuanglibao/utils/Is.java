package com.dorvivia.chuanglibao.utils;

import java.util.Collection;

/**
 * 非空判断
 */
public class Is {

    /**
     * true when the text is neither null nor empty
     */
    public static boolean isNoEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * true when the collection is neither null nor empty
     */
    public static boolean isNoEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * true when no argument is null; a text argument must also be non-empty.
     */
    public static boolean isNoEmptyAll(Object... objs) {
        for (Object obj : objs) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof CharSequence && ((CharSequence) obj).length() == 0) {
                return false;
            }
        }
        return true;
    }
}
