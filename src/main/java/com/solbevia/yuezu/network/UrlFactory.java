/*
 * Collects a request's parameters in insertion order and can URL-encode each value as UTF-8 when
 * it is added.
 */
package com.solbevia.yuezu.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The string-valued parameters of a request.
 */
public class UrlFactory {

    public interface ParameterEncoder {
    }

    public static class RequestParameter {
        /**
         * Insertion order is kept. Adding a key again replaces its value but keeps the key's first
         * position.
         */
        private final Map<String, String> parameters = new LinkedHashMap<String, String>();

        /**
         * @param encode whether the value is stored URL-encoded
         */
        public void addParameter(String key, String value, boolean encode) {
            // A null value is stored as it is, without encoding.
            if (encode && value != null) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Every JVM supports UTF-8, so this exception is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }
            parameters.put(key, value);
        }
    }
}
