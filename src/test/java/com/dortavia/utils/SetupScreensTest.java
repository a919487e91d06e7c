/*
 * Fills in each setup screen through its widgets and taps its finish button. A missing required
 * field shows a toast and keeps the screen open. A complete form saves the values to preferences,
 * starts ListItemActivity with the row number in the from extra, closes the screen and leaves that
 * row in MyApplication.indexList. The last cases check how the item list marks that row, and that
 * the title bar's back control closes a screen.
 */
package com.dortavia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.app.utils.PrefsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        WebApi.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after setSelection, so any posted selection callback runs before the
     * next step.
     */
    private static void pick(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * An unsaved key reads back as the empty string.
     */
    private Object saved(String key) {
        return PrefsUtil.getValue(app, key, "");
    }

    /** The submit went back to the item list, marked as coming from this row, and closed the screen. */
    private void assertReturnedFrom(Activity activity, int row) {
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(ListItemActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(row, back.getIntExtra("from", -1));
        assertTrue(activity.isFinishing());
        // The row is stored as a string, so it is matched as "" + row.
        assertTrue(MyApplication.indexList.contains("" + row));
    }

    @Test
    public void stockScreenSavesMarketAndCode() {
        StockActivity activity = Robolectric.buildActivity(StockActivity.class).setup().get();
        // With the code empty, finishing only shows a toast.
        tap(activity, R.id.tvStockFinish);
        assertEquals("您还未输入股票代码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        pick(activity, R.id.spinnerStockAdd, 1);
        // Spaces around the code are dropped, and market position 1 adds the sh prefix, so "
        // 600000 " becomes "sh600000".
        type(activity, R.id.editStockCode, " 600000 ");
        tap(activity, R.id.tvStockFinish);
        assertEquals("sh600000", saved("stockcode"));
        assertReturnedFrom(activity, 0);
    }

    @Test
    public void expressScreenSavesCompanyAndNumber() {
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        tap(activity, R.id.tvExpressFinish);
        assertEquals("您还未输入快递单号", ShadowToast.getTextOfLatestToast());

        // Company position 2 saves the code yt, and the number is saved as typed.
        pick(activity, R.id.spinnerExpressCom, 2);
        type(activity, R.id.editExpressNo, "YT123");
        tap(activity, R.id.tvExpressFinish);
        assertEquals("yt", saved("expresscom"));
        assertEquals("YT123", saved("expressno"));
        assertReturnedFrom(activity, 4);
    }

    @Test
    public void currencyScreenSavesBothCurrenciesAndAmount() {
        CurrencyActivity activity = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        tap(activity, R.id.tvCurrencyFinish);
        assertEquals("您还未输入转换金额", ShadowToast.getTextOfLatestToast());

        // From position 2 is EUR and to position 0 is CNY; both display names are saved beside
        // their codes.
        pick(activity, R.id.spinnerFrom, 2);
        pick(activity, R.id.spinnerTo, 0);
        type(activity, R.id.editAmount, "50");
        tap(activity, R.id.tvCurrencyFinish);
        assertEquals("EUR", saved("currencyfrom"));
        assertEquals("欧元", saved("currencyfromname"));
        assertEquals("CNY", saved("currencyto"));
        assertEquals("人民币", saved("currencytoname"));
        assertEquals("50", saved("currencyamount"));
        assertReturnedFrom(activity, 5);
    }

    @Test
    public void illegalScreenChecksPlateEngineAndVinInOrderThenSavesThemUpperCased() {
        IllegalActivity activity = Robolectric.buildActivity(IllegalActivity.class).setup().get();
        String[] toasts = {"您还未输入车牌号", "您还未输入发动机号", "您还未输入车架号"};
        int[] fields = {R.id.editIllegalLP, R.id.editIllegalEN, R.id.editIllegalVIN};
        // Each pass taps finish while the next field is still empty, expects that field's toast
        // and no saved plate, then fills the field with "ab" plus its position. This follows the
        // order in which the screen checks the fields: plate, engine, VIN.
        for (int i = 0; i < fields.length; i++) {
            tap(activity, R.id.tvIllegalFinish);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals("", saved("licenseplate"));
            type(activity, fields[i], "ab" + i);
        }

        pick(activity, R.id.spinnerIllegalLP, 1);
        pick(activity, R.id.spinnerIllegalVT, 1);
        // Entries are saved upper-cased, so "ab0" becomes "AB0". Position 1 of the plate spinner
        // gives the prefix 京 and carorg beijing, and position 1 of the vehicle type spinner gives
        // 01.
        tap(activity, R.id.tvIllegalFinish);
        assertEquals("AB0", saved("licenseplate"));
        assertEquals("AB1", saved("engineno"));
        assertEquals("AB2", saved("vin"));
        assertEquals("京", saved("licenseplateprefix"));
        assertEquals("beijing", saved("carorg"));
        assertEquals("01", saved("vehicletype"));
        assertReturnedFrom(activity, 7);
    }

    @Test
    public void flightScreenSavesNumberAndPickedDate() {
        FlightActivity activity = Robolectric.buildActivity(FlightActivity.class).setup().get();
        tap(activity, R.id.tvFlightFinish);
        assertEquals("您还未输入航班号", ShadowToast.getTextOfLatestToast());

        ((DatePicker) activity.findViewById(R.id.dateStartDate)).updateDate(2027, 0, 5);
        // The picker month is zero-based, so month 0 shows as 01, with year, month and day joined
        // by slashes.
        assertEquals("2027/01/05", activity.dateView.getText().toString());
        // The flight number is saved upper-cased.
        type(activity, R.id.editFlightNo, "mu5101");
        tap(activity, R.id.tvFlightFinish);
        assertEquals("MU5101", saved("flightno"));
        assertEquals("2027/01/05", saved("startdate"));
        assertReturnedFrom(activity, 3);
    }

    @Test
    public void itemListMarksTheRowASetupScreenReturnedFrom() {
        ActivityController<ListItemActivity> controller = Robolectric.buildActivity(ListItemActivity.class).setup();
        // Row 7 starts in state 2, and a new intent whose from extra is 7 sets it to state 1.
        assertEquals(2, controller.get().items.get(7).getState());
        controller.newIntent(new Intent(app, ListItemActivity.class).putExtra("from", 7));
        assertEquals(1, controller.get().items.get(7).getState());
    }

    @Test
    public void titleBarBackClosesTheScreen() {
        StockActivity activity = Robolectric.buildActivity(StockActivity.class).setup().get();
        // The back control is the first child of the title's parent view, and clicking it finishes
        // the screen.
        View title = activity.findViewById(R.id.tvTitle);
        assertEquals("股票", ((android.widget.TextView) title).getText().toString());
        ((ViewGroup) title.getParent()).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
