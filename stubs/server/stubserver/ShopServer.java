/*
 * Stand-in for the app's shop server, for tests and the start.
 * An in-process com.sun.net.httpserver on 127.0.0.1 at a free port; start() points the JVM proxy settings at it,
 * so every host the app names (http://api.app.example/, http://n1.shop.example/...) reaches it unchanged.
 * State (users, tokens, addresses, cart, orders, ledgers, comments, gift bags) lives in memory; the catalogue is
 * seeded from catalogue.json next to this file. Outside steps are stand-ins: SMS codes are recorded for tests
 * (smsCode), card payments are declined unless a test sets cardPayOk. https (the Ping++ charge at
 * https://n1.shop.example/api_v0/charge, the Qiniu SDK's up-host query) reaches the same handler through HttpsRelay,
 * which start() makes the https proxy; the charge answers a Ping++ charge object, which the Ping++ stand-in leaves
 * unpaid. The Qiniu storage hosts are answered by QiniuStorage (storage). Other GET requests (image URLs) get a 1x1 PNG.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ShopServer implements HttpHandler {
    /** The failure text that makes the app log in again. */
    public static final String INVALID_TOKEN = "令牌无效";
    /** Order status labels the app shows and acts on. */
    public static final String UNPAID = "等待支付", UNSHIPPED = "等待发货", SHIPPED = "待确认", TO_REVIEW = "待评价",
            DONE = "交易完成", CANCELLED = "交易取消";
    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "http.nonProxyHosts"};
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

    public static class User {
        public String m_id, username, password, pay_password = "", nike_name = "", headimgurl = "", name = "",
                id_no = "", card_number = "", card_phone = "", bank_name = "", cid = "";
        /** balance, bonus and bonus income in fen (nothing here earns bonus: tests set it). */
        public long balance, bonus, income, coins;
        public final List<String> tokens = new ArrayList<>();
        /** sku id -> quantity. */
        public final Map<String, Integer> cart = new LinkedHashMap<>();
        public final List<Map<String, Object>> addresses = new ArrayList<>();
        public final List<Map<String, Object>> balanceLog = new ArrayList<>(),
                bonusLog = new ArrayList<>(), coinsLog = new ArrayList<>(),
                recharges = new ArrayList<>(), withdrawals = new ArrayList<>();

        public String token() {
            return tokens.get(tokens.size() - 1);
        }
    }

    public static class Order {
        public String id, order_no, m_id, shop_id, status, full_name = "", tel = "", address = "", m_desc = "",
                bonus = "0";
        /** price and delivery in fen; addtime in Unix seconds. */
        public long price, delivery, coins, addtime;
        public boolean paid;
        /** order_sku lines, keyed as the app reads them. */
        public final List<Map<String, Object>> lines = new ArrayList<>();
    }

    static class Fail extends RuntimeException {
        Fail(String info) {
            super(info);
        }
    }

    public final List<User> users = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    /** gift-bag packages by package number. */
    public final Map<String, Map<String, Object>> packages = new LinkedHashMap<>();
    /** Set by a test to let bank card payments (PayXF, RechargeXf) go through; else they are declined. */
    public volatile boolean cardPayOk;
    /** Set by a test: the version the version check offers when it is newer than the app's, and how ("1" forced). */
    public volatile String updateVersion, updateStatus = "0";
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final JsonObject cat;
    /** Region id -> name, from the app's own region data. */
    private final Map<String, String> regions = loadRegions();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>(),
            skus = new HashMap<>(), skuGoods = new HashMap<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final String[] oldProps = new String[PROXY_KEYS.length];
    private HttpServer http;
    private HttpsRelay https;
    /** The Qiniu storage stand-in: upload tokens, the up-host query, form uploads and the stored files. */
    public final QiniuStorage storage = new QiniuStorage();
    private int seq = 1000;

    public ShopServer() {
        cat = loadCatalogue();
        for (JsonElement e : cat.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(s(g, "id"), g);
            for (JsonElement k : g.getAsJsonArray("skus")) {
                skus.put(s(k.getAsJsonObject(), "sku_id"), k.getAsJsonObject());
                skuGoods.put(s(k.getAsJsonObject(), "sku_id"), g);
            }
        }
    }

    /** Starts a server on 127.0.0.1 at a free port and points the JVM proxy settings at it (https at its relay). */
    public static ShopServer start() {
        ShopServer server = new ShopServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.https = new HttpsRelay(server);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", server);
        server.http.start();
        String port = server.port() + "";
        String[] values = {"127.0.0.1", port, "127.0.0.1", server.https.port() + "", null};
        for (int i = 0; i < PROXY_KEYS.length; i++) {
            server.oldProps[i] = System.getProperty(PROXY_KEYS[i]);
            set(PROXY_KEYS[i], values[i]);
        }
        return server;
    }

    public void stop() {
        for (int i = 0; i < PROXY_KEYS.length; i++) {
            set(PROXY_KEYS[i], oldProps[i]);
        }
        http.stop(0);
        https.stop();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- test API

    /** Registers a user as user_reg_custom would and logs them in; password hashes as the app sends them. */
    public synchronized User seedUser(String phone, String passwordHash, String payPasswordHash, long balanceFen) {
        User u = new User();
        u.m_id = ++seq + "";
        u.username = phone;
        u.password = passwordHash;
        u.pay_password = payPasswordHash == null ? "" : payPasswordHash;
        u.balance = balanceFen;
        u.tokens.add(newToken());
        users.add(u);
        return u;
    }

    public synchronized Map<String, Object> seedAddress(User u, String fullName, String tel, String address) {
        Map<String, String> q = new HashMap<>();
        q.put("full_name", fullName);
        q.put("tel", tel);
        q.put("address", address);
        q.put("prov", "110000");
        q.put("city", "110100");
        q.put("area", "110101");
        q.put("is_default", "1");
        return editAddress(u, q);
    }

    public synchronized User user(String phone) {
        for (User u : users) {
            if (u.username.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** What version/get_status answers: "0" asks the treasure tab to hide its page. */
    public volatile String pageStatus = "1";

    /** The last SMS code "sent" to this phone. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized List<Order> orders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.m_id.equals(u.m_id)) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized Order order(String idOrNo) {
        for (Order o : orders) {
            if (o.id.equals(idOrNo) || o.order_no.equals(idOrNo)) {
                return o;
            }
        }
        return null;
    }

    /** The shop ships a paid order (awaiting shipment -> awaiting receipt). */
    public synchronized void ship(String orderId) {
        order(orderId).status = SHIPPED;
    }

    /** Stock left of a SKU. */
    public synchronized int stock(String skuId) {
        return Integer.parseInt(s(skus.get(skuId), "store_nums"));
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (storage.answer(ex)) {
                return;
            }
            String method = ex.getRequestMethod();
            byte[] out = PNG;
            String type = "image/png";
            if (!"GET".equals(method)) {
                URI uri = ex.getRequestURI();
                Map<String, String> q = new HashMap<>();
                parse(uri.getRawQuery(), q);
                parse(new String(readAll(ex.getRequestBody()), "UTF-8"), q);
                String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
                String[] seg = path.split("/");
                String key = seg.length > 1 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
                if (key.equals("web/index.php") && q.containsKey("r")) {
                    key = q.get("r").toLowerCase(Locale.ROOT);
                }
                Map<String, Object> env;
                synchronized (this) {
                    try {
                        env = route(key, q);
                    } catch (Fail f) {
                        env = m("status", "n", "info", f.getMessage());
                    } catch (RuntimeException e) {
                        env = m("status", "n", "info", "bad request: " + e);
                    }
                }
                out = gson.toJson(env).getBytes("UTF-8");
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> route(String key, Map<String, String> q) {
        User u;
        if (q.containsKey("card_number") && q.containsKey("id_number")) {
            // bank card binding (its path is not named in the app's interfaces)
            u = user(q);
            u.card_number = q.get("card_number");
            u.name = p(q, "id_name");
            u.id_no = q.get("id_number");
            u.card_phone = p(q, "phone_number");
            u.bank_name = "";
            for (JsonElement b : cat.getAsJsonArray("banks")) {
                u.bank_name = u.card_number.startsWith(s(b.getAsJsonObject(), "bin")) ? s(b.getAsJsonObject(), "bankName") : u.bank_name;
            }
            failIf(u.bank_name.isEmpty(), "no bank issues this card");
            return ok("card bound", m("info", "card bound"));
        }
        switch (key) {
            // ---- account
            case "reg/send_to_code":
            case "reg/send_to_code_find_pass":
                return sendCode(p(q, "tel"));
            case "reg/send_pay_pass_code":
                user(q);
                return sendCode(p(q, "tel"));
            case "reg/user_reg_custom":
                checkCode(p(q, "username"), p(q, "code"));
                failIf(user(p(q, "username")) != null, "this phone is already registered");
                u = seedUser(p(q, "username"), p(q, "password"), null, 0);
                return ok("registered", m("m_id", u.m_id, "token", u.token()));
            case "login/user_login_custom":
                u = user(p(q, "username"));
                failIf(u == null || !u.password.equals(p(q, "password")), "wrong phone or password");
                u.tokens.add(newToken());
                return ok("logged in", m("m_id", u.m_id, "token", u.token()));
            case "find_password/find_password_act_custom":
                u = user(p(q, "username"));
                failIf(u == null, "unknown phone");
                checkCode(u.username, p(q, "code"));
                u.password = need(q, "password");
                return ok("password reset", null);
            case "user_centre/password_act":
                u = user(q);
                failIf(!u.password.equals(p(q, "old_password")), "wrong old password");
                u.password = need(q, "password");
                return ok("password changed", null);
            case "user_centre/updatepasswrd":
                u = user(q);
                checkCode(u.username, p(q, "code"));
                failIf(!u.pay_password.equals(p(q, "old_pay_password")), "wrong old pay password");
                u.pay_password = need(q, "pay_password");
                return ok("pay password changed", null);
            case "user_centre/creatpaypasswrd":
                u = user(q);
                u.pay_password = need(q, "pay_password");
                return ok("pay password set", null);
            case "user_centre/resetpaypasswrd":
                u = user(q);
                checkCode(u.username, p(q, "code"));
                failIf(!u.id_no.equals(p(q, "id_number")), "ID number does not match");
                u.pay_password = need(q, "pay_password");
                return ok("pay password reset", null);
            case "user_centre/uinfo":
                u = user(q);
                return ok(m("headimgurl", u.headimgurl, "nike_name", u.nike_name, "pay_number", u.card_number,
                        "name", u.name, "id_no", u.id_no, "username", u.username));
            case "user_centre/index":
                u = user(q);
                return ok(m("userData", m("id", u.m_id, "m_id", u.m_id, "username", u.username, "nike_name", u.nike_name,
                        "headimgurl", u.headimgurl, "balance", yuan(u.balance),
                        "pass_status", u.pay_password.isEmpty() ? "0" : "1", "total_balance", yuan(u.balance + u.bonus),
                        "total_income", yuan(u.income), "cash_back", "0.00", "total_coins", u.coins + "",
                        "coins", u.coins + "", "expected_profit", "0.00", "bonus", yuan(u.bonus), "today_bonus", "0.00",
                        "money_total", yuan(u.balance), "earn_yesterday", "0.00"), "info", ""));
            case "user_centre/info_act_custom":
                u = user(q);
                if ("1".equals(q.get("status"))) {
                    u.headimgurl = need(q, "img");
                } else {
                    u.nike_name = need(q, "nike_name");
                }
                return ok("saved", null);
            case "user_centre/post_client_id":
                user(q).cid = p(q, "cid");
                return ok(null);
            case "user_centre/userassets":
                u = user(q);
                return ok(m("balance", yuan(u.balance), "total_bonus", yuan(u.bonus), "total_coins", u.coins + ""));
            case "user_centre/get_color_bean_url":
                user(q);
                return ok("http://n2.finance.example/v1/colorbean.html?view_page=" + p(q, "view_page"), null);
            case "upload/get_qiniu_token":
                user(q);
                return ok(storage.token(), null);
            case "api_v0/charge":
                // a Ping++ charge object (not an envelope) for the unpaid order, or with is_recharge 2 the gift bag
                u = user(q);
                if ("2".equals(q.get("is_recharge"))) {
                    failIf(!packages.containsKey(need(q, "order_no")), "no such gift bag");
                } else {
                    failIf(!ownOrder(u, need(q, "order_no")).status.equals(UNPAID), "this order is not awaiting payment");
                }
                // Unlike a charge created by Ping++, whose credential holds the channel's payment
                // parameters, this one always carries an empty object under the channel, with
                // livemode false and paid false.
                return m("id", "ch_" + (++seq), "object", "charge", "created", now(), "livemode", false, "paid", false,
                        "channel", need(q, "channel"), "order_no", q.get("order_no"),
                        "amount", Math.round(Double.parseDouble(need(q, "amount"))), "currency", "cny",
                        "subject", p(q, "product_name"), "body", p(q, "product_name"), "credential", m(q.get("channel"), m()));
            // ---- addresses
            case "address_custom/index":
                u = user(q);
                failIf(u.addresses.isEmpty(), "no address yet");
                return ok(u.addresses);
            case "address_custom/edit":
                editAddress(user(q), q);
                return ok("saved", null);
            case "address_custom/delete":
                u = user(q);
                u.addresses.remove(find(u.addresses, "id", p(q, "id"), "no such address"));
                if (!u.addresses.isEmpty() && defaultAddress(u) == null) {
                    u.addresses.get(0).put("is_default", "1");
                }
                return ok("deleted", null);
            case "address_custom/set_default":
                u = user(q);
                Map<String, Object> a = find(u.addresses, "id", p(q, "id"), "no such address");
                for (Map<String, Object> other : u.addresses) {
                    other.put("is_default", "0");
                }
                a.put("is_default", "1");
                return ok("saved", null);
            // ---- cart
            case "cart/cart_count_custom":
                return ok(m("sku_count", String.valueOf(cartCount(user(q)))));
            case "cart/add_custom":
                u = user(q);
                addToCart(u, need(q, "sku_id"), Integer.parseInt(need(q, "num")));
                return ok("added", m("sku_count", cartCount(u) + ""));
            case "cart/add_list_custom":
                u = user(q);
                for (JsonElement e : new JsonParser().parse(need(q, "cart_data")).getAsJsonArray()) {
                    addToCart(u, s(e.getAsJsonObject(), "sku_id"), Integer.parseInt(s(e.getAsJsonObject(), "num")));
                }
                return ok("added", null);
            case "cart/cart_list_custom":
                u = user(q);
                List<Object> lines = new ArrayList<>();
                for (Map.Entry<String, Integer> c : u.cart.entrySet()) {
                    lines.add(skuView(c.getKey(), c.getValue()));
                }
                Map<String, Object> totals = cartTotals(u);
                totals.put("list", list(m("shop_data", shop("1"), "sku_list", lines)));
                return ok(totals);
            case "cart/update_custom":
                u = user(q);
                sku(need(q, "sku_id"));
                int num = Integer.parseInt(need(q, "num"));
                failIf(num > stock(q.get("sku_id")), "not enough stock");
                u.cart.put(q.get("sku_id"), num);
                return ok(cartTotals(u));
            case "cart/delete_custom":
                u = user(q);
                for (String id : need(q, "sku_id").split(",")) {
                    u.cart.remove(id.trim());
                }
                return ok("deleted", cartTotals(u));
            // ---- catalogue
            case "goods/adv_list":
                return ok(select("banners", "position_id", p(q, "position_id")));
            case "goods/goods_cate_list":
                List<Object> cates = new ArrayList<>();
                for (JsonObject c : select("categories", "reid", "0", "shop_id", p(q, "shop_id"))) {
                    Map<String, Object> v = flat(c);
                    List<Object> gl = new ArrayList<>();
                    for (JsonObject g : goods.values()) {
                        if (inCategory(g, s(c, "id"))) {
                            gl.add(goodsView(g));
                        }
                    }
                    v.put("goods", gl);
                    cates.add(v);
                }
                return ok(page(cates, q.get("page"), q.get("limit"), false));
            case "category/index_custom":
                List<Object> items = new ArrayList<>();
                for (JsonObject c : select("categories", "reid", p(q, "reid"), "shop_id", p(q, "shop_id"))) {
                    Map<String, Object> v = flat(c);
                    v.put("down", "");
                    items.add(v);
                }
                Map<String, Object> index = ok(items);
                index.put("title", "y");
                index.put("subtitle", "");
                index.put("items", items);
                return index;
            case "goods/goods_list_custom":
                List<Object> found = new ArrayList<>();
                String catId = p(q, "cat_id");
                for (JsonObject g : goods.values()) {
                    if (s(g, "shop_id").equals(p(q, "shop_id")) && (catId.isEmpty() || catId.equals("0")
                            || catId.equals("-1") || inCategory(g, catId)) && s(g, "name").contains(p(q, "keyword"))) {
                        found.add(goodsView(g));
                    }
                }
                Map<String, Object> goodsPage = paged("goods_list", found, q.get("page"), q.get("limit"));
                if (found.isEmpty()) {
                    goodsPage.put("page_count", "0");
                }
                return ok(goodsPage);
            case "goods/get_coins_product":
                optUser(q);
                List<Object> coinsGoods = new ArrayList<>();
                for (JsonObject g : goods.values()) {
                    if (s(g, "shop_id").equals(p(q, "shop_id"))) {
                        coinsGoods.add(goodsView(g));
                    }
                }
                return ok(page(coinsGoods, q.get("page"), q.get("limit"), false));
            case "goods/product_custom":
                return ok(product(optUser(q), need(q, "id")));
            case "category/api-baby-custom":
                optUser(q);
                // one custom shop a call: its own goods under its shop_id
                JsonObject baby = cat.getAsJsonObject("baby").deepCopy();
                com.google.gson.JsonArray babyGoods = new com.google.gson.JsonArray();
                for (JsonElement bg : baby.remove("goods").getAsJsonArray()) {
                    if (s(bg.getAsJsonObject(), "shop_id").equals(p(q, "shop_id"))) {
                        babyGoods.add(bg);
                    }
                }
                baby.addProperty("shop_id", p(q, "shop_id"));
                baby.add("goods", babyGoods);
                return m("error", "0", "data", baby);
            case "product/api-product-detail":
                optUser(q);
                JsonElement detail = cat.getAsJsonObject("custom_details").get(p(q, "goods_id"));
                if (detail == null) {
                    return m("error", "1", "msg", "no such goods");
                }
                return m("error", "0", "data", detail);
            case "payxf/getbanklist":
                user(q);
                return ok(m("bankList", cat.get("banks")));
            // ---- orders
            case "order/confirm_custom":
                return ok(confirm(optUser(q), q));
            case "order/commit_order_custom":
                Order o = commit(user(q), q);
                return ok("order made", m("order_id", list(o.id), "order_no", list(o.order_no)));
            case "user_centre/order_list":
                u = user(q);
                String[] labels = {null, UNPAID, UNSHIPPED, null, SHIPPED};
                // My centre asks with a blank status: all orders
                int st = p(q, "status").isEmpty() ? 0 : Integer.parseInt(q.get("status"));
                List<Object> found2 = new ArrayList<>();
                for (Order each : orders(u)) {
                    if (each.shop_id.equals(p(q, "shop_id")) && (st == 0 || (st < labels.length && each.status.equals(labels[st])))) {
                        found2.add(0, orderView(each));
                    }
                }
                return ok(paged("data", found2, q.get("cur_page"), q.get("per_page")));
            case "user_centre/order_detail":
                o = ownOrder(user(q), p(q, "id"));
                Map<String, Object> data = orderView(o);
                data.put("sku_price_real", yuan(o.price + fen(o.bonus)));
                data.put("delivery_price_real", yuan(o.delivery));
                return ok(m("order_data", data, "order_sku", o.lines));
            case "order/cancel_custom":
                u = user(q);
                o = ownOrder(u, p(q, "id"));
                failIf(!o.status.equals(UNPAID), "this order can no longer be cancelled");
                o.status = CANCELLED;
                u.bonus += fen(o.bonus);
                for (Map<String, Object> l : o.lines) {
                    JsonObject k = skus.get(l.get("sku_id"));
                    k.addProperty("store_nums", String.valueOf(stock(s(k, "sku_id")) + Integer.parseInt((String) l.get("sku_num"))));
                }
                return ok(CANCELLED, null);
            case "order/delete_custom":
                o = ownOrder(user(q), p(q, "id"));
                failIf(!o.status.equals(CANCELLED) && !o.status.equals(DONE) && !o.status.equals(TO_REVIEW),
                        "only finished or cancelled orders can be deleted");
                orders.remove(o);
                return ok("deleted", null);
            case "order/confirm_delivery_custom":
                o = ownOrder(user(q), p(q, "id"));
                failIf(!o.status.equals(SHIPPED), "this order has not been shipped");
                o.status = TO_REVIEW;
                return ok(TO_REVIEW, null);
            // ---- comments
            case "goods/comment_list":
                optUser(q);
                return ok(commentList(p(q, "id"), p(q, "status"), q));
            case "order/comment":
                u = user(q);
                o = ownOrder(u, p(q, "order_id"));
                Map<String, Object> line = null;
                for (Map<String, Object> l : o.lines) {
                    if (l.get("goods_id").equals(p(q, "goods_id")) && "0".equals(l.get("is_comment"))) {
                        line = l;
                    }
                }
                failIf(line == null || !(o.status.equals(TO_REVIEW) || o.status.equals(DONE)), "nothing to review");
                List<String> images = new ArrayList<>();
                if (p(q, "comment_image").startsWith("[")) {
                    for (JsonElement e : new JsonParser().parse(q.get("comment_image")).getAsJsonArray()) {
                        images.add(e.getAsString());
                    }
                }
                Map<String, Object> c = m("id", ++seq + "", "order_id", o.id, "goods_id", line.get("goods_id"),
                        "addtime", now() + "", "level", Integer.parseInt(need(q, "comment_level")),
                        "desc", p(q, "desc"), "image_url", images, "sku_value", line.get("sku_value"),
                        "username", u.username, "m_id", u.m_id, "headimgurl", u.headimgurl, "nike_name", u.nike_name);
                c.put("replies", new ArrayList<>());
                comments.add(c);
                line.put("is_comment", "1");
                line.put("comment_id", c.get("id"));
                boolean all = true;
                for (Map<String, Object> l : o.lines) {
                    all &= "1".equals(l.get("is_comment"));
                }
                if (all) {
                    o.status = DONE;
                }
                return ok("review saved", null);
            case "user_centre/order_product_comment":
                u = optUser(q);
                List<Object> evals = new ArrayList<>();
                // "4" (the review centre's first tab, rows that open the review form) awaits review, "5" is reviewed
                String want = "5".equals(q.get("status")) ? "1" : "0";
                for (Order each : u == null ? new ArrayList<Order>() : orders(u)) {
                    if (each.status.equals(TO_REVIEW) || each.status.equals(DONE)) {
                        for (Map<String, Object> l : each.lines) {
                            if (want.equals(l.get("is_comment"))) {
                                evals.add(l);
                            }
                        }
                    }
                }
                return ok(evals);
            case "user_centre/stay_product_comment":
                return ok(ownOrder(user(q), p(q, "order_id")).lines);
            case "goods/comment_detail_custom":
                user(q);
                c = find(comments, "id", p(q, "id"), "no such comment");
                List<?> replies = (List<?>) c.get("replies");
                return ok(m("list", c, "list_comment", replies, "reply_count", replies.size() + ""));
            case "order/comment_reply_custom":
                u = user(q);
                @SuppressWarnings("unchecked")
                List<Object> rs = (List<Object>) find(comments, "id", p(q, "id"), "no such comment").get("replies");
                rs.add(m("id", ++seq + "", "desc", need(q, "desc"), "addtime", now() + "",
                        "username", u.username, "nike_name", u.nike_name, "headimgurl", u.headimgurl, "m_id", u.m_id));
                return ok("reply saved", null);
            // ---- payment
            case "pay/do_pay":
                u = user(q);
                failIf(u.pay_password.isEmpty() || !u.pay_password.equals(p(q, "pay_pass")), "wrong pay password");
                if (q.containsKey("package_no")) {
                    Map<String, Object> pk = packages.get(q.get("package_no"));
                    failIf(pk == null || Boolean.TRUE.equals(pk.get("paid")), "no such unpaid gift bag");
                    long bonus = (Long) pk.get("bonus");
                    failIf(bonus > u.bonus, "not enough bonus");
                    debit(u, (Long) pk.get("total") - bonus, "gift bag " + q.get("package_no"));
                    useBonus(u, bonus, "gift bag " + q.get("package_no"));
                    pk.put("paid", Boolean.TRUE);
                    return ok("paid", null);
                }
                o = ownOrder(u, p(q, "order_no"));
                failIf(!o.status.equals(UNPAID), "this order is not awaiting payment");
                debit(u, o.price, "order " + o.order_no);
                o.paid = true;
                o.status = UNSHIPPED;
                return ok("paid", null);
            case "payxf/prepay":
            case "rechargexf/payapply":
                u = user(q);
                failIf(u.card_number.isEmpty(), "no bank card bound");
                Map<String, Object> r = recharge(u, need(q, "amount"));
                long amount = key.equals("payxf/prepay") ? Math.round(Double.parseDouble(q.get("amount")))
                        : r != null ? (Long) r.get("amount") : fen(q.get("amount"));
                String id = "T" + (++seq);
                sessions.put(id, m("m_id", u.m_id, "amount", amount, "recharge_no", r == null ? null : r.get("recharge_no")));
                codes.put(u.card_phone, String.valueOf(100000 + random.nextInt(900000)));
                Map<String, Object> card = m("bank_name", u.bank_name, "name", u.name, "id_no", u.id_no,
                        "phone_number", u.card_phone, "pay_number", u.card_number);
                if (key.equals("rechargexf/payapply")) {
                    return ok("code sent", m("id", id, "user_card_info", card));
                }
                return ok("code sent", m("tradeNo", id, "amount", amount + "", "merchantId", "stub",
                        "merchantNo", "M" + id, "transCur", "156", "status", "00", "resCode", "00", "resMessage", "",
                        "vertifyCode", "", "pay_info", card));
            case "payxf/confirmorderpay":
            case "rechargexf/confirmpayapply":
                u = user(q);
                Map<String, Object> session = sessions.get(key.equals("payxf/confirmorderpay") ? p(q, "tradeNo") : p(q, "id"));
                failIf(session == null || !u.m_id.equals(session.get("m_id")), "no such payment");
                if (!cardPayOk || !p(q, "smsCode").equals(codes.get(u.card_phone))) {
                    return m("status", "n", "info", "card payment declined", "result", m("status", "n", "info", "declined"));
                }
                sessions.values().remove(session);
                long paid = (Long) session.get("amount");
                if (key.equals("payxf/confirmorderpay")) {
                    o = ownOrder(u, p(q, "order_no"));
                    failIf(!o.status.equals(UNPAID), "this order is not awaiting payment");
                    o.paid = true;
                    o.status = UNSHIPPED;
                } else {
                    credit(u, paid, "top-up");
                    if (session.get("recharge_no") != null) {
                        r = find(u.recharges, "recharge_no", session.get("recharge_no"), "no such top-up");
                        r.put("state", "1");
                        r.put("balance", yuan(u.balance));
                    }
                }
                return ok("paid", m("status", "y", "info", "paid"));
            // ---- balance
            case "balance/online_recharge_custom":
                u = user(q);
                long fen = fen(need(q, "amount"));
                failIf(fen < 1 || fen > 10000000, "amount out of range");
                String no = "R" + (++seq);
                u.recharges.add(m("id", no, "recharge_no", no, "payment_no", no, "m_id", u.m_id, "amount", fen,
                        "addtime", now(), "state", "0"));
                return ok("created", m("recharge_no", no));
            case "rechargelist/recharge_list":
                u = user(q);
                List<Object> rl = new ArrayList<>();
                for (Map<String, Object> each : u.recharges) {
                    rl.add(0, m("id", each.get("id"), "m_id", u.m_id, "time", date((Long) each.get("addtime")),
                            "amount", yuan((Long) each.get("amount")), "state", "1".equals(each.get("state")) ? "成功" : UNPAID));
                }
                return ok(rl);
            case "balance/online_recharge_list":
                u = user(q);
                r = find(u.recharges, "id", p(q, "r_id"), "no such top-up");
                return ok(m("payment_no", r.get("payment_no"), "amount", r.get("amount") + "",
                        "addtime", r.get("addtime") + "", "balance", r.containsKey("balance") ? r.get("balance") : yuan(u.balance)));
            case "balance/withdraw_act_list":
                u = user(q);
                if (!"2".equals(q.get("status"))) {
                    return ok(reversed(u.withdrawals));
                }
                return ok(find(u.withdrawals, "id", p(q, "w_id"), "no such withdrawal"));
            case "balance/detail":
                return ok(page(reversed(user(q).balanceLog), q.get("cur_page"), q.get("per_page"), true));
            case "balance/check_card":
                u = user(q);
                failIf(u.card_number.length() < 4, "no bank card bound");
                return ok(m("name", u.name, "bank_name", u.bank_name, "pay_number", u.card_number, "m_id", u.m_id,
                        "balance", yuan(u.balance)));
            case "withdrawxf/backto":
                u = user(q);
                failIf(u.card_number.isEmpty(), "no bank card bound");
                fen = fen(need(q, "amount"));
                failIf(fen <= 0, "amount out of range");
                debit(u, fen, "withdraw");
                u.withdrawals.add(m("id", "W" + (++seq), "addtime", now() + "", "amount", fen + "",
                        "balance", yuan(u.balance), "note", "to card " + u.card_number));
                return ok("withdrawn", null);
            case "bonus/withdrawbalance":
                u = user(q);
                fen = fen(need(q, "bonus"));
                failIf(fen <= 0 || fen > u.bonus, "not enough bonus");
                u.bonus -= fen;
                u.bonusLog.add(m("ctime", date(now()), "goods", "to balance", "bonus", "-" + yuan(fen), "goods_list", list()));
                credit(u, fen, "bonus");
                return ok("moved", m("info", "moved"));
            // ---- bank cards
            case "checkbankcard/userinfo":
                u = user(q);
                failIf(u.card_number.isEmpty(), "no bank card bound");
                return ok(m("info", u.card_number));
            case "checkbankcard/deluserpaycard":
                u = user(q);
                u.card_number = u.card_phone = u.bank_name = "";
                return ok("card removed", m("info", "card removed"));
            // ---- bonus and coins
            case "bonus/index":
                u = user(q);
                return ok(m("status", "", "info", "", "today_bonus", "0.00", "total_bonus", yuan(u.bonus), "cash_back", "0.00",
                        "balance", yuan(u.balance), "total_coins", u.coins + "", "avg_rate", "0",
                        "expected_profit", "0.00", "total_income", yuan(u.income)));
            case "bonus/lists":
                u = user(q);
                List<Object> bonusOrders = new ArrayList<>();
                for (Order each : orders(u)) {
                    if (each.coins > 0) {
                        bonusOrders.add(0, m("order_id", each.id, "order_time", date(each.addtime),
                                "order_coins", each.coins + "", "annual_rate", "0", "income", "0.00",
                                "member_coins", u.coins + ""));
                    }
                }
                return ok(m("total_income", yuan(u.income), "total_coins", u.coins + "", "avg_rate", "0",
                        "list", page(bonusOrders, q.get("cur_page"), q.get("per_page"), true)));
            case "bonus/details":
                return ok(reversed(user(q).bonusLog));
            case "bonus/coins":
                u = user(q);
                return ok(m("user_coin", u.coins + "", "coins_detail", reversed(u.coinsLog), "info", ""));
            // ---- gift bags
            case "goods/placeorder":
                u = byId(need(q, "m_id"));
                String pno = "P" + (++seq);
                packages.put(pno, m("package_no", pno, "m_id", u.m_id, "goods_id", p(q, "goods_id"),
                        "total", fen(need(q, "total")), "bonus", "1".equals(q.get("is_used")) ? fen(need(q, "bonus")) : 0L,
                        "content", p(q, "content"), "give_number", p(q, "give_number"),
                        "obtain_number", p(q, "obtain_number"), "data", p(q, "data"), "paid", Boolean.FALSE));
                return ok(pno, null);
            case "goods/sendgoods":
                user(q);
                Map<String, Object> pk = packages.get(need(q, "package_id"));
                failIf(pk == null, "no such gift bag");
                JsonObject g = goods.get(pk.get("goods_id"));
                return ok(m("name", g == null ? "gift bag" : s(g, "name"), "sell_price", yuan((Long) pk.get("total")),
                        "image", g == null ? "" : s(g, "image"), "content", pk.get("content"),
                        "single", pk.get("give_number"), "multiple", pk.get("obtain_number")));
            // ---- version and misc
            case "version/get_version":
                failIf(updateVersion == null || !newer(updateVersion, p(q, "version")), "no update");
                return ok(m("id", "1", "version", updateVersion, "android_link", "http://api.app.example/app.apk",
                        "update_title", "new version " + updateVersion, "update_status", updateStatus, "update_info", ""));
            case "version/get_status":
                return ok(m("status", pageStatus));
            default:
                System.err.println("stand-in server: unknown path " + key);
                throw new Fail("unknown path " + key);
        }
    }

    // ---------------------------------------------------------------- state helpers

    private User user(Map<String, String> q) {
        User u = optUser(q);
        failIf(u == null, INVALID_TOKEN);
        return u;
    }

    /** The session's user, null when the request names none; an unknown token fails with the invalid-token reply. */
    private User optUser(Map<String, String> q) {
        if (p(q, "m_id").isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.m_id.equals(q.get("m_id")) && u.tokens.contains(p(q, "token"))) {
                return u;
            }
        }
        throw new Fail(INVALID_TOKEN);
    }

    private User byId(String mId) {
        for (User u : users) {
            if (u.m_id.equals(mId)) {
                return u;
            }
        }
        throw new Fail("unknown user");
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private Map<String, Object> sendCode(String tel) {
        failIf(tel.isEmpty(), "phone number missing");
        codes.put(tel, String.valueOf(100000 + random.nextInt(900000)));
        return ok("code sent", null);
    }

    private void checkCode(String tel, String code) {
        failIf(code.isEmpty() || !code.equals(codes.get(tel)), "wrong code");
    }

    private Map<String, Object> editAddress(User u, Map<String, String> q) {
        Map<String, Object> a = q.containsKey("id") && !q.get("id").isEmpty() ? find(u.addresses, "id", q.get("id"), "no such address") : null;
        if (a == null) {
            a = m("id", ++seq + "", "m_id", u.m_id, "is_default", "0");
            u.addresses.add(a);
        }
        for (String k : new String[]{"full_name", "tel", "prov", "city", "area", "address"}) {
            a.put(k, need(q, k));
        }
        a.put("prov_str", regions.getOrDefault(q.get("prov"), ""));
        a.put("city_str", regions.getOrDefault(q.get("city"), ""));
        a.put("area_str", regions.getOrDefault(q.get("area"), ""));
        if ("1".equals(q.get("is_default")) || u.addresses.size() == 1) {
            for (Map<String, Object> other : u.addresses) {
                other.put("is_default", "0");
            }
            a.put("is_default", "1");
        }
        return a;
    }

    private Map<String, Object> defaultAddress(User u) {
        for (Map<String, Object> a : u.addresses) {
            if ("1".equals(a.get("is_default"))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject sku(String id) {
        JsonObject k = skus.get(id);
        failIf(k == null, "no such goods");
        return k;
    }

    private void addToCart(User u, String skuId, int num) {
        int now = (u.cart.containsKey(skuId) ? u.cart.get(skuId) : 0) + num;
        failIf(num <= 0 || now > Integer.parseInt(s(sku(skuId), "store_nums")), "not enough stock");
        u.cart.put(skuId, now);
    }

    private int cartCount(User u) {
        int n = 0;
        for (int each : u.cart.values()) {
            n += each;
        }
        return n;
    }

    private Map<String, Object> cartTotals(User u) {
        long sell = 0, market = 0;
        for (Map.Entry<String, Integer> c : u.cart.entrySet()) {
            sell += fen(s(sku(c.getKey()), "sell_price")) * c.getValue();
            market += fen(s(sku(c.getKey()), "market_price")) * c.getValue();
        }
        return m("all_market_price", yuan(market), "all_sell_price", yuan(sell), "sku_count", cartCount(u) + "");
    }

    /** The SKUs and quantities a confirm or commit request buys. */
    private Map<String, Integer> buying(User u, Map<String, String> q) {
        Map<String, Integer> buy = new LinkedHashMap<>();
        for (String id : need(q, "sku_id").split(",")) {
            id = id.trim();
            JsonObject k = sku(id);
            int num = "cart".equals(q.get("buy_type")) && u != null && u.cart.containsKey(id) ? u.cart.get(id)
                    : q.containsKey("buy_num") && !q.get("buy_num").isEmpty() ? Integer.parseInt(q.get("buy_num"))
                    : Integer.parseInt(s(k, "minimum"));
            failIf(num <= 0 || num > Integer.parseInt(s(k, "store_nums")), "not enough stock");
            buy.put(id, num);
        }
        return buy;
    }

    private Map<String, Object> confirm(User u, Map<String, String> q) {
        Map<String, Integer> buy = buying(u, q);
        List<Object> lines = new ArrayList<>();
        long sell = 0, coins = 0;
        String shopId = "1";
        for (Map.Entry<String, Integer> b : buy.entrySet()) {
            lines.add(skuView(b.getKey(), b.getValue()));
            sell += fen(s(sku(b.getKey()), "sell_price")) * b.getValue();
            coins += Long.parseLong(s(skuGoods.get(b.getKey()), "coins")) * b.getValue();
            shopId = s(skuGoods.get(b.getKey()), "shop_id");
        }
        Map<String, Object> product = m("shop_data", shop(shopId), "delivery_list", cat.get("delivery"), "sku_list", lines,
                "all_sell_price", yuan(sell), "all_coins", coins + "");
        Map<String, Object> address = u == null ? null : defaultAddress(u);
        return m("cart", m("product_list", list(product), "payment_list", list(),
                "bonus", u == null ? "0.00" : yuan(u.bonus)), "address_data", address == null ? m() : address);
    }

    private Order commit(User u, Map<String, String> q) {
        Map<String, Integer> buy = buying(u, q);
        Map<String, Object> a = find(u.addresses, "id", need(q, "address_id"), "no such address");
        Order o = new Order();
        o.id = ++seq + "";
        o.order_no = "N" + o.id;
        o.m_id = u.m_id;
        o.addtime = now();
        o.full_name = (String) a.get("full_name");
        o.tel = (String) a.get("tel");
        o.address = a.get("prov_str") + " " + a.get("city_str") + " " + a.get("area_str") + " " + a.get("address");
        o.m_desc = p(q, "m_desc");
        o.bonus = q.containsKey("bonus") && !q.get("bonus").isEmpty() ? q.get("bonus") : "0";
        for (Map.Entry<String, Integer> b : buy.entrySet()) {
            JsonObject k = sku(b.getKey()), g = skuGoods.get(b.getKey());
            o.shop_id = s(g, "shop_id");
            long price = fen(s(k, "sell_price"));
            o.price += price * b.getValue();
            o.coins += Long.parseLong(s(g, "coins")) * b.getValue();
            o.lines.add(m("id", ++seq + "", "order_id", o.id, "goods_id", s(g, "id"), "sku_id", b.getKey(),
                    "sku_no", p(k, "sku_no"), "sku_value", s(k, "sku_key"), "sku_num", b.getValue() + "",
                    "sku_image", s(g, "image"), "sku_sell_price_real", yuan(price), "goods_name", s(g, "name"),
                    "coins", s(g, "coins"), "bonus", "0", "is_comment", "0", "comment_id", ""));
        }
        if (!q.containsKey("coins") && !"8".equals(o.shop_id)) {
            // delivery_id is {"<shop m_id>":"<delivery id>"}
            List<JsonObject> d = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(need(q, "delivery_id")).getAsJsonObject().entrySet()) {
                d = select("delivery", "id", e.getValue().getAsString());
            }
            failIf(d.isEmpty(), "choose a delivery");
            o.delivery = fen(s(d.get(0), "price"));
            // the bonus the app sends is all the user has; what is due never goes below 0
            long bonus = Math.min(fen(o.bonus), o.price);
            failIf(bonus > u.bonus, "not enough bonus");
            useBonus(u, bonus, "order " + o.order_no);
            o.bonus = yuan(bonus);
            o.price -= bonus;
            o.status = UNPAID;
        } else {
            // a coins exchange is settled at once
            failIf(o.coins > u.coins, "not enough coins");
            u.coins -= o.coins;
            u.coinsLog.add(m("coins", "-" + o.coins, "goods", o.lines.get(0).get("goods_name"), "goods_list", list(), "ctime", date(now())));
            o.price = 0;
            o.paid = true;
            o.status = UNSHIPPED;
        }
        for (Map.Entry<String, Integer> b : buy.entrySet()) {
            sku(b.getKey()).addProperty("store_nums", String.valueOf(stock(b.getKey()) - b.getValue()));
            if ("cart".equals(q.get("buy_type"))) {
                u.cart.remove(b.getKey());
            }
        }
        orders.add(o);
        return o;
    }

    private Order ownOrder(User u, String idOrNo) {
        Order o = order(idOrNo);
        failIf(o == null || !o.m_id.equals(u.m_id), "no such order");
        return o;
    }

    private Map<String, Object> orderView(Order o) {
        return m("id", o.id, "shop_name", shop(o.shop_id).get("shop_name"), "logo", shop(o.shop_id).get("logo"), "order_no", o.order_no,
                "order_status", o.status, "is_pay", o.paid ? "1" : "0", "order_price", yuan(o.price),
                "full_name", o.full_name, "tel", o.tel, "address", o.address, "addtime", o.addtime + "",
                "bonus", o.bonus, "m_desc", o.m_desc, "coins", o.coins + "", "order_sku", o.lines);
    }

    private Map<String, Object> commentList(String goodsId, String status, Map<String, String> q) {
        int[] rows = new int[5];
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (!c.get("goods_id").equals(goodsId)) {
                continue;
            }
            int level = (Integer) c.get("level");
            int kind = level >= 4 ? 1 : level == 3 ? 2 : 3;
            boolean pictures = !((List<?>) c.get("image_url")).isEmpty();
            rows[0]++;
            rows[kind]++;
            if (pictures) {
                rows[4]++;
            }
            if (status.isEmpty() || status.equals("0") || status.equals(kind + "") || (status.equals("4") && pictures)) {
                found.add(0, c);
            }
        }
        Map<String, Object> v = paged("list", found, q.get("cur_page"), q.get("per_page"));
        v.putAll(m("comments", rows[0] + "", "praise", rows[1] + "", "all_rows", rows[0] + "",
                "in_review_rows", rows[2] + "", "bad_rows", rows[3] + "", "image_rows", rows[4] + "",
                "level_goods_rate", rows[0] == 0 ? "100" : String.valueOf(rows[1] * 100 / rows[0])));
        return v;
    }

    private void debit(User u, long fen, String what) {
        failIf(fen > u.balance, "balance too low");
        u.balance -= fen;
        u.balanceLog.add(m("amount", "-" + yuan(fen), "goods", what, "ctime", date(now())));
    }

    private void useBonus(User u, long fen, String what) {
        if (fen > 0) {
            u.bonus -= fen;
            u.bonusLog.add(m("ctime", date(now()), "goods", what, "bonus", "-" + yuan(fen), "goods_list", list()));
        }
    }

    /** Whether dotted version a is above b ("1.10" > "1.9" > "1.0" = "1"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private void credit(User u, long fen, String what) {
        u.balance += fen;
        u.balanceLog.add(m("amount", "+" + yuan(fen), "goods", what, "ctime", date(now())));
    }

    /** Top-up by card names the amount, or the recharge number online_recharge_custom gave: that top-up, else null. */
    private static Map<String, Object> recharge(User u, String amount) {
        for (Map<String, Object> r : u.recharges) {
            if (r.get("recharge_no").equals(amount)) {
                return r;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- catalogue views

    private Map<String, Object> shop(String id) {
        JsonObject shop = cat.getAsJsonObject("shops").getAsJsonObject(id);
        return flat(shop == null ? cat.getAsJsonObject("shops").getAsJsonObject("1") : shop);
    }

    private boolean inCategory(JsonObject g, String catId) {
        String c = s(g, "cat_id");
        while (!c.equals("0") && !c.isEmpty()) {
            if (c.equals(catId)) {
                return true;
            }
            List<JsonObject> up = select("categories", "id", c);
            c = up.isEmpty() ? "" : s(up.get(0), "reid");
        }
        return false;
    }

    private Map<String, Object> goodsView(JsonObject g) {
        Map<String, Object> v = flat(g, g.getAsJsonArray("skus").get(0).getAsJsonObject());
        Map<String, Object> c = commentList(s(g, "id"), "", new HashMap<>());
        v.put("comments", c.get("comments"));
        v.put("level_goods_rate", c.get("level_goods_rate"));
        return v;
    }

    private Map<String, Object> skuView(String skuId, int num) {
        JsonObject g = skuGoods.get(skuId);
        Map<String, Object> v = flat(g, sku(skuId));
        v.put("id", skuId);
        v.put("goods_id", s(g, "id"));
        v.put("num", num + "");
        return v;
    }

    private Map<String, Object> product(User u, String id) {
        JsonObject g = goods.get(id);
        failIf(g == null, "no such goods");
        Map<String, Object> v = goodsView(g);
        v.put("content", p(g, "content"));
        List<Object> images = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("images")) {
            images.add(m("url", e.getAsString()));
        }
        v.put("image_list", images);
        v.put("sku_list", g.get("skus"));
        boolean bought = false;
        for (Order o : u == null ? new ArrayList<Order>() : orders(u)) {
            for (Map<String, Object> l : o.lines) {
                bought |= l.get("goods_id").equals(id) && !o.status.equals(CANCELLED);
            }
        }
        v.put("buy_status", "1".equals(p(g, "one_buy_status")) && bought ? "1" : "0");
        return v;
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject loadCatalogue() {
        InputStream in = ShopServer.class.getResourceAsStream("catalogue.json");
        try {
            if (in == null) {
                in = new FileInputStream(new File("stubs/server/stubserver/catalogue.json"));
            }
            try {
                return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json not found", e);
        }
    }

    private static Map<String, String> loadRegions() {
        Map<String, String> names = new HashMap<>();
        try {
            NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File("src/main/assets/province_data2.xml")).getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                names.put(e.getAttribute("id"), e.getAttribute("name"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("province_data2.xml not found", e);
        }
        return names;
    }

    private static void set(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One page of a list; pages count from 1, or from 0 when zeroBased. */
    private static List<Object> page(List<Object> all, String page, String limit, boolean zeroBased) {
        int per = limit == null || limit.isEmpty() ? 10 : Integer.parseInt(limit);
        int n = page == null || page.isEmpty() ? 0 : Integer.parseInt(page) - (zeroBased ? 0 : 1);
        n = Math.max(0, n);
        return new ArrayList<>(all.subList(Math.min(all.size(), n * per), Math.min(all.size(), (n + 1) * per)));
    }

    /** {page_count, key: one page}; pages count from 1. */
    private static Map<String, Object> paged(String key, List<Object> all, String page, String limit) {
        int per = limit == null || limit.isEmpty() ? 10 : Integer.parseInt(limit);
        return m("page_count", String.valueOf(Math.max(1, (all.size() + per - 1) / per)), key, page(all, page, limit, false));
    }

    private static List<Object> reversed(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> each : list) {
            out.add(0, each);
        }
        return out;
    }

    private static Map<String, Object> flat(JsonObject... objects) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (JsonObject o : objects) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    v.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return v;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object each : items) {
            list.add(each);
        }
        return list;
    }

    private static Map<String, Object> ok(Object result) {
        return ok("", result);
    }

    private static Map<String, Object> ok(String info, Object result) {
        return m("status", "y", "info", info, "result", result == null ? m() : result);
    }

    /** The first map in the list whose key holds value; else a failure with this info. */
    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value, String info) {
        for (Map<String, Object> each : list) {
            if (value.equals(each.get(key))) {
                return each;
            }
        }
        throw new Fail(info);
    }

    /** The catalogue entries of this array whose keys hold these values (key, value, ...). */
    private List<JsonObject> select(String array, String... kv) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(array)) {
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) {
                match &= p(e.getAsJsonObject(), kv[i]).equals(kv[i + 1]);
            }
            if (match) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static void failIf(boolean bad, String info) {
        if (bad) {
            throw new Fail(info);
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            throw new IllegalStateException("catalogue entry without " + key);
        }
        return e.getAsString();
    }

    private static String p(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String p(Map<String, String> q, String key) {
        return q.containsKey(key) ? q.get(key) : "";
    }

    private static String need(Map<String, String> q, String key) {
        failIf(p(q, key).isEmpty(), key + " missing");
        return q.get(key);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return String.format(Locale.US, "%1$tF %1$tT", seconds * 1000);
    }

    private static String yuan(long fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    private static long fen(String yuan) {
        try {
            return Math.round(Double.parseDouble(yuan.trim().replace("+", "")) * 100);
        } catch (NumberFormatException e) {
            throw new Fail("bad amount " + yuan);
        }
    }
}
