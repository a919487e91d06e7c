package com.dortavia.utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;

import webapi.WebApiServer;

/** Points the app at the web-API stand-in, and waits for what the app does with its replies. */
public final class WebApi {
    /** The port that pom.xml points the JVM's HTTP proxy at. */
    private static final String PORT = "18089";

    public static void start() throws IOException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", PORT);
        try {
            WebApiServer.start(Integer.parseInt(PORT));
        } catch (BindException e) {
            // already serving, started by an earlier test in this JVM
        }
    }

    /** Waits for the app's server to get a request that starts with the prefix, and returns it. */
    public static String appServerGot(String prefix) throws InterruptedException {
        String[] found = new String[1];
        await(() -> {
            synchronized (WebApiServer.appServerRequests) {
                for (String request : WebApiServer.appServerRequests) {
                    if (request.startsWith(prefix)) {
                        found[0] = request;
                        return true;
                    }
                }
            }
            return false;
        });
        if (found[0] == null) {
            throw new AssertionError("the app's server got no " + prefix);
        }
        return found[0];
    }

    /** Whether every home row has its text. */
    public static boolean rowsFilled(MainActivity activity) {
        if (activity.itemAdapter == null) {
            return false;
        }
        for (int i = 0; i < activity.itemAdapter.getCount(); i++) {
            if (activity.itemAdapter.getItemAt(i).getState() != 1) {
                return false;
            }
        }
        return true;
    }

    /** Saves the index list as the item screens do, before the app reads it. */
    public static void saveIndex(String index) {
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "index", index);
        MyApplication.indexList = LotteryIndexUtil.getIndexList(RuntimeEnvironment.getApplication());
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Condition condition) throws InterruptedException {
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
