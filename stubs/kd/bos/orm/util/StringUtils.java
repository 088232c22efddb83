// Stand-in for the Kingdee Cosmic platform.
package kd.bos.orm.util;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
