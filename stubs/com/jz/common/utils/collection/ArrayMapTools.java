// Stand-in for the maker's utility jar, which no registry serves: only the members called here.
package com.jz.common.utils.collection;

import java.util.List;
import java.util.Map;

public class ArrayMapTools {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
