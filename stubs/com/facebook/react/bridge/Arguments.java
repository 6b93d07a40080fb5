// Stand-in for React Native's Arguments: makes the maps handed to the JS side, here plain Java maps.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    private static class JavaOnlyMap implements WritableMap {
        private final Map<String, String> entries = new LinkedHashMap<>();

        @Override
        public void putString(String key, String value) {
            entries.put(key, value);
        }

        @Override
        public String getString(String key) {
            return entries.get(key);
        }

        @Override
        public String toString() {
            return entries.toString();
        }
    }
}
