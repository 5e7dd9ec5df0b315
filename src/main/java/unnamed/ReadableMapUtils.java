package unnamed;

import com.facebook.react.bridge.ReadableMap;

public class ReadableMapUtils {

    /**
     * True when the map holds a non-null value under the key.
     */
    public static boolean hasKey(ReadableMap map, String key) {
        return map != null && map.hasKey(key) && !map.isNull(key);
    }
}
