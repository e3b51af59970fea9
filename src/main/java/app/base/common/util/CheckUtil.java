/*
 * Static null and emptiness checks for collections and argument lists.
 */
package app.base.common.util;

import java.util.Collection;

/**
 * Null and emptiness checks.
 */
public class CheckUtil {

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so isNotEmpty(null) is false.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * True when every argument is non-null.
     */
    public static boolean isNotNull(Object... objects) {
        // An explicit null array counts as failing, while a call with no arguments passes the loop
        // and returns true.
        if (objects == null) {
            return false;
        }
        for (Object o : objects) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }
}
