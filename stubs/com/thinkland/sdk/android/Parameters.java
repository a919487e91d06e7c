// Stand-in for the Juhe data SDK (not served by any registry here): the query parameters of one request.
package com.thinkland.sdk.android;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class Parameters {
    final HashMap<String, String> values = new HashMap<String, String>();

    public void add(String key, String value) {
        try {
            values.put(key, URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
