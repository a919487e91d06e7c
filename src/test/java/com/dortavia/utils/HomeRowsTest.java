/*
 * Checks the text each home row shows for every kind of item. Each case writes its settings to
 * preferences, saves an index list and starts MainActivity. It then waits until WebApi.rowsFilled
 * reports the rows are done and compares the row details. Further cases cover a recycled row view,
 * cached text when today's date is already saved, and the network-error and other-error texts.
 */
package com.dortavia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.app.utils.DateUtil;
import com.app.utils.PrefsUtil;
import com.dortavia.utils.api.DataFetcher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each home row: saved index -> DataFetcher query -> callback -> MainUpdateHandler -> row text. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {
    /**
     * Preferences are written and read through the Robolectric application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        WebApi.start();
    }

    /**
     * Runs WebApi.start again after every case; networkErrorTextWhenRequestsFail changes the
     * http.proxyPort system property before its rows load.
     */
    @After
    public void restoreProxy() throws Exception {
        WebApi.start();
    }

    private void save(String key, Object value) {
        PrefsUtil.putValue(context, key, value);
    }

    /**
     * Builds the activity through setup, so creation, start and resume all run before the wait.
     * Every row must reach state 1 before its detail is collected, so a row that is still loading
     * fails here instead of returning stale text. Texts come back in adapter order, which follows
     * the saved index.
     */
    private List<String> rows(String index) throws Exception {
        WebApi.saveIndex(index);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebApi.await(() -> WebApi.rowsFilled(activity));
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < activity.itemAdapter.getCount(); i++) {
            assertEquals(1, activity.itemAdapter.getItemAt(i).getState());
            texts.add(activity.itemAdapter.getItemAt(i).getDetail());
        }
        return texts;
    }

    /**
     * Only the first row is read, so callers pass an index with one entry.
     */
    private String row(String index) throws Exception {
        return rows(index).get(0);
    }

    @Test
    public void stockRowShowsTheSavedStock() throws Exception {
        save("stockcode", "sh600000");
        // The row line is built from the saved stock code and the fetched prices, while content0
        // keeps a fuller text that names the saved code.
        assertEquals("sh600000 开盘:10.50 昨收:10.40 现价:10.62 上证:3250.12 深证:10880.45", row("[0]"));
        assertTrue(PrefsUtil.getValue(context, "content0", "").toString().contains("股票名称:sh600000"));
    }

    @Test
    public void goldRow() throws Exception {
        // Both gold items appear on one line, separated by two spaces.
        assertEquals("品种:Au99.95 最新价:452.30 开盘价:450.10  品种:Au(T+D) 最新价:453.05 开盘价:451.00", row("[1]"));
    }

    @Test
    public void almanacRow() throws Exception {
        assertEquals("乙巳(蛇)年冬月廿七 宜:祭祀 出行 会友 忌:动土 破土", row("[2]"));
        assertTrue(PrefsUtil.getValue(context, "content2", "").toString().contains("阳历:" + DateUtil.getToday()));
    }

    @Test
    public void jokeRow() throws Exception {
        assertTrue(row("[3]").startsWith("老师："));
    }

    /**
     * Calls DataFetcher.queryJoke directly with a handler that records each message code. After 11
     * arrives, it sleeps half a second and idles the main looper, so any later message would also
     * be recorded. The list must then be exactly [11].
     */
    @Test
    public void jokeQueryRepliesWithTheJokeAlone() throws Exception {
        final List<Integer> replies = new ArrayList<Integer>();
        DataFetcher.queryJoke(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.what);
            }
        });
        WebApi.await(() -> replies.contains(11));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[11]", replies.toString());
    }

    @Test
    public void expressRowFollowsTheSavedNumber() throws Exception {
        save("expresscom", "sf");
        save("expressno", "SF1002003004");
        assertEquals("快件SF1002003004正在派送", row("[4]"));

        // A saved date of 0 is not today's date number, so the second load fetches for the new
        // number instead of reusing cached text the way cachedTextWhenNoRefreshIsDue does.
        save("date4", 0);
        save("expressno", "SF1002003000");
        assertEquals("暂无物流记录", row("[4]"));
    }

    @Test
    public void currencyRowConvertsTheSavedAmount() throws Exception {
        save("currencyfrom", "USD");
        save("currencyto", "CNY");
        save("currencyamount", "100");
        save("currencyfromname", "美元");
        save("currencytoname", "人民币");
        assertEquals("100美元 = 720.00人民币", row("[5]"));
    }

    @Test
    public void oilPriceRowWithProvince() throws Exception {
        save("province", "上海");
        assertEquals("0号柴油:7.52 90号:7.60 93号:7.98 97号:8.50", row("[6]"));
    }

    @Test
    public void violationRowCountsRecordsOrSaysNone() throws Exception {
        save("licenseplateprefix", "沪");
        save("licenseplate", "A12345");
        save("engineno", "E1");
        save("vin", "V1");
        assertEquals("您有 2 条违章记录", row("[7]"));
        assertTrue(PrefsUtil.getValue(context, "content7", "").toString().contains("扣3分 罚款200  是否处理：未处理"));

        save("date7", 0);
        save("licenseplate", "B99999");
        assertEquals("没有违章记录", row("[7]"));
    }

    @Test
    public void todayInHistoryRow() throws Exception {
        // The expected text is built from today's month and day, since the query follows the
        // current date.
        assertEquals("1949年" + DateUtil.getMonth() + "月" + DateUtil.getDayOfMonth() + "日 样例事件一", row("[8]"));
    }

    @Test
    public void lotteryRow() throws Exception {
        assertEquals("开奖号码:03,11,19,25,32|07,12", row("[15]"));
        assertTrue(PrefsUtil.getValue(context, "content15", "").toString().contains("开奖期数：2026147"));
    }

    /**
     * getView for position 6 makes a view, which is then passed back as the recycled view for
     * position 0; that first row must still get the lock_row_right_bg background.
     */
    @Test
    public void aRowFromIndexFiveRecycledForAnEarlyRowGetsTheEarlyBackground() throws Exception {
        WebApi.saveIndex("[1, 2, 3, 8, 9, 10, 11]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebApi.await(() -> WebApi.rowsFilled(activity));
        View row = activity.itemAdapter.getView(0, activity.itemAdapter.getView(6, null, null), null);
        assertEquals(R.drawable.lock_row_right_bg,
                shadowOf(row.findViewById(R.id.layoutContent).getBackground()).getCreatedFromResId());
    }

    @Test
    public void cachedTextWhenNoRefreshIsDue() throws Exception {
        // Saving today's date number along with a simple text makes both rows show that text with
        // no fetch.
        save("date2", DateUtil.getDateNumber());
        save("simple2", "缓存的黄历");
        save("date8", DateUtil.getDateNumber());
        save("simple8", "缓存的历史");
        assertEquals("[缓存的黄历, 缓存的历史]", rows("[2, 8]").toString());
    }

    @Test
    public void networkErrorTextWhenRequestsFail() throws Exception {
        // Port 1 makes every request fail, so each row shows the network error text.
        System.setProperty("http.proxyPort", "1");
        assertEquals("[网络异常，请稍后重试, 网络异常，请稍后重试]", rows("[0, 1]").toString());
    }

    @Test
    public void otherErrorTextOnErrorAnswers() throws Exception {
        // The stock and express requests get error answers, which show as the other-error text.
        assertEquals("[数据获取失败, 数据获取失败]", rows("[0, 4]").toString());
    }
}
