// Stands in for the app's API server (ApiConstants.BASE_URL): every endpoint of zentafen/net/Api.java and its web pages.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The API server on 127.0.0.1, state in memory for its run, answers in the shapes of the app's data classes
 * (code 1 success, code 0 with msg a refusal). Seed content comes from /apistub/seed.json.
 *
 * Costs and balances: a new user starts with START_CARDS dream card and START_POINTS points. Recording a dream
 * (isjie 0) is free. Interpreting one (isjie 1, or yijianwenmeng) takes one dream card, or COST_POINTS points when
 * the user has no card, and is refused when the user has neither; so a new user's first interpretation is paid by
 * the card and the second is refused (10 points < 20). Signing once a day gives SIGN_EXP experience and the reward of
 * the day's place in a seven-day cycle: 5 x day points on days 1-6, one dream card on day 7. Every LEVEL_EXP
 * experience is one level. An interpretation is answered ANSWER_DELAY_MS after it was asked: a dream's type is 0 (not
 * asked), 1 (asked, 解梦中) or 2 (answered, its interpretations are listed).
 */
public class ApiServer {
    /**
     * DAILY_EXP is only the daily experience goal that userinfo counts down from, and
     * POINTS_PER_YUAN only converts a balance to yuan in zong; neither one limits what a user can
     * earn.
     */
    static final int START_CARDS = 1, START_POINTS = 10, COST_POINTS = 20, SIGN_EXP = 10, LEVEL_EXP = 100,
            DAILY_EXP = 100, POINTS_PER_YUAN = 1000;
    /**
     * TOKEN_SECONDS is in seconds because token expiry is compared against now(), which is in
     * epoch seconds. ANSWER_DELAY_MS is in milliseconds because it is added to Dream.askedAt,
     * which holds System.currentTimeMillis().
     */
    static final long TOKEN_SECONDS = 7 * 86400L, ANSWER_DELAY_MS = 5000L;
    /**
     * DAY_TIME is the display format that fmt uses everywhere. MONTH_DAY builds the day key that
     * menglist groups dreams by, and NYR gives the calendar's full date.
     */
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            MONTH_DAY = DateTimeFormatter.ofPattern("MM月dd日"), NYR = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

    /**
     * Handlers throw this to stop a request with a refusal. handle turns it into code 0 with HTTP
     * status 200, while any other RuntimeException becomes status 500.
     */
    static class Refused extends RuntimeException {
        Refused(String msg) { super(msg); }
    }

    /**
     * There is one User per clientid. jinbi holds points, jiemengka dream cards, jingyan
     * experience, and days the current sign-in streak, which counts only while lastSign stays on
     * consecutive days.
     */
    static class User {
        final int id;
        final String clientid;
        final long ctime = now();
        /**
         * Stored from login's params argument and echoed back by later logins. It stays an empty
         * string until a login supplies one.
         */
        String params = "";
        int jinbi = START_POINTS, jiemengka = START_CARDS, jingyan, days;
        LocalDate lastSign;
        /**
         * An entry is created for any day on which today() is called, which includes every
         * userinfo call, and entries are never removed.
         */
        final Map<LocalDate, int[]> earned = new HashMap<>(); // day -> {points, experience}
        final List<Msg> msgs = new ArrayList<>();

        User(int id, String clientid) { this.id = id; this.clientid = clientid; }
        String nick() { return "梦友" + id; }
        /**
         * Integer division gives the level: 0-99 experience is level 1, 100 is level 2, and 250 is
         * level 3.
         */
        int level() { return jingyan / LEVEL_EXP + 1; }
        /**
         * An entry is created zeroed the first time each day, so readers see 0/0 for a day on
         * which nothing was earned. The day follows the server's default time zone.
         */
        int[] today() { return earned.computeIfAbsent(LocalDate.now(), k -> new int[2]); }
    }

    /**
     * askedAt is in milliseconds and stays 0 until an interpretation is paid for; ctime is in
     * seconds. jie is filled once, by ask, with the entries that detail later pages through.
     */
    static class Dream {
        final int id;
        final User user;
        final String title;
        final long ctime = now();
        long askedAt;
        final List<Object> jie = new ArrayList<>();

        Dream(int id, User user, String title) { this.id = id; this.user = user; this.title = title; }
    }

    /**
     * issys selects the list a message appears in within notices. isread starts at 0 and only
     * doread sets it to 1.
     */
    static class Msg {
        final int id, issys;
        final String nickName, title, content;
        final long ctime;
        int isread;

        Msg(int id, int issys, String nickName, String title, String content, long ctime) {
            this.id = id; this.issys = issys; this.nickName = nickName; this.title = title; this.content = content;
            this.ctime = ctime;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final long started = now();
    /**
     * Articles follow seed order. Because inputtime falls by one hour per index, that order is
     * also newest first, which getListbycid's lt cursor relies on.
     */
    private final List<JsonObject> articles = new ArrayList<>(); // newest first
    private final Map<String, User> users = new HashMap<>(); // by clientid
    /**
     * tokens and expiry share the same keys and are written together by login. Expired tokens are
     * never removed; they are only refused.
     */
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Long> expiry = new HashMap<>();
    /**
     * New dreams are appended, so the list is oldest first across all users. menglist reverses it
     * per user.
     */
    private final List<Dream> dreams = new ArrayList<>();
    private final HttpServer http;
    private final Front front;
    /**
     * A single counter gives ids to users, dreams, messages and interpretation entries, so ids are
     * unique across all kinds. The first user gets 10001, so an id of 0 never matches anything.
     */
    private int ids = 10000;

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/apistub/seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        // Article ids are 1-based positions, and inputtime counts back from the start time:
        // article 1 is one hour old, article 2 two hours old, and so on.
        JsonArray list = seed.getAsJsonArray("articles");
        for (int i = 0; i < list.size(); i++) {
            JsonObject a = list.get(i).getAsJsonObject();
            a.addProperty("id", String.valueOf(i + 1));
            a.addProperty("inputtime", started - (i + 1) * 3600L);
            articles.add(a);
        }
        // Port 0 binds the HttpServer to a free loopback port. The requested port and the one
        // actually bound both go to Front, and port() and baseUrl() report Front's port.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle); // one thread answers, so the state needs no locks
        http.start();
        front = new Front(port, http.getAddress().getPort());
    }

    /**
     * Wraps the constructor's IOException in an unchecked one, so callers need no try block.
     */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return front.port(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * Front is closed first and its IOException is ignored, so the HttpServer is always stopped,
     * with no delay.
     */
    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
    }

    /**
     * The port is the first argument or 8080. Joining the current thread blocks forever, which
     * keeps the process serving until it is killed.
     */
    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        // Collapses repeated slashes and drops a trailing .html before routing, so
        // //appapi//login/login.html is handled as /appapi/login/login.
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("\\.html$", "");
        int status = 200;
        String body, type = "application/json; charset=utf-8";
        try {
            Map<String, String> q = params(ex);
            // Only the root path returns HTML, a page chosen by the page parameter. Every other
            // path answers JSON.
            if (path.equals("/")) {
                type = "text/html; charset=utf-8";
                body = page(q);
            } else {
                Object answer = route(path, q, ex);
                if (answer == null) {
                    status = 404;
                    answer = fail("接口不存在");
                }
                body = gson.toJson(answer);
            }
        } catch (Refused e) {
            body = gson.toJson(fail(e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            body = gson.toJson(fail(e.toString()));
        }
        // The Content-Length is the UTF-8 byte count, not the character count, because each
        // Chinese character takes three bytes.
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Returns null only for a path that is not listed, which handle turns into a 404. adv3 passes
     * the seed's adConfig through unchanged.
     */
    private Object route(String path, Map<String, String> q, HttpExchange ex) {
        switch (path) {
            case "/appapi/login/login": return login(q);
            case "/appapi/wenmeng/postmeng": return postmeng(q);
            case "/appapi/wenmeng/yijianwenmeng": return yijianwenmeng(q);
            case "/appapi/wenmeng/menglist": return menglist(q);
            case "/appapi/wenmeng/detail": return detail(q);
            case "/appapi/wenmeng/detailjinghua": return detailjinghua(q);
            case "/appapi/usertask/userinfo": return userinfo(q);
            case "/appapi/usertask/sign4today": return sign4today(q);
            case "/appapi/usertask/sign": return sign(q);
            case "/appapi/index/getAppConfigv3": return appConfig(ex);
            case "/appapi/index/adv3": return ok(seed.get("adConfig"), "");
            case "/appapi/shouye/getcategory": return getcategory();
            case "/appapi/shouye/getListbycid": return getListbycid(q);
            case "/appapi/shouye/getsearch": return getsearch(q);
            case "/appapi/shouye/getArticle": return getArticle(q);
            case "/appapi/shouye/remeng": return remeng(q);
            case "/appapi/shouye/jinghuamengjing": return jinghuamengjing(q);
            case "/appapi/notice/index": return notices(q);
            case "/appapi/notice/doread": return doread(q);
            case "/appapi/xingzuo/index": return xingzuo(q);
            case "/appapi/wannianli/index": return ok(calendar(), "");
            default: return null;
        }
    }

    // ---- users and login

    /** A token this server issued, while valid, names the user; else the request's clientid does (a new one is created, as login does). */
    private User user(Map<String, String> q) {
        // A token is checked before the clientid. An absent or unknown token falls through to the
        // clientid, but a known expired token is refused rather than falling back.
        String token = q.getOrDefault("token", "");
        if (tokens.containsKey(token)) {
            if (expiry.get(token) < now()) throw new Refused("登录已过期，请重新登录");
            return tokens.get(token);
        }
        // With no token at all, a non-empty clientid is enough: it finds the user or creates one,
        // exactly as login does.
        String clientid = q.getOrDefault("clientid", "").trim();
        if (clientid.isEmpty()) throw new Refused("请先登录");
        return users.computeIfAbsent(clientid, this::newUser);
    }

    /**
     * Seeded messages are copied into each new user's inbox. Message i is dated i minutes before
     * the user's creation, so seed order comes out newest first in notices.
     */
    private User newUser(String clientid) {
        User u = new User(++ids, clientid);
        JsonArray seeded = seed.getAsJsonArray("messages");
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject m = seeded.get(i).getAsJsonObject();
            u.msgs.add(new Msg(++ids, m.get("issys").getAsInt(), str(m, "nickName"), str(m, "title"), str(m, "content"), u.ctime - i * 60L));
        }
        return u;
    }

    /**
     * A missing clientid returns a plain refusal instead of throwing. Every login adds a new token
     * and leaves earlier tokens valid until they expire.
     */
    private Object login(Map<String, String> q) {
        String clientid = q.getOrDefault("clientid", "").trim();
        if (clientid.isEmpty()) return fail("缺少设备标识");
        User u = users.computeIfAbsent(clientid, this::newUser);
        u.params = q.getOrDefault("params", u.params);
        String token = UUID.randomUUID().toString().replace("-", "");
        long expire = now() + TOKEN_SECONDS;
        tokens.put(token, u);
        expiry.put(token, expire);
        return ok(m("token", token, "user", m("app_type", q.getOrDefault("app", "android"), "ctime", u.ctime,
                "expire_time", expire, "getui_cid", "", "params", u.params, "token", token, "user_id", String.valueOf(u.id),
                "open_id", clientid, "avatar", "", "nickName", u.nick(), "utime", now())), "登录成功");
    }

    // ---- dreams and interpretations

    private Object postmeng(Map<String, String> q) {
        User u = user(q);
        String title = q.getOrDefault("title", "").trim();
        if (title.isEmpty()) return fail("请输入你要分享的梦境");
        // A title only counts as a duplicate when the same user has posted exactly the same
        // trimmed text.
        for (Dream d : dreams) if (d.user == u && d.title.equals(title)) return fail("标题相同，请勿重复提交");
        Dream d = new Dream(++ids, u, title);
        // ask runs before the dream is added, so when ask throws Refused for lack of a card or
        // points, no dream is stored. Only the exact value 1 asks; any other isjie just records
        // the dream.
        String msg = "1".equals(q.get("isjie")) ? ask(d) : "记梦成功";
        dreams.add(d);
        return ok(m("msg", msg), msg);
    }

    private Object yijianwenmeng(Map<String, String> q) {
        Dream d = dream(user(q), q);
        // A non-zero askedAt means the dream was already paid for. This check stops the same dream
        // from being charged twice.
        if (d.askedAt != 0) return fail("该梦境已在解梦中");
        String msg = ask(d);
        return ok(m("msg", msg), msg);
    }

    /** Pays for an interpretation and writes it: one entry per dictionary word found in the dream's text. */
    private String ask(Dream d) {
        User u = d.user;
        String paid;
        // A card is used before points. A new user with 1 card and 10 points pays the first
        // interpretation with the card; the second is refused, because 10 < 20. A user with no
        // card and 25 points pays 20 and keeps 5.
        if (u.jiemengka > 0) {
            u.jiemengka--;
            paid = "已使用1张解梦卡";
        } else if (u.jinbi >= COST_POINTS) {
            u.jinbi -= COST_POINTS;
            paid = "已扣除" + COST_POINTS + "积分";
        } else {
            throw new Refused("解梦卡和积分不足，签到可获得积分和解梦卡");
        }
        // Set only after payment succeeds. type() measures the answer delay from this value.
        d.askedAt = System.currentTimeMillis();
        List<String> texts = new ArrayList<>();
        // Each dictionary key contained in the title gives one entry, in the dictionary's order.
        // If no key matches, one general entry is used instead.
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("dictionary").entrySet())
            if (d.title.contains(e.getKey())) texts.add("梦中出现“" + e.getKey() + "”：" + e.getValue().getAsString());
        if (texts.isEmpty()) texts.add(seed.get("general").getAsString());
        JsonArray masters = seed.getAsJsonArray("masters");
        // The timestamp is in seconds and includes the delay, so each entry is dated at the moment
        // it becomes visible to detail.
        long answered = (d.askedAt + ANSWER_DELAY_MS) / 1000;
        for (int i = 0; i < texts.size(); i++) {
            // Masters rotate by dream id plus entry index. With 3 masters and dream 10005, entry 0
            // gets masters[0] (10005 % 3 = 0) and entry 1 gets masters[1].
            JsonObject master = masters.get((d.id + i) % masters.size()).getAsJsonObject();
            d.jie.add(m("avatar", "", "ctime", answered, "date", fmt(answered), "id", ++ids, "jie", texts.get(i),
                    "master_id", master.get("id").getAsInt(), "nickName", str(master, "nickName"), "utime", answered,
                    "level", master.get("level").getAsInt(), "levelName", str(master, "levelName"), "wmid", d.id));
        }
        // The confirmation lands in the user's issys 0 list, dated when it was asked, not when it
        // is answered.
        u.msgs.add(new Msg(++ids, 0, "解梦通知", "梦境已提交解梦", "你的梦境“" + d.title + "”已提交，解梦师正在为你解读。", now()));
        return "提交成功，" + paid + "，解梦师正在为你解梦";
    }

    private static int type(Dream d) {
        // With askedAt = 1000000, a call at 1004999 ms gives 1 and a call at 1005000 ms gives 2.
        return d.askedAt == 0 ? 0 : System.currentTimeMillis() < d.askedAt + ANSWER_DELAY_MS ? 1 : 2;
    }

    private Dream dream(User u, Map<String, String> q) {
        // An absent or non-numeric id falls back to 0, which no dream has. Another user's dream is
        // reported as not existing.
        int id = num(q, "id", 0);
        for (Dream d : dreams) if (d.user == u && d.id == id) return d;
        throw new Refused("梦境不存在");
    }

    /** The user's dreams newest first, a page of them grouped by year and day; the cursor is the last group's year and day. */
    private Object menglist(Map<String, String> q) {
        User u = user(q);
        List<Dream> mine = new ArrayList<>();
        // Inserting at index 0 reverses the oldest-first order into newest first.
        for (Dream d : dreams) if (d.user == u) mine.add(0, d);
        // These are the cursors the client got from the previous page. cursor() maps the string
        // null to empty, so the first record starts a new year group.
        String nian = cursor(q, "last_nian"), yueri = cursor(q, "last_yueri");
        List<Object> days = new ArrayList<>();
        Map<String, Object> day = null;
        List<Object> records = null;
        for (Dream d : page(mine, num(q, "page", 1), num(q, "pagesize", 10))) {
            LocalDateTime t = time(d.ctime);
            String n = String.valueOf(t.getYear()), y = t.format(MONTH_DAY);
            boolean sameDay = n.equals(nian) && y.equals(yueri);
            // The first record of a page always opens a group. If it falls on the cursor's day,
            // the group carries isnewday false, meaning it continues the previous page's last day.
            if (day == null || !sameDay) {
                records = new ArrayList<>();
                day = m("data", records, "isnewyear", String.valueOf(!n.equals(nian)), "nian", n,
                        "isnewday", String.valueOf(!sameDay), "status", "true", "yueri", y);
                days.add(day);
                nian = n;
                yueri = y;
            }
            records.add(m("ctime", d.ctime, "date", fmt(d.ctime), "id", d.id, "type", type(d),
                    "user_id", String.valueOf(u.id), "wen", d.title));
            if (d == mine.get(mine.size() - 1)) day.put("status", "false"); // the timeline ends at the oldest day
        }
        // When the page is empty, the incoming cursors are echoed back unchanged.
        return ok(m("data", days, "last_nian", nian, "last_yueri", yueri), "");
    }

    private Object detail(Map<String, String> q) {
        User u = user(q);
        Dream d = dream(u, q);
        int type = type(d);
        // Interpretations are listed only once type is 2. While the answer is pending, or when
        // nothing was asked, jie is an empty list.
        List<Object> jie = type == 2 ? page(d.jie, num(q, "page", 1), num(q, "pagesize", 10)) : new ArrayList<>();
        return ok(m("jie", jie, "wen", m("avatar", "", "date", fmt(d.ctime), "id", d.id, "level", u.level(),
                "levelName", levelName(u.level()), "nickName", u.nick(), "title", d.title, "type", type)), "");
    }

    // ---- sign-in, points, experience

    private Object sign(Map<String, String> q) {
        User u = user(q);
        LocalDate today = LocalDate.now();
        // dosign starts as 0 or 1 from today's state. Only a request with do=1 signs, and only
        // once per day.
        boolean signed = today.equals(u.lastSign);
        int dosign = signed ? 1 : 0; // 0 not signed today, 1 signed today, 2 do=1 again on a signed day
        if ("1".equals(q.get("do"))) {
            if (signed) {
                dosign = 2;
            } else {
                // The streak grows when the last sign-in was yesterday and otherwise restarts at
                // 1. For example, a user who last signed two days ago gets days = 1.
                u.days = today.minusDays(1).equals(u.lastSign) ? u.days + 1 : 1;
                u.lastSign = today;
                // The streak maps into a seven-day cycle: days 7 is place 7, which gives 0 points
                // plus a card, and days 8 is place 1 again.
                int place = (u.days - 1) % 7 + 1;
                earn(u, reward(place), SIGN_EXP);
                if (place == 7) u.jiemengka++;
                signed = true;
                dosign = 1;
            }
        }
        // A streak that is neither signed today nor continuing from yesterday is shown as 0,
        // although u.days keeps its old value until the next sign-in.
        int streak = signed || today.minusDays(1).equals(u.lastSign) ? u.days : 0;
        // Signed with streak 8 gives done 1 and place 1. Unsigned with streak 3 gives done 3 and
        // today's place 4. Unsigned with streak 7 gives done 0 and place 1, so the cycle starts
        // over.
        int done = signed ? (streak - 1) % 7 + 1 : streak % 7; // days of the current cycle already signed
        int place = signed ? done : done + 1; // today's place in the cycle
        List<Object> dayslist = new ArrayList<>();
        for (int i = 1; i <= 7; i++)
            dayslist.add(m("color", i <= done ? "red" : "gray", "day", i, "img", "", "jiemengka", i == 7 ? 1 : 0, "jifen", reward(i)));
        // Only a repeated do=1 hides the reward. A plain view before signing shows what today's
        // sign-in would give.
        boolean gain = dosign != 2;
        String msg = dosign == 2 ? "今日已签到，明日再来" : "已连续签到" + streak + "天";
        // The number of seconds from now until local midnight, when signing becomes possible
        // again.
        long overtime = Duration.between(LocalDateTime.now(), today.plusDays(1).atStartOfDay()).getSeconds();
        return ok(m("days", streak, "dayslist", dayslist, "msg", msg, "dosign", dosign, "jb", u.jinbi,
                "jiemengka", gain && place == 7 ? 1 : 0, "jingyan", gain ? SIGN_EXP : 0, "name", place == 7 ? "解梦卡" : "积分",
                "overtime", overtime, "reward", gain ? reward(place) : 0, "zong", zong(u)), msg);
    }

    /**
     * Places 1-6 give 5, 10, 15, 20, 25 and 30 points. Place 7 gives 0 points here because sign
     * adds its card separately.
     */
    private static int reward(int place) { return place == 7 ? 0 : 5 * place; }

    /**
     * Adds to the running totals and to today's tally, which userinfo reports as jifen4today and
     * jingyan4today.
     */
    private static void earn(User u, int points, int exp) {
        u.jinbi += points;
        u.jingyan += exp;
        u.today()[0] += points;
        u.today()[1] += exp;
    }

    private Object sign4today(Map<String, String> q) {
        User u = user(q);
        int count = 0;
        // Counts every known user, the caller included, whose last sign-in date is today.
        for (User other : users.values()) if (LocalDate.now().equals(other.lastSign)) count++;
        return ok(m("count", count, "zong", zong(u)), "");
    }

    private Object userinfo(Map<String, String> q) {
        User u = user(q);
        int[] today = u.today();
        int level = u.level();
        // With 130 experience the user is at level 2, jingyan_goto is 200 and jingyan_cha is 70.
        // After a sign-in of 10 experience today, jingyanchatoday is 90, and it never goes below
        // 0.
        return ok(m("avatar", "", "jifen4today", today[0], "jinbi", u.jinbi, "jingyan", u.jingyan, "jingyan4today", today[1],
                "jingyan_cha", level * LEVEL_EXP - u.jingyan, "jingyan_goto", level * LEVEL_EXP,
                "jingyanchatoday", Math.max(0, DAILY_EXP - today[1]), "level", level, "jiemengka", u.jiemengka,
                "nickName", u.nick(), "user_id", String.valueOf(u.id), "zong", zong(u)), "");
    }

    private static Map<String, Object> zong(User u) {
        // Locale.ROOT keeps the decimal point a dot. 1234 points shows as 1.23.
        return m("jinbi", u.jinbi, "rmb", String.format(Locale.ROOT, "%.2f", u.jinbi / (double) POINTS_PER_YUAN));
    }

    private String levelName(int level) {
        JsonArray names = seed.getAsJsonArray("levelNames");
        // Any level beyond the list's length reuses the last name.
        return names.get(Math.min(level, names.size()) - 1).getAsString();
    }

    // ---- messages

    private Object notices(Map<String, String> q) {
        User u = user(q);
        int issys = num(q, "issys", 0);
        List<Msg> list = new ArrayList<>();
        for (Msg msg : u.msgs) if (msg.issys == issys) list.add(msg);
        // Newest first, and a tie in ctime puts the higher id first.
        list.sort((a, b) -> a.ctime != b.ctime ? Long.compare(b.ctime, a.ctime) : b.id - a.id);
        List<Object> out = new ArrayList<>();
        for (Msg msg : page(list, num(q, "page", 1), num(q, "pagesize", 10)))
            out.add(m("avatar", "", "content", msg.content, "ctime", fmt(msg.ctime), "id", msg.id, "isread", msg.isread,
                    "issys", msg.issys, "level", 0, "nickName", msg.nickName, "title", msg.title, "user_id", String.valueOf(u.id)));
        return ok(out, "");
    }

    private Object doread(Map<String, String> q) {
        // Only the caller's own messages can be marked. Marking one that is already read just
        // repeats the write.
        Msg msg = message(user(q), num(q, "id", 0));
        if (msg == null) return fail("消息不存在");
        msg.isread = 1;
        return ok(m("msg", "已读"), "已读");
    }

    private static Msg message(User u, int id) {
        for (Msg msg : u.msgs) if (msg.id == id) return msg;
        return null;
    }

    // ---- seed content: categories, articles, hot and featured dreams, horoscope

    private Object getcategory() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            int count = 0;
            // Counts the articles of each category by comparing cid as strings.
            for (JsonObject a : articles) if (str(a, "cid").equals(str(c, "cid"))) count++;
            out.add(m("cid", str(c, "cid"), "cname", str(c, "cname"), "count", count, "description", str(c, "description"),
                    "image", "", "member_addamount", "0"));
        }
        return ok(out, "");
    }

    /** A category's articles older than the lt cursor (an inputtime; 0 for the newest), pagesize at a time. */
    private Object getListbycid(Map<String, String> q) {
        String cid = q.getOrDefault("cid", "");
        // lt is used only when it is all digits; anything else means 0, the newest page. For
        // example, passing the third article's inputtime as lt returns the next older ones.
        long lt = Long.parseLong(q.getOrDefault("lt", "0").matches("\\d+") ? q.get("lt") : "0");
        int size = num(q, "pagesize", 3), count = 0;
        List<Object> out = new ArrayList<>();
        for (JsonObject a : articles) {
            if (!str(a, "cid").equals(cid)) continue;
            count++;
            if ((lt <= 0 || a.get("inputtime").getAsLong() < lt) && out.size() < size) out.add(item(a));
        }
        // count includes articles skipped by the cursor. A past-the-end page of a real category is
        // therefore an empty success, and only an unknown cid is refused.
        return count == 0 ? fail("分类不存在") : ok(out, "");
    }

    private Object getsearch(Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "").trim();
        if (keyword.isEmpty()) return fail("请输入搜索内容");
        List<Object> found = new ArrayList<>();
        for (JsonObject a : articles)
            if (str(a, "title").contains(keyword) || str(a, "description").contains(keyword)) found.add(item(a));
        return ok(page(found, num(q, "page", 1), num(q, "pagesize", 10)), "");
    }

    private Map<String, Object> item(JsonObject a) {
        return m("cid", str(a, "cid"), "catid", str(a, "cid"), "inputtime", a.get("inputtime").getAsLong(),
                "description", str(a, "description"), "id", str(a, "id"), "url", articleUrl(a), "title", str(a, "title"));
    }

    private String articleUrl(JsonObject a) {
        // Points back at this server's root page, which page() serves for page=article.
        return baseUrl() + "?page=article&cid=" + str(a, "cid") + "&aid=" + str(a, "id");
    }

    private JsonObject article(String id) {
        for (JsonObject a : articles) if (str(a, "id").equals(id)) return a;
        return null;
    }

    private Object getArticle(Map<String, String> q) {
        // id takes precedence over aid. Related articles are every other article in the same
        // category.
        JsonObject a = article(q.getOrDefault("id", q.getOrDefault("aid", "")));
        if (a == null) return fail("文章不存在");
        String cname = "";
        for (JsonElement c : seed.getAsJsonArray("categories"))
            if (str(c.getAsJsonObject(), "cid").equals(str(a, "cid"))) cname = str(c.getAsJsonObject(), "cname");
        List<Object> relation = new ArrayList<>();
        for (JsonObject r : articles)
            if (r != a && str(r, "cid").equals(str(a, "cid")))
                relation.add(m("catid", str(r, "cid"), "id", str(r, "id"), "thumb", "", "title", str(r, "title")));
        return ok(m("bad", 0, "catid", str(a, "cid"), "cname", cname, "colr", "", "content", str(a, "content"),
                "description", str(a, "description"), "good", 0, "id", str(a, "id"), "inputtime", fmt(a.get("inputtime").getAsLong()),
                "keywords", str(a, "keywords"), "lev", "", "relation", relation, "sysadd", "", "thumb", "",
                "title", str(a, "title"), "url", articleUrl(a), "username", "解梦"), "");
    }

    private Object remeng(Map<String, String> q) {
        JsonArray hot = seed.getAsJsonArray("hot");
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < hot.size(); i++) {
            JsonObject h = hot.get(i).getAsJsonObject();
            all.add(m("catid", str(h, "catid"), "id", String.valueOf(i + 1), "thumb", "", "title", str(h, "title")));
        }
        // cycle wraps around, so asking for the page after the last returns the first again.
        return ok(cycle(all, num(q, "page", 1), num(q, "pagesize", 9)), "");
    }

    private Object jinghuamengjing(Map<String, String> q) {
        JsonArray featured = seed.getAsJsonArray("featured");
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < featured.size(); i++) {
            JsonObject f = featured.get(i).getAsJsonObject();
            all.add(m("author", str(f, "author"), "avatar", "", "ctime", featuredTime(i), "id", i + 1, "jie", str(f, "text"),
                    "level", f.get("level").getAsInt()));
        }
        return ok(cycle(all, num(q, "page", 1), num(q, "pagesize", 3)), "");
    }

    private Object detailjinghua(Map<String, String> q) {
        JsonArray featured = seed.getAsJsonArray("featured");
        // The id is a 1-based position in the seed's featured list. Anything out of range, 0
        // included, is refused.
        int i = num(q, "id", 0) - 1;
        if (i < 0 || i >= featured.size()) return fail("梦境不存在");
        JsonObject f = featured.get(i).getAsJsonObject();
        List<Object> jie = new ArrayList<>();
        JsonArray answers = f.getAsJsonArray("jie");
        for (int j = 0; j < answers.size(); j++) {
            JsonObject a = answers.get(j).getAsJsonObject();
            // master is a 1-based index into the seed's masters list.
            JsonObject master = seed.getAsJsonArray("masters").get(a.get("master").getAsInt() - 1).getAsJsonObject();
            // Answer j is dated j+1 hours after the dream. Its id joins both positions: featured
            // dream 2, answer 1 gives 201.
            long ctime = featuredTime(i) + 3600L * (j + 1);
            jie.add(m("avatar", "", "content", str(a, "content"), "ctime", ctime, "date", fmt(ctime), "id", (i + 1) * 100 + j + 1,
                    "level", master.get("level").getAsInt(), "master_id", master.get("id").getAsInt(),
                    "nickName", str(master, "nickName"), "platformid", ""));
        }
        return ok(m("jie", jie, "wen", m("avatar", "", "date", fmt(featuredTime(i)), "level", f.get("level").getAsInt(),
                "nickName", str(f, "author"), "title", str(f, "text"), "type", 2)), "");
    }

    /**
     * Featured dream i is dated i+1 days before the server started.
     */
    private long featuredTime(int i) { return started - (i + 1) * 86400L; }

    /** Today's horoscope of a sign: scores drawn from the sign and the date, texts picked by score. */
    private Object xingzuo(Map<String, String> q) {
        String pinyin = q.getOrDefault("pinyin", "");
        JsonObject signs = seed.getAsJsonObject("xingzuo"), pools = seed.getAsJsonObject("xingzuoPools");
        JsonObject sign = signs.getAsJsonObject(pinyin);
        if (sign == null) return fail("未知星座");
        String today = LocalDate.now().toString();
        // The seed comes from the sign and the date, so the same request gets the same numbers all
        // day and new ones the next day. Reordering the draws below changes every value.
        Random r = new Random((pinyin + today).hashCode());
        int zonghe = score(r), aiqing = score(r), caifu = score(r), shiye = score(r), jiankang = score(r), shangtan = score(r);
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : signs.entrySet()) names.add(str(e.getValue().getAsJsonObject(), "name"));
        JsonArray colours = pools.getAsJsonArray("yanse");
        return ok(m("aiqing", aiqing, "aiqing_text", byScore(pools.getAsJsonArray("aiqing"), aiqing), "caifu", caifu,
                "caifu_text", byScore(pools.getAsJsonArray("caifu"), caifu), "duanping", byScore(pools.getAsJsonArray("duanping"), zonghe),
                "jiankang", String.valueOf(jiankang), "jiankang_text", byScore(pools.getAsJsonArray("jiankang"), jiankang),
                "name", str(sign, "name"), "pinyin", pinyin, "shangtan", String.valueOf(shangtan), "shiyexueye", shiye,
                "shiyexueye_text", byScore(pools.getAsJsonArray("shiyexueye"), shiye), "shuzi", String.valueOf(r.nextInt(9) + 1),
                "supei", names.get(r.nextInt(names.size())), "time", today,
                "yanse", colours.get(r.nextInt(colours.size())).getAsString(), "zonghe", zonghe,
                "zonghe_text", byScore(sign.getAsJsonArray("texts"), zonghe)), "");
    }

    /**
     * Scores range from 55 to 100 inclusive.
     */
    private static int score(Random r) { return 55 + r.nextInt(46); }

    private static String byScore(JsonArray texts, int score) {
        // A score of 85 or more picks index 0, 70-84 picks index 1 and lower scores pick index 2,
        // so each pool needs at least three texts.
        return texts.get(score >= 85 ? 0 : score >= 70 ? 1 : 2).getAsString();
    }

    // ---- calendar and configs

    private Map<String, Object> calendar() {
        LocalDate d = LocalDate.now();
        // Converts today's solar date, in the server's zone, to its lunar day with the calendar
        // library.
        Lunar l = Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar();
        List<String> shichen = new ArrayList<>(), jixiong = new ArrayList<>(), shafang = new ArrayList<>(),
                shengxiao = new ArrayList<>(), shiyi = new ArrayList<>(), shiji = new ArrayList<>();
        // Each list gets one entry per period the lunar day yields, so the six lists stay
        // index-aligned.
        for (LunarTime t : l.getTimes()) {
            shichen.add(t.getGanZhi() + "时 " + t.getMinHm() + "-" + t.getMaxHm());
            jixiong.add(t.getTianShenLuck());
            shafang.add("煞" + t.getSha());
            shengxiao.add("冲" + t.getChongShengXiao());
            shiyi.add(String.join(" ", t.getYi()));
            shiji.add(String.join(" ", t.getJi()));
        }
        // List.of is copied into an ArrayList for the same reason page copies its sublist.
        return m("caishen", l.getDayPositionCaiDesc(), "caixi", new ArrayList<>(List.of("财神" + l.getDayPositionCaiDesc(), "喜神" + l.getDayPositionXiDesc())),
                "chong", "冲" + l.getDayChongDesc() + " 煞" + l.getDaySha(), "fushen", l.getDayPositionFuDesc(),
                "ji", String.join(" ", l.getDayJi()), "jishen", String.join(" ", l.getDayJiShen()), "jixiong", jixiong,
                "lunar_day", l.getDayInChinese(), "lunar_gzjn", l.getYearInGanZhi(), "lunar_gzjr", l.getDayInGanZhi(),
                "lunar_gzjy", l.getMonthInGanZhi(), "lunar_month", l.getMonthInChinese() + "月", "lunar_sx", l.getYearShengXiao(),
                "xingqi", "星期" + l.getWeekInChinese(), "zhou", "第" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周",
                "pengzu", l.getPengZuGan() + " " + l.getPengZuZhi(), "shafang", shafang, "shengxiao", shengxiao,
                "shichen", shichen, "shiershen", l.getZhiXing(), "shiji", shiji, "shiyi", shiyi,
                "tanshen", l.getDayPositionTai(), "wuxing", l.getDayNaYin(),
                "xingxiu", l.getXiu() + l.getZheng() + l.getAnimal() + "(" + l.getXiuLuck() + ")",
                "xiongshen", String.join(" ", l.getDayXiongSha()), "xishen", l.getDayPositionXiDesc(),
                "yanguiren", l.getDayPositionYangGuiDesc(), "yi", String.join(" ", l.getDayYi()),
                "yinguiren", l.getDayPositionYinGuiDesc(), "nyr", d.format(NYR),
                "zhishen", l.getDayTianShen() + "(" + l.getDayTianShenType() + ")");
    }

    private Object appConfig(HttpExchange ex) {
        // The seed object is deep-copied so the per-request fields never end up inside the shared
        // seed.
        JsonObject config = seed.getAsJsonObject("appConfig").deepCopy();
        config.addProperty("client_ip", ex.getRemoteAddress().getAddress().getHostAddress());
        config.addProperty("updatetime", started);
        return ok(config, "");
    }

    // ---- web pages (?page=...)

    private String page(Map<String, String> q) {
        // A page found under the seed's pages supplies the title and lines. The named pages below
        // then add or replace content, and any other name stays titled 页面不存在.
        String name = q.getOrDefault("page", "");
        String title = "页面不存在";
        List<String> lines = new ArrayList<>();
        JsonObject fixed = seed.getAsJsonObject("pages").getAsJsonObject(name);
        if (fixed != null) {
            title = str(fixed, "title");
            for (JsonElement e : fixed.getAsJsonArray("body")) lines.add(e.getAsString());
        }
        if (name.equals("integral")) {
            title = "积分规则";
            lines.add("每日签到获得" + SIGN_EXP + "经验；连续签到第1至6天分别获得" + reward(1) + "至" + reward(6) + "积分，第7天获得解梦卡1张。");
            lines.add("一键解梦消耗1张解梦卡，没有解梦卡时消耗" + COST_POINTS + "积分。");
            lines.add("新用户赠送解梦卡" + START_CARDS + "张、积分" + START_POINTS + "；每" + LEVEL_EXP + "经验升一级；" + POINTS_PER_YUAN + "积分折合1元。");
        } else if (name.equals("rili")) {
            Map<String, Object> c = calendar();
            title = "万年历";
            lines.add(c.get("nyr") + " " + c.get("xingqi") + " " + c.get("zhou"));
            lines.add("农历" + c.get("lunar_month") + c.get("lunar_day") + " " + c.get("lunar_gzjn") + "年 " + c.get("lunar_gzjy")
                    + "月 " + c.get("lunar_gzjr") + "日 【属" + c.get("lunar_sx") + "】");
            lines.add("宜：" + c.get("yi"));
            lines.add("忌：" + c.get("ji"));
            lines.add(c.get("chong") + " 彭祖百忌：" + c.get("pengzu"));
        } else if (name.equals("article")) {
            JsonObject a = article(q.getOrDefault("aid", ""));
            if (a != null) {
                title = str(a, "title");
                lines.add(str(a, "content"));
            }
        } else if (name.equals("notice") || name.equals("guaguale")) {
            // A failed user lookup becomes a line of text, so these pages still render with status
            // 200.
            try {
                User u = user(q);
                Msg msg = message(u, num(q, "id", 0));
                if (name.equals("guaguale")) {
                    lines.add(u.nick() + "，当前积分" + u.jinbi + "，经验" + u.jingyan + "。");
                } else if (msg != null) {
                    title = msg.title;
                    lines.add(msg.nickName + " " + fmt(msg.ctime));
                    lines.add(msg.content);
                } else {
                    title = "消息不存在";
                }
            } catch (Refused e) {
                lines.add(e.getMessage());
            }
        }
        // The title and every line pass through esc before going into the markup.
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String line : lines) html.append("<p>").append(esc(line)).append("</p>");
        return html.append("</body></html>").toString();
    }

    // ---- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments alternate key, value, and keys must be Strings. The LinkedHashMap keeps them
        // in the given order, which is also their order in the JSON.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Success and refusal differ only in code, 1 or 0. A refusal carries no data field.
     */
    static Map<String, Object> ok(Object data, String msg) { return m("code", 1, "msg", msg, "data", data); }

    static Map<String, Object> fail(String msg) { return m("code", 0, "msg", msg); }

    static long now() { return System.currentTimeMillis() / 1000; }

    /**
     * Uses the server's default zone, so dates, day groups and sign-in days all follow the same
     * zone.
     */
    static LocalDateTime time(long seconds) { return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault()); }

    static String fmt(long seconds) { return time(seconds).format(DAY_TIME); }

    /**
     * A missing key reads as an empty string instead of failing.
     */
    static String str(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : ""; }

    /**
     * The ampersand is replaced first, so the entities added for < and > are not escaped a second
     * time. Quotes are left as they are, so the output is only for element text.
     */
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static int num(Map<String, String> q, String key, int fallback) {
        String v = q.getOrDefault(key, "");
        // An optional minus and at most nine digits keep parseInt from overflowing. Values such as
        // abc or 1234567890 give the fallback.
        return v.matches("-?\\d{1,9}") ? Integer.parseInt(v) : fallback;
    }

    static String cursor(Map<String, String> q, String key) {
        String v = q.getOrDefault(key, "");
        return v.equals("null") ? "" : v;
    }

    /** Items of a 1-based page (a plain ArrayList, which Gson writes on any JDK); past the end it is empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        // A page of 0 or less counts as page 1, and a size of 0 or less counts as 1. The
        // multiplication is done in long so a huge page number cannot overflow. Page 2 of size 10
        // over 15 items starts at 10 and returns 5 items.
        int from = (int) Math.min(all.size(), (long) Math.max(page - 1, 0) * Math.max(size, 1));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    /** Items of a 1-based page that starts over after the last page (换一换). */
    static <T> List<T> cycle(List<T> all, int page, int size) {
        // The page count is rounded up, with at least 1. For 20 items at size 9 there are 3 pages:
        // page 4 wraps to 1, and page 0 maps to floorMod(-1, 3) + 1 = 3.
        int pages = Math.max(1, (all.size() + Math.max(size, 1) - 1) / Math.max(size, 1));
        return page(all, Math.floorMod(page - 1, pages) + 1, size);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), q);
        // A POST body is parsed after the query string, so a body value replaces a query value
        // with the same key.
        if ("POST".equals(ex.getRequestMethod())) parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), q);
        return q;
    }

    private static void parse(String s, Map<String, String> q) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            // A pair with no = gets an empty value. URLDecoder also turns + into a space, and a
            // repeated key keeps its last value.
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }
}
