/*
 * Performs blocking HTTP GET or POST requests with HttpURLConnection. The public request,
 * requestAsync and get methods each start a RequestThread, which calls doRequest and then the
 * Callback. doRequest builds either the query string or the form body from a parameter map via
 * buildQuery, sets fixed headers and timeouts, and returns the body, a status text, or null on
 * failure.
 */
package com.app.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpUtil {
    /**
     * Joins every entry as key=value separated by &, in HashMap iteration order; e.g. {a=1, b=2}
     * can give a=1&b=2, and an empty map gives an empty string. Keys must be Strings, or the cast
     * throws ClassCastException.
     */
    private static String buildQuery(HashMap params, boolean logParams) {
        StringBuilder builder = new StringBuilder();
        boolean notFirst = false;
        Iterator iterator = params.keySet().iterator();

        String key;
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            if (notFirst) {
                builder.append("&");
            }

            builder.append(key + "=" + params.get(key));
            notFirst = true;
        }

        if (logParams) {
            Logger.debug("params-->" + builder.toString());
        }

        return builder.toString();
    }

    public static void request(int method, String url, HashMap params, Callback callback) {
        requestAsync(method, url, params, callback, false, false);
    }

    /**
     * Each call starts a new thread, so the callback runs on that thread, not the caller's.
     */
    public static void requestAsync(int method, String url, HashMap params, Callback callback, boolean logHeaders, boolean logParams) {
        (new RequestThread(method, url, params, logHeaders, logParams, callback)).start();
    }

    /**
     * Same as request with method 0, i.e. GET.
     */
    public static void get(String url, HashMap params, Callback callback) {
        requestAsync(0, url, params, callback, false, false);
    }

    // method: 0 = GET, 1 = POST; returns null when the request fails
    static String doRequest(int method, String address, HashMap params, boolean logHeaders, boolean logParams) {
        HttpURLConnection connection = null;
        String response = "";
        DataOutputStream output = null;
        BufferedReader reader = null;

        String result;
        try {
            URL url;
            if (method == 0) {
                if (params == null) {
                    url = new URL(address);
                } else {
                    // For GET, the parameters go into the URL; an empty map leaves a trailing ? on
                    // the address.
                    address = address + "?" + buildQuery(params, logParams);
                    url = new URL(address);
                }
            } else {
                // Any method other than 0 or 1 throws here and, like URL, connection or I/O
                // errors, ends in the catch with a null return.
                if (method != 1) {
                    throw new Exception("unsupport request method");
                }

                url = new URL(address);
            }

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("apikey", "YOUR_API_KEY");
            if (method == 0) {
                connection.setRequestMethod("GET");
            } else if (method == 1) {
                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                connection.setDoInput(true);
            }

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("charset", "utf-8");
            // Connect and read each time out after 5000 ms; a timeout throws and ends in a null
            // return.
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.connect();
            // The POST body is written after connect() and before the status is read; with null
            // params no body is sent.
            if (method == 1 && params != null) {
                output = new DataOutputStream(connection.getOutputStream());
                String query = buildQuery(params, logParams);
                output.writeBytes(query);
                output.flush();
                output.close();
            }

            if (logHeaders) {
                Map headers = connection.getHeaderFields();
                Iterator iterator = headers.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    Logger.debug(key + "," + headers.get(key));
                }

                Logger.debug(connection.getContent().toString());
            }

            // Only status 200 yields the body; any other status returns responseCode= followed by
            // the code, e.g. responseCode=404, which is not null.
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                StringBuilder builder = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                // Lines are joined without their line breaks, so a multi-line body comes back as
                // one line.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        response = builder.toString();
                        break;
                    }

                    builder.append(line);
                }
            } else {
                response = "responseCode=" + responseCode;
            }

            // The finally block still runs after this return and closes the reader, the stream and
            // the connection.
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }

                if (output != null) {
                    output.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }

        }

        // Only reached after an exception, so result is null here.
        return result;
    }
}
