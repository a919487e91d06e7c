/*
 * Drives the lock screen against WebApiServer's replies and checks what it shows: clock, date, SIM
 * operator, weather, the rows named by the saved index list, battery text, the tap-through detail
 * view, the clock's teardown and the slide to unlock. Most tests set a city, then call lock(),
 * which saves the index list, builds the activity and waits until the weather text and every row
 * are filled. The proxy port is put back after each test, because one test points it at a port
 * with no server to make every request fail.
 */
package com.dortavia.utils.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.utils.DateUtil;
import com.app.utils.PrefsUtil;
import com.dortavia.utils.R;
import com.dortavia.utils.WebApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private LockActivity activity;

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        WebApi.start();
    }

    /**
     * WebApi.start() sets http.proxyPort back to the server's port and ignores the BindException
     * from the already running server, which undoes the port that unknownSimAndNoWeatherData sets.
     */
    @After
    public void restoreProxy() throws Exception {
        WebApi.start();
    }

    private LockActivity lock(String index) throws Exception {
        WebApi.saveIndex(index);
        activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        // A failed weather request still leaves text in weatherText, so this also ends when
        // requests fail; otherwise it gives up after ten seconds without failing, and the
        // assertions report what is missing.
        WebApi.await(() -> activity.weatherText.getText().length() > 0 && allRowsFilled());
        return activity;
    }

    private boolean allRowsFilled() {
        for (int i = 0; i < activity.items.size(); i++) {
            if (activity.items.get(i).getState() != 1) {
                return false;
            }
        }
        return true;
    }

    private String text(int id) {
        // The views live in the activity's window, so any attached view's root view can find them
        // by id.
        return ((TextView) activity.itemList.getRootView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsClockDateSimWeatherAndFiveRows() throws Exception {
        PrefsUtil.putValue(app, "city", "上海");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("中国移动");
        // The index list has six entries but the test expects five rows, with the lottery row last
        // at position 4 and the gold prices in row 0.
        lock("[1, 2, 3, 8, 15, 9]");

        assertTrue(text(R.id.tvLockTime).matches("\\d\\d:\\d\\d"));
        assertEquals(DateUtil.getTodayWithWeekday(), text(R.id.tvLockDate));
        assertEquals("中国移动", text(R.id.tvLockSimOperatorName));
        assertEquals("晴", text(R.id.tvLockWeather));
        assertEquals("上海 18℃", text(R.id.tvLockTemp));
        assertEquals("东北风 3级", text(R.id.tvLockWind));
        assertEquals("42：优", text(R.id.tvLockPM25));
        assertEquals(5, activity.itemAdapter.getCount());
        assertEquals("双色球", activity.items.get(4).getName());
        assertEquals("开奖号码:03,11,19,25,32|07,12", activity.items.get(4).getDetail());
        assertEquals("品种:Au99.95 最新价:452.30 开盘价:450.10  品种:Au(T+D) 最新价:453.05 开盘价:451.00",
                activity.items.get(0).getDetail());
    }

    @Test
    public void weatherForACityWithNoAirQualitySection() throws Exception {
        PrefsUtil.putValue(app, "city", "平潭县");
        lock("[]");
        assertEquals("平潭县 18℃", text(R.id.tvLockTemp));
    }

    @Test
    public void unknownSimAndNoWeatherData() throws Exception {
        PrefsUtil.putValue(app, "city", "上海");
        // No server listens on port 1, so every request sent through the proxy fails and the
        // screen must fall back to its no-data text.
        System.setProperty("http.proxyPort", "1");
        lock("[]");

        assertEquals("未知运营商", text(R.id.tvLockSimOperatorName));
        assertEquals("暂无天气数据", text(R.id.tvLockWeather));
        assertEquals("暂无天气数据", text(R.id.tvLockTemp));
    }

    @Test
    public void batteryStateFollowsBatteryBroadcasts() throws Exception {
        PrefsUtil.putValue(app, "city", "上海");
        lock("[]");
        int[][] cases = {
            {BatteryManager.BATTERY_STATUS_CHARGING, 40},
            {BatteryManager.BATTERY_STATUS_DISCHARGING, 75},
            {BatteryManager.BATTERY_STATUS_FULL, 100},
            {BatteryManager.BATTERY_STATUS_NOT_CHARGING, 90},
            {BatteryManager.BATTERY_STATUS_UNKNOWN, 0},
        };
        String[] expected = {"正在充电 40%", "剩余电量 75%", "电已充满", "未在充电", "电池状态未知"};
        for (int i = 0; i < cases.length; i++) {
            // With scale 100, level is the percentage itself, so level 40 is expected as "40%";
            // only the charging and discharging states show a number.
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra("status", cases[i][0]).putExtra("level", cases[i][1]).putExtra("scale", 100));
            // The broadcast is delivered on the main looper, so the label only changes after
            // idling it.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], text(R.id.tvLockChargeState));
        }
    }

    @Test
    public void tappingRowShowsDetailAndReportsIt() throws Exception {
        PrefsUtil.putValue(app, "city", "上海");
        lock("[1, 15]");
        // Cleared so that appServerGot can only match the request sent by this click, not ones
        // sent while the rows loaded.
        WebApiServer.appServerRequests.clear();

        // Position 1 is the second entry of the index "[1, 15]"; the view argument is null and the
        // id is 1.
        activity.itemList.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, activity.detailLayout.getVisibility());
        assertEquals(View.GONE, activity.itemList.getVisibility());
        assertEquals("双色球", text(R.id.tvDetailName));
        assertEquals(activity.items.get(1).getRemark(), text(R.id.tvDetailTime));
        assertEquals(3, activity.detailContent.getAdapter().getCount());
        assertEquals("开奖结果：03,11,19,25,32|07,12", activity.detailContent.getAdapter().getItem(1));
        assertTrue(WebApi.appServerGot("/YDIPB/API_IPB_JuHe_Detail?").contains("ToolID=902"));

        activity.titleLayout.performClick();
        assertEquals(View.VISIBLE, activity.itemList.getVisibility());
        assertEquals(View.GONE, activity.detailLayout.getVisibility());
    }

    @Test
    public void destroyStopsTheClock() throws Exception {
        PrefsUtil.putValue(app, "city", "上海");
        // setup() without lock(), so nothing waits on the network; only the handler's pending
        // message 1 is checked before and after destroy.
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
        assertTrue(controller.get().handler.hasMessages(1));
        controller.destroy();
        assertFalse(controller.get().handler.hasMessages(1));
    }

    private void slide(View slideView, float toX) {
        // A drag from x 10 to toX at 0, 50 and 100 ms, then five seconds of looper time so that
        // anything the slide posts with a delay runs before the assertions.
        long now = SystemClock.uptimeMillis();
        slideView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slideView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
        slideView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void slideUnlocksPastAThirdOfTheWidthOnly() throws Exception {
        PrefsUtil.putValue(app, "city", "上海");
        lock("[]");
        View root = activity.itemList.getRootView();
        View slideView = root.findViewById(R.id.slideView);
        int width = app.getResources().getDisplayMetrics().widthPixels;

        // For example, with a 480-pixel-wide display the first slide ends at 140 and the second at
        // 180, either side of 160, a third of the width.
        slide(slideView, width / 3 - 20);
        assertFalse(activity.isFinishing());
        assertTrue(root.isAttachedToWindow());

        slide(slideView, width / 3 + 20);
        assertTrue(activity.isFinishing());
        assertFalse(root.isAttachedToWindow());
    }
}
