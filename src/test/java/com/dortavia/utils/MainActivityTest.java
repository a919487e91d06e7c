/*
 * Checks MainActivity startup. With a network, it lists the saved items in saved order, registers
 * the device with the app server and starts LockService. Without a network, it shows a dialog
 * instead and builds no list.
 */
package com.dortavia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.dortavia.utils.lock.LockService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        WebApi.start();
    }

    @Test
    public void startListsSavedItemsAndStartsLockService() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Writes the index preference and reloads the static MyApplication.indexList from it, so
        // the list matches the preference before the activity starts.
        PrefsUtil.putValue(app, "index", "[1, 3, 15]");
        MyApplication.indexList = LotteryIndexUtil.getIndexList(app);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(3, activity.itemAdapter.getCount());
        assertEquals("黄金价格", activity.itemAdapter.getItemAt(0).getName());
        assertEquals("笑话", activity.itemAdapter.getItemAt(1).getName());
        assertEquals("双色球", activity.itemAdapter.getItemAt(2).getName());
        // The register request carries only the MAC that DeviceUtil reads.
        assertEquals("/YDIPB/API_User_Account_Register?Mac=02:00:00:00:00:00",
                WebApi.appServerGot("/YDIPB/API_User_Account_Register"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void startWithoutNetworkShowsDialogWhoseButtonFinishes() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtil.isNetworkConnected return false.
        shadowOf(manager).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The list adapter is never built on this path.
        assertEquals(null, activity.itemAdapter);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs the work that the button click posted, before the check that
        // the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
