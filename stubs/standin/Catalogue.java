/*
 * Answers the "medical!" and "mine!" calls it registers with the backend, with package and item
 * data read once from catalogue.json and orders, bookings and balances kept in memory. A team
 * member first asks getTjm for a code, then getTcType checks it and hands out the patientId that
 * saveItems turns into the order's id. payTheMeal settles at once for on-site payment or when
 * coupon, points and card cover the price; given an alipay amount, it keeps the Settlement under a
 * trade number until payNotify settles it. Each user holds one booking, matched to an order by
 * centre.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import standin.StandInBackend.Refusal;

/**
 * Part of the stand-in backend (see StandInBackend): centres, packages, items, team exams, self
 * tests and questionnaires, orders and payment, bookings, and each user's points, coupons and
 * exam cards. Seeded from catalogue.json; orders, bookings and balances live in memory. The
 * check-in codes are drawn here (Code 128 barcode and QR code, as Base64 PNG) and the centre and
 * self-test pictures are served with putFile.
 */
public class Catalogue {

    static final String UNPAID = "待支付";
    static final String PAID = "待体检";

    /** A package: a listed meal, a team package, or one worked out from answers. */
    static class Meal {
        String id;
        String name;
        String type;
        String intro;
        String zhjg;
        String recommended = "0";
        List<String> items = new ArrayList<>();
        /** Team packages: optional items and their special price (yhj). */
        Map<String, String> extras = new LinkedHashMap<>();
        List<String> centres = new ArrayList<>();
    }

    static class Team {
        JsonObject data;
        String tujm;
        String type;
        String tcid;
        List<String> centres;

        String get(String key) {
            return data.get(key).getAsString();
        }
    }

    /** A team member who passed getTcType: the patientId becomes the id of the team order. */
    static class Registration {
        String patientId;
        Team team;
        String tel;
    }

    static class Order {
        String id;
        String userId;
        String type;
        String fzxId;
        String tcid = "";
        String tcmc;
        List<String> items = new ArrayList<>();
        double zhjg;
        String tsje = "";
        String tel = "";
        String state = UNPAID;
        String created = StandInBackend.now();
        String ss = "0";
        Team team;
    }

    static class Booking {
        String cid;
        String date;
        String time;
        String preNo;
        String tel;
    }

    static class Coupon {
        String id;
        String amount;
        String note;
        String remake;
        LocalDate enddate;
        boolean used;
    }

    static class Card {
        String cardNo;
        String password;
        double balance;
        String note;
        String owner;
    }

    static class Wallet {
        String cardId;
        double points;
        List<Map<String, String>> history = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
    }

    /** What a payment takes from the user's balances once it is made. */
    static class Settlement {
        Order order;
        Coupon coupon;
        double points;
        Card card;
        double cardMoney;
    }

    private final StandInBackend backend;
    private final JsonObject data;
    private final Map<String, JsonObject> centres = new LinkedHashMap<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, Meal> meals = new LinkedHashMap<>();
    private final Map<String, Meal> teamMeals = new LinkedHashMap<>();
    private final Map<String, Meal> personalMeals = new LinkedHashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    /** The verification code last sent to each phone for a team code ("tel|tujm"); tests read it. */
    private final Map<String, String> teamCodes = new ConcurrentHashMap<>();
    private final Map<String, Registration> registrations = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Settlement> trades = new HashMap<>();
    private final Map<String, String> pictures = new HashMap<>();
    private final Random random = new Random();
    private String merchantKey;
    private int orderSeq = 1000;
    private int patientSeq = 5000;
    private int couponSeq = 100;
    private int tradeSeq = 0;

    Catalogue(StandInBackend backend) {
        this.backend = backend;
        data = StandInBackend.readData("catalogue.json");
        for (JsonElement e : data.getAsJsonArray("centres")) {
            JsonObject c = e.getAsJsonObject();
            centres.put(str(c, "id"), c);
            pictures.put("centre" + str(c, "id"),
                    backend.putFile("centre_" + str(c, "id") + ".png", solidPng(320, 200, str(c, "colour"))));
        }
        for (JsonElement e : data.getAsJsonArray("items")) {
            items.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("meals")) {
            Meal m = meal(e.getAsJsonObject());
            m.recommended = str(e.getAsJsonObject(), "recommended");
            m.centres = strings(e.getAsJsonObject().getAsJsonArray("centres"));
            meals.put(m.id, m);
        }
        for (JsonElement e : data.getAsJsonArray("teamMeals")) {
            Meal m = meal(e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().getAsJsonObject("extras").entrySet()) {
                m.extras.put(x.getKey(), x.getValue().getAsString());
            }
            teamMeals.put(m.id, m);
        }
        for (JsonElement e : data.getAsJsonArray("teams")) {
            Team t = new Team();
            t.data = e.getAsJsonObject();
            t.tujm = t.get("tujm");
            t.type = t.get("type");
            t.tcid = t.get("tcid");
            t.centres = strings(t.data.getAsJsonArray("centres"));
            teams.put(t.tujm, t);
        }
        for (Team t : teams.values()) {
            for (String tcid : teamPackages(t)) {
                for (String c : t.centres) {
                    if (!teamMeals.get(tcid).centres.contains(c)) {
                        teamMeals.get(tcid).centres.add(c);
                    }
                }
            }
        }
        for (Card card : StandInBackend.GSON.fromJson(data.get("cards"), Card[].class)) {
            cards.put(card.cardNo, card);
        }
        for (JsonElement e : data.getAsJsonArray("selfTests")) {
            JsonObject o = e.getAsJsonObject();
            pictures.put("test" + str(o, "type"),
                    backend.putFile("selftest_" + str(o, "type") + ".png", solidPng(160, 160, str(o, "colour"))));
        }

        on("medical!getBranchList", this::getBranchList);
        on("medical!getBranchConditions", this::getBranchConditions);
        on("medical!getBranchInfo", this::getBranchInfo);
        on("medical!getActivityMealList", this::getActivityMealList);
        on("medical!getItemsListByMeal", this::getItemsListByMeal);
        on("medical!getMealById", this::getMealById);
        on("medical!canPay", this::canPay);
        on("medical!saveItems", this::saveItems);
        on("medical!getItemsListAll", this::getItemsListAll);
        on("medical!getItemsListAllEdit", this::getItemsListAllEdit);
        on("medical!getRepeatList", this::getRepeatList);
        on("medical!getGroupMealList", this::getGroupMealList);
        on("medical!getTjm", this::getTjm);
        on("medical!getTcType", this::getTcType);
        on("medical!getTcByCode", this::getTcByCode);
        on("medical!payTheMeal", this::payTheMeal);
        on("medical!payNotify", this::payNotify);
        on("medical!getPreDateList", this::getPreDateList);
        on("medical!takeNo", this::takeNo);
        on("medical!getBookingInformation", this::getBookingInformation);
        on("medical!findPressQuestions", p -> testQuestions("pressQuestions"));
        on("medical!findSleepQuestions", p -> testQuestions("sleepQuestions"));
        on("medical!getBaseGuideMeal", this::getBaseGuideMeal);
        on("medical!getPersonalityMeal", this::getPersonalityMeal);
        on("medical!getSelfHomelList", this::getSelfHomelList);
        on("medical!getQuestions", this::getQuestions);
        on("mine!getOrderList", this::getOrderList);
        on("mine!getOrderDetails", this::getOrderDetails);
        on("mine!deleteOrder", this::deleteOrder);
        on("mine!getJfList", this::getJfList);
        on("mine!getCouponsList", this::getCouponsList);
        on("mine!getCardsList", this::getCardsList);
        on("mine!bindCard", this::bindCard);
        on("mine!getMealsList", this::getMealsList);
        on("mine!getCodes", this::getCodes);
        on("mine!getPreData", this::getPreData);
    }

    /** The verification code last sent to tel for the team code tujm: what the member reads in the text message. */
    public String sentTeamCode(String tel, String tujm) {
        return teamCodes.get(tel + "|" + tujm);
    }

    /** The name of the centre with this id, or "". */
    String centreName(String id) {
        JsonObject c = centres.get(id);
        return c == null ? "" : str(c, "fzx");
    }

    private void on(String name, StandInBackend.Action action) {
        backend.register(name, action);
    }

    // ---- centres ----

    private Object getBranchList(Map<String, String> p) {
        String area = p.get("area");
        String kind = p.get("type");
        // other "2": only the centres open at weekends
        boolean weekend = "2".equals(p.get("other"));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject c : centres.values()) {
            if ((all(area) || area.equals(str(c, "areaId"))) && (all(kind) || kind.equals(str(c, "kind")))
                    && (!weekend || "1".equals(str(c, "weekend")))) {
                chosen.add(c);
            }
        }
        boolean byPrice = "1".equals(p.get("sort"));
        chosen.sort(Comparator.comparing(c -> byPrice ? lowestPrice(str(c, "id")) : distance(c, p)));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject c : chosen) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", str(c, "id"));
            row.put("fzx", str(c, "fzx"));
            row.put("distance", distanceText(distance(c, p)));
            row.put("tel", str(c, "tel"));
            row.put("address", str(c, "address"));
            row.put("picture", pictures.get("centre" + str(c, "id")));
            rows.add(row);
        }
        return StandInBackend.page(rows, p);
    }

    private Object getBranchConditions(Map<String, String> p) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("area", choices("areas", "全部区域"));
        answer.put("type", choices("kinds", "全部类型"));
        answer.put("sort", list(list("0", "1"), list("距离最近", "价格最低")));
        answer.put("other", list(list("1", "2"), list("全部", "周末营业")));
        return answer;
    }

    /** A filter of the centre list: its ids, then its names, led by "0" for all. */
    private List<List<String>> choices(String key, String all) {
        List<String> ids = list("0");
        List<String> names = list(all);
        for (JsonElement e : data.getAsJsonArray(key)) {
            ids.add(str(e.getAsJsonObject(), "id"));
            names.add(str(e.getAsJsonObject(), "name"));
        }
        return list(ids, names);
    }

    private Object getBranchInfo(Map<String, String> p) throws Refusal {
        JsonObject c = centre(p.get("id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("introduce", str(c, "introduce"));
        answer.put("notice", str(c, "notice"));
        answer.put("pictures", list(pictures.get("centre" + str(c, "id"))));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Meal m : meals.values()) {
            if (m.centres.contains(str(c, "id"))) {
                rows.add(mealRow(m, c));
            }
        }
        answer.put("meals", rows);
        return answer;
    }

    // ---- packages and items ----

    private Object getActivityMealList(Map<String, String> p) {
        List<JsonObject> chosen = new ArrayList<>();
        if (centres.containsKey(p.get("fzxId"))) {
            chosen.add(centres.get(p.get("fzxId")));
        } else {
            for (JsonObject c : centres.values()) {
                if (str(c, "areaId").equals(p.get("areaId"))) {
                    chosen.add(c);
                }
            }
            if (chosen.isEmpty()) {
                chosen.addAll(centres.values());
            }
            Collections.sort(chosen, Comparator.comparing(c -> distance(c, p)));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject c : chosen) {
            for (Meal m : meals.values()) {
                if (m.centres.contains(str(c, "id"))) {
                    rows.add(mealRow(m, c));
                }
            }
        }
        return StandInBackend.page(rows, p);
    }

    private Map<String, String> mealRow(Meal m, JsonObject c) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", m.id);
        row.put("type", m.type);
        row.put("tjtcmc", m.name);
        row.put("tjtcjj", m.intro);
        row.put("zhjg", m.zhjg);
        row.put("tcysjg", money(listPrice(m.items)));
        row.put("recommended", m.recommended);
        row.put("tel", str(c, "tel"));
        row.put("jktjlx", "0");
        return row;
    }

    private Object getItemsListByMeal(Map<String, String> p) throws Refusal {
        Meal m = anyMeal(p.get("id"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : m.items) {
            JsonObject item = items.get(id);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("examfeeitemId", id);
            row.put("examfeeitemName", str(item, "name"));
            row.put("note", str(item, "note"));
            rows.add(row);
        }
        return rows;
    }

    private Object getMealById(Map<String, String> p) throws Refusal {
        Meal m = anyMeal(p.get("tcid"));
        Map<String, Object> answer = mealDetail(m);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : m.items) {
            Map<String, String> row = item(id);
            row.put("sfbx", "1");
            row.put("yhj", "");
            rows.add(row);
        }
        for (Map.Entry<String, String> x : m.extras.entrySet()) {
            Map<String, String> row = item(x.getKey());
            row.put("sfbx", "0");
            row.put("yhj", x.getValue());
            rows.add(row);
        }
        answer.put("items", rows);
        return answer;
    }

    private Map<String, Object> mealDetail(Meal m) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tcid", m.id);
        answer.put("tcmc", m.name);
        List<String> names = new ArrayList<>();
        for (String c : m.centres) {
            names.add(centreName(c));
        }
        answer.put("fzxs", String.join("、", names));
        answer.put("zhjg", m.zhjg);
        answer.put("tcysjg", money(listPrice(m.items)));
        answer.put("tjtcjj", m.intro);
        return answer;
    }

    /** An item of a package detail: id, name and description. */
    private Map<String, String> item(String id) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("xmid", id);
        row.put("xmmc", str(items.get(id), "name"));
        row.put("xmsm", str(items.get(id), "note"));
        return row;
    }

    private Object getItemsListAll(Map<String, String> p) {
        return itemGroups(null, null);
    }

    /** The whole item catalogue in its groups; with an order, its items are checked. */
    private List<Map<String, Object>> itemGroups(Order order, Meal pkg) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject item : items.values()) {
                if (!str(item, "group").equals(str(g, "num"))) {
                    continue;
                }
                String id = str(item, "id");
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", id);
                row.put("name", str(item, "name"));
                row.put("note", str(item, "note"));
                row.put("price", str(item, "price"));
                row.put("discount", str(item, "discount"));
                row.put("yhj", pkg != null && pkg.extras.containsKey(id) ? pkg.extras.get(id) : "");
                row.put("checked", order != null && order.items.contains(id) ? "1" : "0");
                // the package's own items cannot be taken out of an order
                row.put("cannotEdit", pkg != null && pkg.items.contains(id) ? "1" : "0");
                rows.add(row);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("printName", str(g, "printName"));
            group.put("num", str(g, "num"));
            group.put("items", rows);
            groups.add(group);
        }
        return groups;
    }

    private Object getItemsListAllEdit(Map<String, String> p) throws Refusal {
        Order o = order(p.get("patientId"));
        Meal pkg = meals(o.tcid);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("type", o.type);
        answer.put("sfts", o.team == null ? "" : o.team.get("sfts"));
        answer.put("tongLimit", o.team != null && "1".equals(o.team.get("sfts")) ? o.team.get("tongLimit") : "");
        answer.put("zxzk", o.team == null ? "1" : o.team.get("zxzk"));
        answer.put("tjid", o.id);
        answer.put("fzxId", o.fzxId);
        answer.put("zhjg", pkg == null ? "" : pkg.zhjg);
        answer.put("tcid", o.tcid);
        answer.put("items", itemGroups(o, pkg));
        return answer;
    }

    private Object getRepeatList(Map<String, String> p) {
        List<String> chosen = itemIds(p.get("itemIds"));
        Meal pkg = meals(p.get("tcId"));
        List<List<Map<String, String>>> groups = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("overlaps")) {
            List<Map<String, String>> group = new ArrayList<>();
            // only repeats that involve an item the user added, not two of the package's own
            boolean added = false;
            for (JsonElement id : e.getAsJsonArray()) {
                if (!chosen.contains(id.getAsString())) {
                    continue;
                }
                added |= pkg == null || !pkg.items.contains(id.getAsString());
                JsonObject item = items.get(id.getAsString());
                Map<String, String> row = new LinkedHashMap<>();
                row.put("itemId", id.getAsString());
                row.put("itemName", str(item, "name"));
                row.put("note", str(item, "note"));
                row.put("exams", str(item, "note"));
                row.put("unitprice", str(item, "price"));
                row.put("can_delete", pkg != null && pkg.items.contains(id.getAsString()) ? "1" : "0");
                group.add(row);
            }
            if (group.size() > 1 && added) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * The packages whose items can be added at once (idss: their item ids): with no tcId all the
     * listed ones, else those that it names (a team's tcid, ids joined by commas), team packages too.
     */
    private Object getGroupMealList(Map<String, String> p) {
        String tcId = p.getOrDefault("tcId", "");
        List<Meal> shown = new ArrayList<>(meals.values());
        if (!empty(tcId)) {
            shown.clear();
            for (String id : tcId.split(",")) {
                if (meals.containsKey(id) || teamMeals.containsKey(id)) {
                    shown.add(meals(id));
                }
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Meal m : shown) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("idss", String.join(",", m.items));
            row.put("tcmc", m.name);
            row.put("text", m.intro);
            rows.add(row);
        }
        return rows;
    }

    // ---- orders ----

    private Object canPay(Map<String, String> p) {
        String userId = p.get("id");
        String named = !empty(p.get("patientId")) ? p.get("patientId") : p.get("tjid");
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("flg", blockingOrder(userId, named) == null ? "true" : "false");
        Booking b = bookings.get(userId);
        answer.put("hospitalCode", b != null && !expired(b) ? b.cid : "");
        Order o = named == null ? null : orders.get(named);
        answer.put("code", o != null && o.userId.equals(userId) ? o.id : "");
        return answer;
    }

    /** An unpaid order of the user other than the one named, or null. */
    private Order blockingOrder(String userId, String except) {
        for (Order o : orders.values()) {
            if (o.userId.equals(userId) && !o.id.equals(except) && UNPAID.equals(o.state)) {
                return o;
            }
        }
        return null;
    }

    private Object saveItems(Map<String, String> p) throws Refusal {
        String userId = p.get("id");
        JsonObject centre = centre(p.get("fzxId"));
        double due = number(p.get("zhjg"), "价格有误");
        Meal pkg = meals(p.get("tcid"));
        List<String> ids = itemIds(p.get("items"));
        if (ids.isEmpty() && pkg != null) {
            ids = new ArrayList<>(pkg.items);
        }
        if (ids.isEmpty()) {
            throw new Refusal("请选择体检项目");
        }
        String tjid = p.get("tjid");
        Order o = empty(tjid) ? null : orders.get(tjid);
        if (o != null) {
            if (!o.userId.equals(userId)) {
                throw new Refusal("订单不存在");
            }
            if (!UNPAID.equals(o.state)) {
                throw new Refusal("订单已支付，无法修改");
            }
        } else {
            if (blockingOrder(userId, tjid) != null) {
                throw new Refusal("已有订单，无法继续购买");
            }
            o = new Order();
            Registration r = empty(tjid) ? null : registrations.get(tjid);
            if (r != null) {
                o.id = r.patientId;
                o.team = r.team;
            } else {
                o.id = "D" + (++orderSeq);
            }
            o.userId = userId;
            o.type = p.getOrDefault("type", "");
            o.tel = p.getOrDefault("tel", "");
            o.tsje = p.getOrDefault("tsje", "");
            o.tcmc = "4".equals(o.type) ? "自主定制" : "自选项目";
            orders.put(o.id, o);
        }
        if (pkg != null) {
            o.tcid = pkg.id;
            o.tcmc = pkg.name;
        }
        o.fzxId = str(centre, "id");
        o.items = ids;
        o.zhjg = due;
        return o.id;
    }

    private Object getOrderList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Order o : userOrders(p.get("id"))) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", o.id);
            row.put("tjzid", o.id);
            row.put("tjtcmc", o.tcmc);
            row.put("fzx", centreName(o.fzxId));
            row.put("zhjg", money(o.zhjg));
            row.put("ss", o.ss);
            row.put("state", o.state);
            row.put("datetime", o.created);
            row.put("canEdit", UNPAID.equals(o.state) ? "1" : "");
            rows.add(row);
        }
        return StandInBackend.page(rows, p);
    }

    /** The user's orders, newest first. */
    private List<Order> userOrders(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(userId)) {
                list.add(0, o);
            }
        }
        return list;
    }

    private Object getOrderDetails(Map<String, String> p) throws Refusal {
        Order o = order(p.get("id"));
        boolean unified = o.team != null && "1".equals(o.team.get("sfts"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (unified) {
            double limit = Double.parseDouble(o.team.get("tongLimit"));
            answer.put("yfje", money(o.zhjg > 0 ? o.zhjg + limit : Math.min(grossPrice(o), limit)));
            answer.put("tongLimit", o.team.get("tongLimit"));
        } else {
            answer.put("yfje", money(o.zhjg));
            answer.put("tongLimit", "");
        }
        answer.put("tjzxId", o.fzxId);
        answer.put("tcmc", o.tcmc);
        Booking b = bookingOf(o);
        answer.put("yyrq", b == null ? "" : b.date);
        answer.put("yysj", b == null ? "" : b.time);
        answer.put("yybh", b == null ? "" : b.preNo);
        answer.put("yyphone", b == null ? o.tel : b.tel);
        answer.put("tjsj", "");
        answer.put("branchTel", str(centres.get(o.fzxId), "tel"));
        Meal pkg = meals(o.tcid);
        answer.put("tjzhjg", !empty(o.tsje) ? o.tsje : pkg != null ? pkg.zhjg : money(o.zhjg));
        answer.put("sfts", o.team == null ? "" : o.team.get("sfts"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : o.items) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("xmmc", str(items.get(id), "name"));
            row.put("xmsm", str(items.get(id), "note"));
            rows.add(row);
        }
        answer.put("tjxm", rows);
        return answer;
    }

    /** A team order's price before the employer's share: its package and the items added to it. */
    private double grossPrice(Order o) {
        Meal pkg = meals(o.tcid);
        double sum = pkg == null ? 0 : Double.parseDouble(pkg.zhjg);
        double rate = Double.parseDouble(o.team.get("zxzk"));
        for (String id : o.items) {
            if (pkg != null && pkg.items.contains(id)) {
                continue;
            }
            JsonObject item = items.get(id);
            double price = Double.parseDouble(str(item, "price"));
            if (pkg != null && pkg.extras.containsKey(id)) {
                sum += Double.parseDouble(pkg.extras.get(id));
            } else {
                sum += "0".equals(str(item, "discount")) ? price * rate : price;
            }
        }
        return sum;
    }

    private Object deleteOrder(Map<String, String> p) throws Refusal {
        Order o = order(p.get("id"));
        if (PAID.equals(o.state)) {
            throw new Refusal("订单已支付，无法删除");
        }
        orders.remove(o.id);
        return "删除成功";
    }

    private Object getMealsList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Order o : userOrders(p.get("id"))) {
            Booking b = bookingOf(o);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", o.id);
            row.put("tjtcmc", o.tcmc);
            row.put("fzx", centreName(o.fzxId));
            row.put("zhjg", money(o.zhjg));
            row.put("preNo", b == null ? "" : b.preNo);
            row.put("datetiem", b == null ? o.created : b.date + " " + b.time);
            // the check-in code is issued once the order is paid; an unpaid row has none
            row.put("authcode", UNPAID.equals(o.state) ? "" : examNo(o));
            rows.add(row);
        }
        return StandInBackend.page(rows, p);
    }

    private Object getCodes(Map<String, String> p) throws Refusal {
        for (Order o : userOrders(p.get("appUser"))) {
            if (o.id.equals(p.get("id")) || o.tcmc.equals(p.get("id"))) {
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("barcode", Base64.getEncoder().encodeToString(barcodePng(examNo(o))));
                answer.put("authcode", Base64.getEncoder().encodeToString(qrPng(examNo(o))));
                return answer;
            }
        }
        throw new Refusal("未找到可登记的订单");
    }

    private static String examNo(Order o) {
        return "TJ" + o.id;
    }

    // ---- team exams ----

    private Object getTjm(Map<String, String> p) throws Refusal {
        Team t = team(p.get("tujm"));
        if (empty(p.get("tel"))) {
            throw new Refusal("请输入手机号");
        }
        teamCodes.put(p.get("tel") + "|" + t.tujm, String.format("%06d", random.nextInt(1000000)));
        return "验证码已发送";
    }

    private Object getTcType(Map<String, String> p) throws Refusal {
        Team t = team(p.get("tujm"));
        String tel = p.get("tel");
        String code = teamCodes.get(tel + "|" + t.tujm);
        if (code == null || !code.equals(p.get("tjm"))) {
            throw new Refusal("验证码错误");
        }
        Registration r = null;
        for (Registration x : registrations.values()) {
            if (x.team == t && x.tel.equals(tel)) {
                r = x;
            }
        }
        if (r == null) {
            r = new Registration();
            r.patientId = "P" + (++patientSeq);
            r.team = t;
            r.tel = tel;
            registrations.put(r.patientId, r);
        }
        // The package groups the member chooses from, the same at each centre.
        List<Map<String, Object>> kxlx = new ArrayList<>();
        for (JsonElement e : t.data.getAsJsonArray("groups")) {
            List<Map<String, String>> tc = new ArrayList<>();
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("tc")) {
                Map<String, String> one = new LinkedHashMap<>();
                one.put("tcjc", teamMeals.get(m.getAsString()).name);
                one.put("tjm", t.tujm + "-" + m.getAsString());
                tc.add(one);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", str(e.getAsJsonObject(), "name"));
            group.put("tc", tc);
            kxlx.add(group);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : t.centres) {
            JsonObject c = centres.get(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("name", str(c, "fzx"));
            row.put("distance", distanceText(distance(c, p)));
            if (!kxlx.isEmpty()) {
                row.put("kxlx", kxlx);
            }
            rows.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("fzxs", rows);
        answer.put("jktjlx", t.get("jktjlx"));
        answer.put("tcid", t.tcid);
        answer.put("type", t.type);
        answer.put("sfts", t.get("sfts"));
        answer.put("tel", t.get("tel"));
        answer.put("tongLimit", t.get("tongLimit"));
        answer.put("tjm", !kxlx.isEmpty() ? "" : t.tujm + "-" + (teamMeals.containsKey(t.tcid) ? t.tcid : "ZX"));
        answer.put("patientId", r.patientId);
        answer.put("zxzk", t.get("zxzk"));
        return answer;
    }

    private Object getTcByCode(Map<String, String> p) throws Refusal {
        String tjm = p.get("tjm");
        int dash = tjm.lastIndexOf('-');
        Team t = dash < 0 ? null : teams.get(tjm.substring(0, dash));
        String tcid = dash < 0 ? "" : tjm.substring(dash + 1);
        if (t == null || !teamPackages(t).contains(tcid)) {
            throw new Refusal("体检码无效");
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("id", tcid);
        answer.put("jktjlx", t.get("jktjlx"));
        answer.put("type", teamMeals.get(tcid).type);
        return answer;
    }

    private List<String> teamPackages(Team t) {
        List<String> ids = new ArrayList<>();
        if (teamMeals.containsKey(t.tcid)) {
            ids.add(t.tcid);
        }
        for (JsonElement e : t.data.getAsJsonArray("groups")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("tc")) {
                ids.add(m.getAsString());
            }
        }
        return ids;
    }

    // ---- payment ----

    private Object payTheMeal(Map<String, String> p) throws Refusal {
        String userId = p.get("id");
        Order o = empty(p.get("tjid")) ? null : orders.get(p.get("tjid"));
        if (o == null || !o.userId.equals(userId)) {
            throw new Refusal("002", "订单不存在");
        }
        if (!UNPAID.equals(o.state)) {
            throw new Refusal("002", "该订单已支付");
        }
        Wallet w = wallet(userId);
        Settlement s = new Settlement();
        s.order = o;
        if (!empty(p.get("couPonId"))) {
            for (Coupon c : w.coupons) {
                if (c.id.equals(p.get("couPonId"))) {
                    s.coupon = c;
                }
            }
            if (s.coupon == null || !"有效".equals(couponState(s.coupon))
                    || Double.parseDouble(s.coupon.note) > o.zhjg) {
                throw new Refusal("002", "优惠券不可用");
            }
        }
        s.points = amount(p.get("points"));
        if (s.points > 0 && !w.cardId.equals(p.get("jfkId"))) {
            throw new Refusal("002", "积分卡不存在");
        }
        if (s.points > w.points) {
            throw new Refusal("002", "积分不足");
        }
        s.cardMoney = amount(p.get("cardMoney"));
        if (!empty(p.get("cardId")) || s.cardMoney > 0) {
            s.card = cards.get(p.get("cardId"));
            if (s.card == null || !userId.equals(s.card.owner) || s.cardMoney > s.card.balance + 0.005) {
                throw new Refusal("002", "体检卡余额不足");
            }
        }
        double alipay = amount(p.get("alipay"));
        if ("1".equals(p.get("xczf"))) {
            settle(s);
            return "已选择现场支付";
        }
        if (alipay + amount(p.get("wechart")) > 0) {
            String tradeNo = o.id + "-" + (++tradeSeq);
            JsonObject pay = data.getAsJsonObject("pay");
            if (alipay > 0) {
                trades.put(tradeNo, s);
                Map<String, String> info = new LinkedHashMap<>();
                info.put("out_trade_no", tradeNo);
                info.put("partner", str(pay, "partner"));
                info.put("seller_id", str(pay, "seller"));
                info.put("sign", merchantKey());
                info.put("subject", o.tcmc);
                info.put("body", "体检订单" + o.id);
                info.put("notify_url", backend.url() + "medical!payNotify.action");
                return info;
            }
            Map<String, String> info = new LinkedHashMap<>();
            info.put("appId", str(pay, "appId"));
            info.put("partnerId", str(pay, "mchId"));
            info.put("prepayId", "wx" + tradeNo);
            info.put("nonceStr", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
            info.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            return info;
        }
        double coupon = s.coupon == null ? 0 : Double.parseDouble(s.coupon.amount);
        if (coupon + s.points + s.cardMoney + 0.005 < o.zhjg) {
            throw new Refusal("002", "支付金额不足，请选择支付方式");
        }
        settle(s);
        return "支付成功";
    }

    /** The payment service's notice that the payment of a trade number is made. */
    private Object payNotify(Map<String, String> p) throws Refusal {
        Settlement s = trades.remove(p.get("out_trade_no"));
        if (s == null || !"TRADE_SUCCESS".equals(p.get("trade_status"))) {
            throw new Refusal("fail");
        }
        settle(s);
        return "success";
    }

    /** Marks the order paid and takes the coupon, points and card money it used. */
    private void settle(Settlement s) {
        Wallet w = wallet(s.order.userId);
        double coupon = 0;
        if (s.coupon != null) {
            s.coupon.used = true;
            coupon = Double.parseDouble(s.coupon.amount);
        }
        if (s.points > 0) {
            w.points -= s.points;
            history(w, "-" + money(s.points), "订单" + s.order.id + "积分抵扣");
        }
        if (s.card != null) {
            s.card.balance -= s.cardMoney;
        }
        s.order.state = PAID;
        s.order.ss = money(Math.max(0, s.order.zhjg - coupon));
    }

    private String merchantKey() {
        if (merchantKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                merchantKey = Base64.getEncoder().encodeToString(
                        generator.generateKeyPair().getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return merchantKey;
    }

    // ---- booking ----

    private Object getPreDateList(Map<String, String> p) throws Refusal {
        return openDates(centre(p.get("tjzx")));
    }

    /** Dates from tomorrow on that the centre is open and not fully booked. */
    private List<String> openDates(JsonObject c) {
        JsonObject rules = data.getAsJsonObject("booking");
        List<String> dates = new ArrayList<>();
        LocalDate day = LocalDate.now();
        for (int i = 0; i < rules.get("days").getAsInt(); i++) {
            day = day.plusDays(1);
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            if (weekend && !"1".equals(str(c, "weekend"))) {
                continue;
            }
            if (booked(str(c, "id"), day.toString()) < c.get("capacity").getAsInt()) {
                dates.add(day.toString());
            }
        }
        return dates;
    }

    private int booked(String cid, String date) {
        int n = 0;
        for (Booking b : bookings.values()) {
            if (b.cid.equals(cid) && b.date.equals(date)) {
                n++;
            }
        }
        return n;
    }

    private Object takeNo(Map<String, String> p) throws Refusal {
        String userId = p.get("id");
        if (!backend.accounts.checkAuthCode(p.get("tel"), p.get("authCode"))) {
            throw new Refusal("验证码错误");
        }
        JsonObject c = centre(p.get("cid"));
        String date = p.get("preDate");
        if (date.isEmpty()) {
            throw new Refusal("请选择预约日期");
        }
        Booking old = bookings.remove(userId);
        if (!openDates(c).contains(date)) {
            if (old != null) {
                bookings.put(userId, old);
            }
            throw new Refusal("该日期不可预约，请重新选择");
        }
        JsonObject rules = data.getAsJsonObject("booking");
        JsonArray slots = rules.getAsJsonArray("slots");
        int n = booked(str(c, "id"), date);
        Booking b = new Booking();
        b.cid = str(c, "id");
        b.date = date;
        b.time = slots.get(Math.min(n / rules.get("perSlot").getAsInt(), slots.size() - 1)).getAsString();
        b.preNo = String.format("%03d", n + 1);
        b.tel = p.get("tel");
        bookings.put(userId, b);
        return "预约成功";
    }

    private boolean expired(Booking b) {
        return LocalDate.parse(b.date).isBefore(LocalDate.now());
    }

    /** The booking that goes with an order: the user's booking at the order's centre. */
    private Booking bookingOf(Order o) {
        Booking b = bookings.get(o.userId);
        return b != null && b.cid.equals(o.fzxId) ? b : null;
    }

    private Object getBookingInformation(Map<String, String> p) {
        List<Order> own = userOrders(p.get("id"));
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("pzwj", str(data.getAsJsonObject("booking"), "terms"));
        answer.put("fzxtel", own.isEmpty() ? str(data, "hotline") : str(centres.get(own.get(0).fzxId), "tel"));
        return answer;
    }

    /** The user's booking; without one, a paid order still to be booked (sfgq 2); else none. */
    private Object getPreData(Map<String, String> p) {
        Booking b = bookings.get(p.get("id"));
        if (b != null) {
            String msg = str(data.getAsJsonObject("booking"), "note").replace("{date}", b.date)
                    .replace("{time}", b.time).replace("{centre}", centreName(b.cid));
            return list(preRow(expired(b) ? "1" : "0", b.cid, b.date, b.time, b.preNo, b.tel, msg));
        }
        for (Order o : userOrders(p.get("id"))) {
            if (PAID.equals(o.state)) {
                return list(preRow("2", o.fzxId, "", "", "", o.tel, ""));
            }
        }
        return list();
    }

    private Map<String, String> preRow(String sfgq, String cid, String date, String time, String preNo,
                                       String tel, String msg) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("sfgq", sfgq);
        row.put("fzxid", cid);
        row.put("fzxname", centreName(cid));
        row.put("preDatetime", date);
        row.put("pretime", time);
        row.put("preNo", preNo);
        row.put("tel", tel);
        row.put("msg", msg);
        row.put("branchTel", str(centres.get(cid), "tel"));
        return row;
    }

    // ---- self tests and questionnaire ----

    private Object getSelfHomelList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("selfTests")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("type", str(t, "type"));
            row.put("name", str(t, "name"));
            row.put("url", pictures.get("test" + str(t, "type")));
            rows.add(row);
        }
        return rows;
    }

    private Object testQuestions(String which) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(which)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("questionId", str(e.getAsJsonObject(), "questionId"));
            row.put("description", str(e.getAsJsonObject(), "description"));
            rows.add(row);
        }
        return rows;
    }

    private Object getQuestions(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("questionId", str(q, "questionId"));
            row.put("description", str(q, "description"));
            row.put("multiSelect", str(q, "multiSelect"));
            row.put("flag", str(q, "flag"));
            List<String> options = new ArrayList<>();
            for (JsonElement o : q.getAsJsonArray("options")) {
                options.add(str(o.getAsJsonObject(), "text"));
            }
            row.put("questionOptions", options);
            rows.add(row);
        }
        return rows;
    }

    private JsonObject selfTest(String type) throws Refusal {
        for (JsonElement e : data.getAsJsonArray("selfTests")) {
            if (str(e.getAsJsonObject(), "type").equals(type)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("检测类型不存在");
    }

    private Object getBaseGuideMeal(Map<String, String> p) throws Refusal {
        JsonObject t = selfTest(p.get("type"));
        StringBuilder html = new StringBuilder("<html><body style='color:black'>");
        html.append("<h3>").append(str(t, "name")).append("</h3>");
        if (t.has("guide")) {
            html.append("<p>").append(str(t, "guide")).append("</p>");
        }
        if (t.has("meal")) {
            Meal m = meals.get(str(t, "meal"));
            html.append("<p>推荐套餐：").append(m.name).append("，￥").append(m.zhjg).append("</p><ul>");
            for (String id : m.items) {
                html.append("<li>").append(str(items.get(id), "name")).append("：")
                        .append(str(items.get(id), "note")).append("</li>");
            }
            html.append("</ul>");
        }
        html.append("</body></html>");
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("content", html.toString());
        return answer;
    }

    /** Works the package out from the answers; the same answers always give the same package. */
    private Object getPersonalityMeal(Map<String, String> p) throws Refusal {
        String type = p.get("type");
        String fzxId = p.get("fzxId");
        List<JsonObject> answers = answers(p.get("items"));
        Set<String> chosen = new LinkedHashSet<>();
        List<String> reasons = new ArrayList<>();
        String advice;
        String name;
        if ("1".equals(type)) {
            name = str(data.getAsJsonObject("personal"), "name");
            boolean any = false;
            for (JsonObject a : answers) {
                for (JsonElement e : data.getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    if (!str(q, "questionId").equals(text(a.get("questionId")))) {
                        continue;
                    }
                    List<String> picked = answerTexts(a.get("answer"));
                    for (JsonElement o : q.getAsJsonArray("options")) {
                        JsonObject option = o.getAsJsonObject();
                        if (picked.contains(str(option, "text"))) {
                            any = true;
                            List<String> added = strings(option.getAsJsonArray("items"));
                            chosen.addAll(added);
                            if (!added.isEmpty()) {
                                reasons.add(str(q, "description") + "：" + str(option, "text") + "，建议" + names(added));
                            }
                        }
                    }
                }
            }
            if (!any) {
                return noPackage("暂时没有属于您的个性套餐");
            }
            advice = reasons.isEmpty() ? "根据您的回答，建议进行基础体检。" : "根据您的回答，建议在基础体检之外关注以下项目。";
        } else {
            JsonObject t = selfTest(type);
            name = str(t, "name") + "推荐套餐";
            if (t.has("meal")) {
                Meal m = meals.get(str(t, "meal"));
                return personalAnswer(m, str(t, "guide"), list(str(t, "name") + "：" + m.name));
            }
            if ("2".equals(type)) {
                double deviation = answers.isEmpty() ? 0 : number(text(answers.get(0).get("answer")), "测试数据有误");
                JsonObject rule = data.getAsJsonObject("obesity").getAsJsonObject(deviation >= 0 ? "over" : "under");
                chosen.addAll(strings(rule.getAsJsonArray("items")));
                reasons.addAll(strings(rule.getAsJsonArray("tj")));
                advice = str(rule, "advice").replace("{value}",
                        new BigDecimal(Math.abs(deviation)).setScale(1, RoundingMode.HALF_UP).toPlainString() + "%");
            } else {
                JsonArray questions = data.getAsJsonArray("3".equals(type) ? "pressQuestions" : "sleepQuestions");
                for (JsonObject a : answers) {
                    for (JsonElement e : questions) {
                        JsonObject q = e.getAsJsonObject();
                        if (str(q, "questionId").equals(text(a.get("questionId")))
                                && answerTexts(a.get("answer")).contains("是")) {
                            chosen.addAll(strings(q.getAsJsonArray("items")));
                            reasons.add(str(q, "tj"));
                        }
                    }
                }
                if (chosen.isEmpty()) {
                    return noPackage("您的状态良好，暂无需要特别关注的项目，建议每年进行一次基础体检。");
                }
                advice = "根据您的测试结果，建议在基础体检之外关注以下项目。";
            }
        }
        List<String> ids = new ArrayList<>();
        Set<String> wanted = new LinkedHashSet<>(strings(data.getAsJsonObject("personal").getAsJsonArray("base")));
        wanted.addAll(chosen);
        for (String id : items.keySet()) {
            if (wanted.contains(id)) {
                ids.add(id);
            }
        }
        String key = fzxId + "|" + name + "|" + String.join(",", ids);
        String tcid = "GX" + String.format("%08X", key.hashCode());
        Meal m = personalMeals.get(tcid);
        if (m == null) {
            m = new Meal();
            m.id = tcid;
            m.name = name;
            m.items = ids;
            m.zhjg = money(listPrice(ids));
            m.intro = "根据您的" + ("1".equals(type) ? "问卷" : "测试") + "结果组合的套餐，共" + ids.size() + "项。";
            if (centres.containsKey(fzxId)) {
                m.centres.add(fzxId);
            } else {
                m.centres.addAll(centres.keySet());
            }
            personalMeals.put(tcid, m);
        }
        return personalAnswer(m, advice, reasons);
    }

    private Map<String, Object> personalAnswer(Meal m, String advice, List<String> reasons) {
        Map<String, Object> answer = mealDetail(m);
        answer.put("ycjy", advice);
        answer.put("tj", reasons);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : m.items) {
            Map<String, String> row = item(id);
            row.put("xmyhj", str(items.get(id), "price"));
            rows.add(row);
        }
        answer.put("items", rows);
        return answer;
    }

    private Map<String, Object> noPackage(String advice) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tcid", "");
        answer.put("tcysjg", "0");
        answer.put("ycjy", advice);
        answer.put("tj", list());
        answer.put("items", list());
        return answer;
    }

    /** The answers in items (a JSON array, or empty): those of {questionId, answer} that have one. */
    private static List<JsonObject> answers(String json) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = StandInBackend.GSON.fromJson(json, JsonArray.class);
        for (JsonElement e : all == null ? new JsonArray() : all) {
            if (e.getAsJsonObject().has("answer")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** An answer as option texts: a JSON array of texts, or one text. */
    private static List<String> answerTexts(JsonElement answer) {
        return answer.isJsonArray() ? strings(answer.getAsJsonArray()) : list(answer.getAsString());
    }

    private String names(List<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            names.add(str(items.get(id), "name"));
        }
        return String.join("、", names);
    }

    // ---- points, coupons and cards ----

    /** The user's balances, seeded from catalogue.json on first use. */
    private Wallet wallet(String userId) {
        Wallet w = wallets.get(userId);
        if (w == null) {
            JsonObject seed = data.getAsJsonObject("wallet");
            w = new Wallet();
            w.cardId = "JF" + userId;
            w.points = Double.parseDouble(str(seed, "points"));
            history(w, "+" + str(seed, "points"), str(seed, "pointsNote"));
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                JsonObject o = e.getAsJsonObject();
                Coupon c = new Coupon();
                c.id = "Q" + (++couponSeq);
                c.amount = str(o, "amount");
                c.note = str(o, "note");
                c.remake = str(o, "remake");
                c.enddate = LocalDate.now().plusDays(o.get("days").getAsInt());
                w.coupons.add(c);
            }
            wallets.put(userId, w);
        }
        return w;
    }

    private void history(Wallet w, String change, String note) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("limit", change);
        row.put("operationTime", StandInBackend.now());
        row.put("memotext", note);
        w.history.add(0, row);
    }

    private Object getJfList(Map<String, String> p) {
        Wallet w = wallet(p.get("id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("jf", money(w.points));
        answer.put("cardId", w.cardId);
        answer.put("resultlist", StandInBackend.page(w.history, p));
        return answer;
    }

    private static String couponState(Coupon c) {
        return c.used ? "已使用" : c.enddate.isBefore(LocalDate.now()) ? "已过期" : "有效";
    }

    private Object getCouponsList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Coupon c : wallet(p.get("id")).coupons) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("amount", c.amount);
            row.put("state", couponState(c));
            row.put("enddate", c.enddate.toString());
            row.put("remake", c.remake);
            row.put("note", c.note);
            rows.add(row);
        }
        return StandInBackend.page(rows, p);
    }

    private Object getCardsList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.owner != null && c.owner.equals(p.get("id"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", c.cardNo);
                row.put("cardNo", c.cardNo);
                row.put("note", c.note);
                row.put("blanceLimit", money(c.balance));
                rows.add(row);
            }
        }
        return StandInBackend.page(rows, p);
    }

    private Object bindCard(Map<String, String> p) throws Refusal {
        Card c = cards.get(p.get("cardNo"));
        if (c == null || !c.password.equals(p.get("passward"))) {
            throw new Refusal("卡号或密码错误");
        }
        if (c.owner != null) {
            throw new Refusal(c.owner.equals(p.get("id")) ? "该卡已绑定" : "该卡已被他人绑定");
        }
        c.owner = p.get("id");
        return "绑定成功";
    }

    // ---- helpers ----

    private Meal meal(JsonObject o) {
        Meal m = new Meal();
        m.id = str(o, "id");
        m.name = str(o, "tjtcmc");
        m.type = str(o, "type");
        m.intro = str(o, "tjtcjj");
        m.zhjg = str(o, "zhjg");
        m.items = strings(o.getAsJsonArray("items"));
        return m;
    }

    /** Any package by id, or null. */
    private Meal meals(String id) {
        if (empty(id)) {
            return null;
        }
        Meal m = meals.get(id);
        if (m == null) {
            m = teamMeals.get(id);
        }
        return m != null ? m : personalMeals.get(id);
    }

    private Meal anyMeal(String id) throws Refusal {
        Meal m = meals(id);
        if (m == null) {
            throw new Refusal("套餐不存在");
        }
        return m;
    }

    private JsonObject centre(String id) throws Refusal {
        JsonObject c = centres.get(id);
        if (c == null) {
            throw new Refusal("请选择体检中心");
        }
        return c;
    }

    private Team team(String tujm) throws Refusal {
        Team t = tujm == null ? null : teams.get(tujm.trim());
        if (t == null) {
            throw new Refusal("团检码不存在");
        }
        return t;
    }

    private Order order(String id) throws Refusal {
        Order o = orders.get(id);
        if (o == null) {
            throw new Refusal("订单不存在");
        }
        return o;
    }

    /** The known item ids in a comma-joined list, in order, without repeats. */
    private List<String> itemIds(String joined) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : joined.split(",")) {
            if (items.containsKey(id.trim())) {
                ids.add(id.trim());
            }
        }
        return new ArrayList<>(ids);
    }

    private double listPrice(List<String> ids) {
        double sum = 0;
        for (String id : ids) {
            sum += Double.parseDouble(str(items.get(id), "price"));
        }
        return sum;
    }

    private double lowestPrice(String centreId) {
        double low = Double.MAX_VALUE;
        for (Meal m : meals.values()) {
            if (m.centres.contains(centreId)) {
                low = Math.min(low, Double.parseDouble(m.zhjg));
            }
        }
        return low;
    }

    /** Kilometres from the caller's position (x latitude, y longitude), or MAX_VALUE if unknown. */
    private static double distance(JsonObject c, Map<String, String> p) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(p.get("x"));
            lon = Double.parseDouble(p.get("y"));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
        if (lat == 0 && lon == 0) {
            return Double.MAX_VALUE;
        }
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(c.get("lat").getAsDouble());
        double dLa = la2 - la1;
        double dLo = Math.toRadians(c.get("lon").getAsDouble() - lon);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String distanceText(double km) {
        if (km == Double.MAX_VALUE) {
            return "";
        }
        if (km < 1) {
            return Math.round(km * 1000) + "m";
        }
        return new BigDecimal(km).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    @SafeVarargs
    private static <T> List<T> list(T... values) {
        List<T> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String text(JsonElement e) {
        return e == null ? "" : e.getAsString();
    }

    private static boolean all(String filter) {
        return filter == null || filter.isEmpty() || "0".equals(filter);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static double number(String s, String message) throws Refusal {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new Refusal(message);
        }
    }

    /** A money field of payTheMeal: "0.00" style text; missing or unreadable counts as 0. */
    private static double amount(String s) {
        try {
            return Math.max(0, Double.parseDouble(s));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Money as the app's screens parse it: plain number text, at most two decimals ("128.5"). */
    static String money(double v) {
        BigDecimal d = new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    // ---- pictures: PNG, Code 128 and QR ----

    /** A plain one-colour picture (colour as RRGGBB). */
    static byte[] solidPng(int width, int height, String colour) {
        int rgb = Integer.parseInt(colour, 16);
        byte[] row = new byte[width * 3];
        for (int x = 0; x < width; x++) {
            row[x * 3] = (byte) (rgb >> 16);
            row[x * 3 + 1] = (byte) (rgb >> 8);
            row[x * 3 + 2] = (byte) rgb;
        }
        byte[][] rows = new byte[height][];
        for (int y = 0; y < height; y++) {
            rows[y] = row;
        }
        return png(width, height, 2, rows);
    }

    /** Black and white modules as an 8-bit grey PNG, scale pixels per module. */
    private static byte[] modulesPng(boolean[][] dark, int scaleX, int scaleY) {
        int width = dark[0].length * scaleX;
        int height = dark.length * scaleY;
        byte[][] rows = new byte[height][];
        for (int y = 0; y < height; y++) {
            byte[] row = new byte[width];
            for (int x = 0; x < width; x++) {
                row[x] = dark[y / scaleY][x / scaleX] ? 0 : (byte) 0xFF;
            }
            rows[y] = row;
        }
        return png(width, height, 0, rows);
    }

    private static byte[] png(int width, int height, int colourType, byte[][] rows) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (byte[] row : rows) {
                raw.write(0);
                raw.write(row);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                packed.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, (byte) colourType, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Bar and space widths of the Code 128 symbols 0..106 (106 is the stop). */
    private static final String[] CODE128 = {
        "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
        "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
        "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
        "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
        "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
        "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
        "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
        "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
        "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
        "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
        "114131", "311141", "411131", "211412", "211214", "211232", "2331112"};

    /** A Code 128 (set B) barcode of the text. */
    static byte[] barcodePng(String text) {
        List<Integer> symbols = new ArrayList<>();
        symbols.add(104);
        int check = 104;
        for (int i = 0; i < text.length(); i++) {
            int v = text.charAt(i) - 32;
            symbols.add(v);
            check += v * (i + 1);
        }
        symbols.add(check % 103);
        symbols.add(106);
        List<Boolean> bars = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            bars.add(false);
        }
        for (int s : symbols) {
            String widths = CODE128[s];
            for (int i = 0; i < widths.length(); i++) {
                for (int w = 0; w < widths.charAt(i) - '0'; w++) {
                    bars.add(i % 2 == 0);
                }
            }
        }
        for (int i = 0; i < 10; i++) {
            bars.add(false);
        }
        boolean[][] dark = new boolean[1][bars.size()];
        for (int i = 0; i < bars.size(); i++) {
            dark[0][i] = bars.get(i);
        }
        return modulesPng(dark, 2, 80);
    }

    /** A version 2 QR code (error correction L, byte mode, mask 0) of up to 32 bytes. */
    static byte[] qrPng(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int dataLength = 34;
        int ecLength = 10;
        int size = 25;
        // data codewords: mode 0100, 8-bit count, the bytes, terminator, padding
        List<Boolean> bits = new ArrayList<>();
        appendBits(bits, 4, 4);
        appendBits(bits, bytes.length, 8);
        for (byte b : bytes) {
            appendBits(bits, b & 0xFF, 8);
        }
        for (int i = 0; i < 4 && bits.size() < dataLength * 8; i++) {
            bits.add(false);
        }
        while (bits.size() % 8 != 0) {
            bits.add(false);
        }
        for (int pad = 0xEC; bits.size() < dataLength * 8; pad ^= 0xEC ^ 0x11) {
            appendBits(bits, pad, 8);
        }
        byte[] codewords = new byte[dataLength + ecLength];
        for (int i = 0; i < dataLength * 8; i++) {
            if (bits.get(i)) {
                codewords[i >>> 3] |= 1 << (7 - (i & 7));
            }
        }
        byte[] divisor = rsDivisor(ecLength);
        byte[] ec = new byte[ecLength];
        for (int i = 0; i < dataLength; i++) {
            int factor = (codewords[i] ^ ec[0]) & 0xFF;
            System.arraycopy(ec, 1, ec, 0, ecLength - 1);
            ec[ecLength - 1] = 0;
            for (int j = 0; j < ecLength; j++) {
                ec[j] ^= gfMultiply(divisor[j] & 0xFF, factor);
            }
        }
        System.arraycopy(ec, 0, codewords, dataLength, ecLength);

        boolean[][] dark = new boolean[size][size];
        boolean[][] function = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            setModule(dark, function, 6, i, i % 2 == 0);
            setModule(dark, function, i, 6, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] f : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = f[0] + dx;
                    int y = f[1] + dy;
                    if (x >= 0 && x < size && y >= 0 && y < size) {
                        int dist = Math.max(Math.abs(dx), Math.abs(dy));
                        setModule(dark, function, x, y, dist != 2 && dist != 4);
                    }
                }
            }
        }
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                setModule(dark, function, 18 + dx, 18 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
            }
        }
        // format information: level L (01), mask 0
        int format = 1 << 3;
        int rem = format;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int formatBits = (format << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            setModule(dark, function, 8, i, bit(formatBits, i));
        }
        setModule(dark, function, 8, 7, bit(formatBits, 6));
        setModule(dark, function, 8, 8, bit(formatBits, 7));
        setModule(dark, function, 7, 8, bit(formatBits, 8));
        for (int i = 9; i < 15; i++) {
            setModule(dark, function, 14 - i, 8, bit(formatBits, i));
        }
        for (int i = 0; i < 8; i++) {
            setModule(dark, function, size - 1 - i, 8, bit(formatBits, i));
        }
        for (int i = 8; i < 15; i++) {
            setModule(dark, function, 8, size - 15 + i, bit(formatBits, i));
        }
        setModule(dark, function, 8, size - 8, true);
        // codewords in the zigzag order, then mask 0 ((x + y) even is flipped)
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!function[y][x]) {
                        boolean on = i < codewords.length * 8 && bit(codewords[i >>> 3], 7 - (i & 7));
                        dark[y][x] = on ^ ((x + y) % 2 == 0);
                        i++;
                    }
                }
            }
        }
        boolean[][] framed = new boolean[size + 8][size + 8];
        for (int y = 0; y < size; y++) {
            System.arraycopy(dark[y], 0, framed[y + 4], 4, size);
        }
        return modulesPng(framed, 8, 8);
    }

    private static void appendBits(List<Boolean> bits, int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            bits.add(((value >>> i) & 1) != 0);
        }
    }

    private static void setModule(boolean[][] dark, boolean[][] function, int x, int y, boolean on) {
        dark[y][x] = on;
        function[y][x] = true;
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    private static byte[] rsDivisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) gfMultiply(result[j] & 0xFF, root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = gfMultiply(root, 0x02);
        }
        return result;
    }

    private static int gfMultiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
