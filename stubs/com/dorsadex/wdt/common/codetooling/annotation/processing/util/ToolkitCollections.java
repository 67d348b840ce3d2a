// Stand-in for the maker's com.dorsadex.wdt.common.codetooling library, which can't be had here.
package com.dorsadex.wdt.common.codetooling.annotation.processing.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Collection utilities.
 */
public final class ToolkitCollections {

    private ToolkitCollections() {
    }

    /**
     * Return a new map with every key and value of specified map mapped.
     */
    public static <K, V, K2, V2> Map<K2, V2> transformMap(Map<? extends K, ? extends V> map,
                                                          Function<? super K, ? extends K2> keyMapper,
                                                          Function<? super V, ? extends V2> valueMapper) {
        Map<K2, V2> result = new LinkedHashMap<>();
        map.forEach((key, value) -> result.put(keyMapper.apply(key), valueMapper.apply(value)));
        return result;
    }
}
