/*
 * Drives the item-list screens by tapping rows. Each case checks the row state,
 * MyApplication.indexList, the saved index and indexsize preferences, the activity started next
 * and the requests WebApiServer recorded. Plain rows toggle between added and not added and report
 * each change. Setup rows open their settings screen, and the lottery row opens a second list
 * whose rows toggle the same way.
 */
package com.dortavia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.app.utils.PrefsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class ListItemActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        WebApi.start();
    }

    /**
     * Passes no view and uses the position as the row ID, which is enough for the list's click
     * listener.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /**
     * Takes the next recorded started activity and returns its short class name, which begins with
     * a dot for classes in the app package. Returns null when nothing was started.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void plainRowsToggleBetweenAddedAndNotAdded() throws Exception {
        ListItemActivity activity = Robolectric.buildActivity(ListItemActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listItem);
        assertEquals(10, list.getAdapter().getCount());

        // Clears the recorded server requests, so appServerGot sees only what the next tap sends.
        WebApiServer.appServerRequests.clear();
        tap(list, 1);
        assertEquals(1, activity.items.get(1).getState());
        assertEquals("[1]", MyApplication.indexList.toString());
        assertEquals("[1]", PrefsUtil.getValue(app, "index", ""));
        assertEquals(1, PrefsUtil.getValue(app, "indexsize", 0));
        // Position 1 maps to index 1, whose tool ID is 303.
        assertTrue(WebApi.appServerGot("/YDIPB/API_IPB_JuHe_Addition?").contains("ToolID=303"));
        assertTrue(WebApi.appServerGot("/YDIPB/API_User_ExtensionInfo_JuHe_Tools?").contains("lToolID=303"));

        WebApiServer.appServerRequests.clear();
        tap(list, 1);
        assertEquals(0, activity.items.get(1).getState());
        assertEquals("[]", PrefsUtil.getValue(app, "index", ""));
        assertTrue(WebApi.appServerGot("/YDIPB/API_IPB_JuHe_Remove?").contains("ToolID=303"));
        // With nothing left in the list, lToolID is empty and the next parameter follows it at
        // once.
        assertTrue(WebApi.appServerGot("/YDIPB/API_User_ExtensionInfo_JuHe_Tools?").contains("lToolID=&"));
    }

    @Test
    public void setupRowsOpenTheirScreenOrAreRemovedAndLotteryOpensItsList() throws Exception {
        // Index 4 starts saved, so row 4 begins as added while rows 0, 5 and 7 do not.
        WebApi.saveIndex("[4]");
        ListItemActivity activity = Robolectric.buildActivity(ListItemActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listItem);
        String[] screens = {".StockActivity", null, null, null, null, ".CurrencyActivity", null, ".IllegalActivity"};
        for (int position : new int[] {0, 5, 7}) {
            tap(list, position);
            assertEquals(screens[position], nextStarted());
        }

        // Tapping the added setup row removes it, sets state 2 and opens nothing; tapping it again
        // opens its screen.
        tap(list, 4);
        assertEquals(null, nextStarted());
        assertEquals(2, activity.items.get(4).getState());
        assertEquals("[]", MyApplication.indexList.toString());
        tap(list, 4);
        assertEquals(".ExpressActivity", nextStarted());

        tap(list, 9);
        assertEquals(".LotteryActivity", nextStarted());
    }

    @Test
    public void lotteryRowsToggleLotteries() throws Exception {
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listLottery);

        WebApiServer.appServerRequests.clear();
        // Lottery position 6 saves index 15, which is reported with tool ID 902.
        tap(list, 6);
        assertEquals(1, activity.items.get(6).getState());
        assertEquals("[15]", PrefsUtil.getValue(app, "index", ""));
        assertTrue(WebApi.appServerGot("/YDIPB/API_IPB_JuHe_Addition?").contains("ToolID=902"));

        tap(list, 6);
        assertEquals(0, activity.items.get(6).getState());
        assertEquals("[]", PrefsUtil.getValue(app, "index", ""));
    }
}
