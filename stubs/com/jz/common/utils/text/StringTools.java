// Stand-in for the maker's utility jar, which no registry serves: only the members called here.
package com.jz.common.utils.text;

public class StringTools {
    public static boolean isEmptyAndBlank(String text) {
        return text == null || text.isBlank();
    }
}
