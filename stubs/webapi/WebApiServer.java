// Stand-in for the web APIs that DataFetcher and AppServerReports call (weather, stock, currency,
// lottery, oil price, traffic violations, the Juhe data services and the app's own server), which
// can't be reached here. It serves on 127.0.0.1 as the HTTP proxy that the app reaches through
// the JVM's http.proxyHost / http.proxyPort settings, so no URL in the app changes, and answers by
// path in each API's reply shape: values of the request come back in their fields, the other
// fields are plain sample values, and a request that lacks a value the API needs gets that API's
// error answer. Run alone: java -cp target/classes:<android-all jar> webapi.WebApiServer [port]
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebApiServer implements HttpHandler {
    /** What the app's own server was sent, as "path?query", oldest first. */
    public static final List<String> appServerRequests = Collections.synchronizedList(new ArrayList<String>());

    private static final Map<String, Double> CNY_PER_UNIT = new HashMap<String, Double>();
    private static final Map<String, JSONArray> VIOLATIONS = new HashMap<String, JSONArray>();

    static {
        CNY_PER_UNIT.put("CNY", 1.0);
        CNY_PER_UNIT.put("USD", 7.2);
        CNY_PER_UNIT.put("EUR", 7.8);
        CNY_PER_UNIT.put("JPY", 0.048);
        CNY_PER_UNIT.put("HKD", 0.92);
        CNY_PER_UNIT.put("GBP", 9.1);
        try {
            VIOLATIONS.put("沪A12345", new JSONArray()
                    .put(new JSONObject().put("date", "2026-11-03 08:15:00").put("area", "延安高架")
                            .put("act", "违反禁令标志").put("fen", 3).put("money", 200).put("handled", 0))
                    .put(new JSONObject().put("date", "2026-09-21 17:40:00").put("area", "中山北路")
                            .put("act", "违章停车").put("fen", 0).put("money", 200).put("handled", 1)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new WebApiServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("web API stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try {
            body = answer(path, query, params(query));
        } catch (JSONException e) {
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static boolean lacks(Map<String, String> params, String... keys) {
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    static String answer(String path, String query, Map<String, String> p) throws JSONException {
        if (path.startsWith("/YDIPB/")) {
            String request = path + (query == null ? "" : "?" + query);
            appServerRequests.add(request);
            System.out.println("app server got: " + request);
            return new JSONObject().put("Code", 0).toString();
        }
        switch (path) {
        case "/heweather/weather/free":
            return weather(p).toString();
        case "/apistore/stockservice/stock":
            return stock(p).toString();
        case "/apistore/currencyservice/currency":
            return currency(p).toString();
        case "/apistore/lottery/lotteryquery":
            return lottery(p).toString();
        case "/showapi_open_bus/oil_price/find":
            return oilPrice(p).toString();
        case "/netpopo/illegal/illegal":
            return violations(p).toString();
        case "/finance/gold/shgold":
            return gold().toString();
        case "/laohuangli/d":
            return almanac(p).toString();
        case "/joke/content/text.from":
            return joke().toString();
        case "/exp/index":
            return express(p).toString();
        case "/japi/toh":
            return history(p).toString();
        default:
            return null;
        }
    }

    private static JSONObject juheError(int code, String reason) throws JSONException {
        return new JSONObject().put("error_code", code).put("reason", reason);
    }

    private static JSONObject apistoreError(int code, String message) throws JSONException {
        return new JSONObject().put("errNum", code).put("errMsg", message);
    }

    private static JSONObject weather(Map<String, String> p) throws JSONException {
        JSONObject data;
        if (lacks(p, "city")) {
            data = new JSONObject().put("status", "unknown city");
        } else {
            data = new JSONObject().put("status", "ok")
                    .put("basic", new JSONObject().put("city", p.get("city")))
                    .put("now", new JSONObject()
                            .put("cond", new JSONObject().put("code", "100").put("txt", "晴"))
                            .put("tmp", "18")
                            .put("wind", new JSONObject().put("dir", "东北风").put("sc", "3")));
            // a county (县) has no air-quality section
            if (!p.get("city").endsWith("县")) {
                data.put("aqi", new JSONObject().put("city", new JSONObject().put("aqi", "60").put("pm25", "42")));
            }
        }
        return new JSONObject().put("HeWeather data service 3.0", new JSONArray().put(data));
    }

    private static JSONObject stock(Map<String, String> p) throws JSONException {
        if (lacks(p, "stockid")) {
            return apistoreError(-1, "stockid can not be empty");
        }
        JSONObject info = new JSONObject().put("name", p.get("stockid")).put("code", p.get("stockid"))
                .put("OpenningPrice", "10.50").put("closingPrice", "10.40").put("currentPrice", "10.62");
        JSONObject market = new JSONObject()
                .put("shanghai", new JSONObject().put("name", "上证指数").put("curdot", "3250.12"))
                .put("shenzhen", new JSONObject().put("name", "深证成指").put("curdot", "10880.45"));
        return apistoreError(0, "success").put("retData",
                new JSONObject().put("stockinfo", new JSONArray().put(info)).put("market", market));
    }

    private static JSONObject currency(Map<String, String> p) throws JSONException {
        Double from = CNY_PER_UNIT.get(p.get("fromCurrency"));
        Double to = CNY_PER_UNIT.get(p.get("toCurrency"));
        double amount;
        try {
            amount = Double.parseDouble(p.get("amount"));
        } catch (RuntimeException e) {
            return apistoreError(300202, "amount is not a number");
        }
        if (from == null || to == null) {
            return apistoreError(300201, "unknown currency");
        }
        // Rates come from the fixed table above, so a conversion always gives the same figure,
        // unlike a live currency service whose rates move over time; for example 100 USD to CNY
        // gives rate 7.2 / 1.0 = 7.2 and convertedamount 720.
        double rate = from / to;
        return apistoreError(0, "success").put("retData", new JSONObject()
                .put("fromCurrency", p.get("fromCurrency")).put("toCurrency", p.get("toCurrency"))
                .put("amount", amount).put("currency", rate).put("convertedamount", amount * rate));
    }

    private static JSONObject lottery(Map<String, String> p) throws JSONException {
        if (lacks(p, "lotterycode")) {
            return apistoreError(-1, "lotterycode can not be empty");
        }
        JSONObject draw = new JSONObject().put("expect", "2026147")
                .put("openCode", "03,11,19,25,32|07,12").put("openTime", "2026-12-15 21:30:00");
        return apistoreError(0, "success").put("retData", new JSONObject()
                .put("lotteryCode", p.get("lotterycode")).put("data", new JSONArray().put(draw)));
    }

    private static JSONObject oilPrice(Map<String, String> p) throws JSONException {
        if (lacks(p, "prov")) {
            return new JSONObject().put("showapi_res_code", -1).put("showapi_res_error", "prov can not be empty");
        }
        JSONObject prices = new JSONObject().put("prov", p.get("prov"))
                .put("p0", "7.52").put("p90", "7.60").put("p93", "7.98").put("p97", "8.50");
        return new JSONObject().put("showapi_res_code", 0).put("showapi_res_error", "")
                .put("showapi_res_body", new JSONObject().put("list", new JSONArray().put(prices)));
    }

    private static JSONObject violations(Map<String, String> p) throws JSONException {
        if (lacks(p, "carorg", "lsprefix", "lsnum", "engineno", "frameno")) {
            return new JSONObject().put("error", 1).put("msg", "missing vehicle information");
        }
        JSONArray records = VIOLATIONS.get(p.get("lsprefix") + p.get("lsnum"));
        return new JSONObject().put("error", 0).put("lsprefix", p.get("lsprefix")).put("lsnum", p.get("lsnum"))
                .put("data", records == null ? new JSONArray() : records);
    }

    private static JSONObject gold() throws JSONException {
        JSONObject prices = new JSONObject()
                .put("1", new JSONObject().put("variety", "Au99.95").put("latestpri", "452.30").put("openpri", "450.10"))
                .put("7", new JSONObject().put("variety", "Au(T+D)").put("latestpri", "453.05").put("openpri", "451.00"));
        return juheError(0, "SUCCESSED!").put("result", new JSONArray().put(prices));
    }

    private static JSONObject almanac(Map<String, String> p) throws JSONException {
        if (lacks(p, "date")) {
            return juheError(209601, "date can not be empty");
        }
        return juheError(0, "successed").put("result", new JSONObject().put("yangli", p.get("date"))
                .put("yinli", "乙巳(蛇)年冬月廿七").put("wuxing", "大林木").put("chongsha", "冲猪煞东")
                .put("baiji", "甲不开仓 午不苫盖").put("jishen", "天德 月德").put("yi", "祭祀 出行 会友")
                .put("xiongshen", "月破 大耗").put("ji", "动土 破土"));
    }

    private static JSONObject joke() throws JSONException {
        JSONObject joke = new JSONObject().put("content", "老师：请用“一边……一边……”造句。学生：一边是海水，一边是火焰。")
                .put("hashId", "a1").put("unixtime", 1765800000L);
        return juheError(0, "Success").put("result", new JSONObject().put("data", new JSONArray().put(joke)));
    }

    private static JSONObject express(Map<String, String> p) throws JSONException {
        if (lacks(p, "com", "no")) {
            return juheError(204301, "com and no can not be empty");
        }
        // a number ending in 0 is newly registered: no steps yet
        JSONArray steps = p.get("no").endsWith("0") ? new JSONArray() : new JSONArray()
                .put(new JSONObject().put("datetime", "2026-12-14 09:12:00").put("remark", "快件已揽收").put("zone", ""))
                .put(new JSONObject().put("datetime", "2026-12-15 02:40:00").put("remark", "快件已到达转运中心").put("zone", ""))
                .put(new JSONObject().put("datetime", "2026-12-16 08:05:00")
                        .put("remark", "快件" + p.get("no") + "正在派送").put("zone", ""));
        return juheError(0, "查询成功").put("result", new JSONObject().put("com", p.get("com"))
                .put("no", p.get("no")).put("list", steps));
    }

    private static JSONObject history(Map<String, String> p) throws JSONException {
        if (lacks(p, "month", "day")) {
            return juheError(211801, "month and day can not be empty");
        }
        String day = p.get("month") + "月" + p.get("day") + "日";
        JSONArray events = new JSONArray()
                .put(new JSONObject().put("title", "1949年" + day + " 样例事件一").put("month", p.get("month")).put("day", p.get("day")))
                .put(new JSONObject().put("title", "1978年" + day + " 样例事件二").put("month", p.get("month")).put("day", p.get("day")));
        return juheError(0, "请求成功").put("result", events);
    }
}
