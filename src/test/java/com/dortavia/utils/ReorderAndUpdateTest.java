/*
 * Covers reordering the home list by dragging, and the two update callbacks. A drag must reorder
 * the adapter, MyApplication.indexList and the saved index together, and then resend the tool
 * list. The update callbacks must start an install view for a ready package and start nothing when
 * none is given.
 */
package com.dortavia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.utils.PrefsUtil;
import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.dortavia.utils.view.DragListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReorderAndUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        WebApi.start();
    }

    /**
     * Sends one synthetic event at x 10 and the given y; each call makes a new event whose down
     * time and event time are equal.
     */
    private static void touch(View view, int action, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void draggingARowByItsIconMovesItEverywhereAndSyncs() throws Exception {
        WebApi.saveIndex("[1, 2, 3]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DragListView list = (DragListView) activity.findViewById(R.id.listSelItem);
        View screen = activity.getWindow().getDecorView();
        // Lays out the window at 480 by 800, so the list has child views with real positions to
        // touch.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        WebApiServer.appServerRequests.clear();

        // The points sit five pixels inside the top of the first row and the bottom of the third
        // row, so each lands on its row.
        int first = list.getChildAt(0).getTop() + 5;
        int last = list.getChildAt(2).getBottom() - 5;
        touch(list, MotionEvent.ACTION_DOWN, first);
        touch(list, MotionEvent.ACTION_MOVE, last);
        touch(list, MotionEvent.ACTION_UP, last);

        assertEquals("老黄历", activity.itemAdapter.getItemAt(0).getName());
        assertEquals("黄金价格", activity.itemAdapter.getItemAt(2).getName());
        // Dragging the first row to the end turns [1, 2, 3] into [2, 3, 1], whose tool IDs are
        // 201, 101 and 303.
        assertEquals("[2, 3, 1]", MyApplication.indexList.toString());
        assertEquals("[2, 3, 1]", PrefsUtil.getValue(app, "index", ""));
        assertTrue(WebApi.appServerGot("/YDIPB/API_User_ExtensionInfo_JuHe_Tools?").contains("lToolID=201,101,303"));
    }

    @Test
    public void updateCheckInstallsADownloadedUpdateOrAsksForTheDownload() {
        // Only create runs, so itemAdapter stays null and no list is loaded.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        UpdateCheckCallback check = new UpdateCheckCallback(activity);

        // Update info without an install package starts no activity.
        check.onCheckUpdateCallback(new AppUpdateInfo(), null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(activity.itemAdapter);

        // A ready package opens with ACTION_VIEW on its file URI and the Android package MIME
        // type, and a finished download is opened the same way.
        check.onCheckUpdateCallback(null, new AppUpdateInfoForInstall("/sdcard/update.apk"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file:///sdcard/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());

        new UpdateDownloadCallback(activity).onDownloadComplete("/sdcard/new.apk");
        assertEquals("file:///sdcard/new.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
