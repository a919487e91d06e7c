package com.dortavia.utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import webapi.WebApiServer;

/** Points the app at the web-API stand-in, and waits for what the app does with its replies. */
final class WebApi {
    private static HttpServer server;

    static void start() throws IOException {
        if (server == null) {
            server = WebApiServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Saves the index list as the item screens do, before the app reads it. */
    static void saveIndex(String index) {
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "index", index);
        MyApplication.indexList = LotteryIndexUtil.getIndexList(RuntimeEnvironment.getApplication());
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(10);
        }
    }
}
