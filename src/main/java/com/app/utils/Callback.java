/*
 * Receives an HttpUtil request's outcome: a non-empty response string, or nothing.
 */
package com.app.utils;

public interface Callback {
    void onSuccess(String response);

    void onEmpty();
}
