// Stand-in for the app's server (HttpUtils.URL and its URL_*), which is not here: the JDK's HTTP
// server on 127.0.0.1, its data kept in memory and seeded from seed.txt beside this file. The app
// reaches it with no change to HttpUtils: start() points the JVM's proxy settings
// (http(s).proxyHost / http(s).proxyPort) at it, and OkHttp follows them. An https address comes
// as CONNECT: the server answers it, then speaks TLS with a key for www.api.example that it makes
// (keytool) in target/xkserver.p12, which start() also makes the JVM's trust store.
//
// Every reply is one JSON envelope:
//     {"status":1,"msg":"...","data":<object, array or null>}
// status 1 = done, 0 = refused (msg says why). Lists are paged by the form field "page" (1-based),
// HttpUtils.ONEPAGENUMBER (10) rows a page; a page shorter than that is the last. Times are Unix
// seconds as text. The form fields are those the app posts (plus "url" and "token", ignored).
// seed.txt: one row a line, "<table> <json object>"; lines starting with # are comments.
// Files under files/ are served at /files/<name> (pictures, the update package).
package xkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class XkServer {

    interface Route {
        JSONObject answer(Map<String, String> p) throws JSONException;
    }

    static final String DIR = "stubs/xkserver/";
    static final int PAGE = 10;
    static final Map<String, Route> routes = new HashMap<>();
    static final Map<String, List<JSONObject>> db = new LinkedHashMap<>();
    static final String KEYS = "target/xkserver.p12", KEYS_PASSWORD = "xkserver";
    static HttpServer server;
    static ServerSocket front;
    static SSLContext tls;

    public static void main(String[] args) throws Exception {
        System.out.println("serving on 127.0.0.1:" + start(Integer.parseInt(args[0])));
    }

    /** Starts once (port 0: any free port), reseeds the data and points the proxy settings here. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            routes();
            tls = tls();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", XkServer::handle);
            server.start();
            front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            daemon(XkServer::accept);
        }
        reset();
        String p = String.valueOf(front.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", p);
        System.setProperty("javax.net.ssl.trustStore", KEYS);
        System.setProperty("javax.net.ssl.trustStorePassword", KEYS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return front.getLocalPort();
    }

    /** The key and certificate for www.api.example, made once with the JDK's keytool. */
    static SSLContext tls() throws IOException {
        if (!new File(KEYS).isFile()) {
            try {
                new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", KEYS,
                        "-storetype", "PKCS12", "-storepass", KEYS_PASSWORD, "-alias", "xkserver", "-keyalg", "RSA",
                        "-keysize", "2048", "-validity", "3650", "-dname", "CN=www.api.example",
                        "-ext", "SAN=dns:www.api.example").inheritIO().start().waitFor();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        try (InputStream in = new FileInputStream(KEYS)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYS_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(keys, KEYS_PASSWORD.toCharArray());
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    static void accept() {
        while (true) {
            try {
                Socket s = front.accept();
                daemon(() -> relay(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Hands a connection on to the HTTP server; after a CONNECT, through TLS. */
    static void relay(Socket client) {
        try (Socket c = client; Socket back = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            in.mark(8);
            if (new String(in.readNBytes(8), StandardCharsets.ISO_8859_1).equals("CONNECT ")) {
                // the request's head ends with an empty line; nothing more comes before the answer
                for (int n = 0, b; n < 4 && (b = in.read()) != -1; ) n = (b == '\r' || b == '\n') ? n + 1 : 0;
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(c, "www.api.example", 443, true);
                s.setUseClientMode(false);
                in = s.getInputStream();
                out = s.getOutputStream();
            } else {
                in.reset();
            }
            InputStream up = in;
            daemon(() -> {
                try (Socket b = back) {
                    up.transferTo(b.getOutputStream());
                } catch (IOException e) {
                    // the app closed the connection
                }
            });
            back.getInputStream().transferTo(out);
        } catch (IOException e) {
            // either side closed the connection
        }
    }

    public static synchronized void reset() throws IOException {
        db.clear();
        for (String line : Files.readAllLines(new File(DIR + "seed.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            int sp = line.indexOf(' ');
            try {
                table(line.substring(0, sp)).add(new JSONObject(line.substring(sp + 1)));
            } catch (JSONException e) {
                throw new IOException(line, e);
            }
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/files/")) {
            File f = new File(DIR + path.substring(1));
            if (!f.isFile()) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            out = Files.readAllBytes(f.toPath());
            type = "application/octet-stream";
        } else {
            Route r = routes.get(path);
            if (r == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                synchronized (XkServer.class) {
                    out = r.answer(p).toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                out = fail("bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String kv : body.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    // ---- the envelope and the data --------------------------------------------------------------

    static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("status", 1).put("msg", "ok").put("data", data == null ? JSONObject.NULL : data);
    }

    static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("status", 0).put("msg", msg).put("data", JSONObject.NULL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : table(table)) {
            if (value != null && value.equals(o.optString(key, null))) out.add(o);
        }
        return out;
    }

    static JSONObject find(String table, String key, String value) {
        List<JSONObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The row of the table with that id if it is the asking user's ("uid" of the form), else null. */
    static JSONObject mine(String table, String id, Map<String, String> p) {
        JSONObject o = find(table, "id", id);
        return o != null && o.optString("uid").equals(p.get("uid")) ? o : null;
    }

    /** A copy of the user's row to send back, without the password. */
    static JSONObject withoutPassword(JSONObject u) throws JSONException {
        JSONObject out = new JSONObject(u.toString());
        out.remove("password");
        return out;
    }

    /** Adds the row with the next free id and returns it. */
    static JSONObject insert(String table, JSONObject row) throws JSONException {
        int max = 0;
        for (JSONObject o : table(table)) max = Math.max(max, o.optInt("id"));
        row.put("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** The rows of the page the form asks for ("page", 1-based). */
    static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
        int n = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        JSONArray a = new JSONArray();
        for (int i = (n - 1) * PAGE; i < Math.min(rows.size(), n * PAGE); i++) a.put(rows.get(i));
        return a;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // ---- the endpoints (path of HttpUtils.URL_*) ------------------------------------------------

    static void routes() {
        // money as the app shows it, two decimals
        java.util.function.DoubleFunction<String> money = d -> String.format(java.util.Locale.ROOT, "%.2f", d);
        // URL_LOGIN: account + password -> the user (without the password)
        routes.put("/xk/login", p -> {
            JSONObject u = find("user", "phone", p.get("account"));
            if (u == null || !u.getString("password").equals(p.get("password"))) return fail("账号或密码错误");
            return ok(withoutPassword(u));
        });
        // URL_REGIST: account + password -> a new user
        routes.put("/xk/regist", p -> {
            if (find("user", "phone", p.get("account")) != null) return fail("该账号已注册");
            JSONObject u = new JSONObject().put("phone", p.get("account")).put("password", p.get("password"))
                    .put("nickname", p.get("account")).put("headimg", "").put("bgimg", "").put("is_sale", "0");
            insert("user", u);
            return ok(null);
        });
        // URL_GETCOMMENT: course_id, page -> the course's comments, newest first
        routes.put("/xk/getComment", p -> {
            List<JSONObject> l = where("comment", "course_id", p.get("course_id"));
            l.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
            return ok(page(l, p));
        });
        // URL_FREECOURSE: uid, course_id -> the free course is the user's
        routes.put("/xk/freeCourse", p -> {
            JSONObject c = find("course", "id", p.get("course_id"));
            if (c == null || Double.parseDouble(c.getString("price")) > 0) return fail("该课程不是免费课程");
            for (JSONObject m : where("mycourse", "uid", p.get("uid"))) {
                if (m.getString("course_id").equals(p.get("course_id"))) return fail("您已拥有该课程");
            }
            insert("mycourse", new JSONObject().put("uid", p.get("uid")).put("course_id", p.get("course_id")).put("time", now()));
            return ok(null);
        });
        // URL_GETNSPA: uid, page -> the user's addresses, the default one first
        routes.put("/xk/getNspa", p -> {
            List<JSONObject> l = where("adress", "uid", p.get("uid"));
            l.sort((a, b) -> b.optString("is_default").compareTo(a.optString("is_default")));
            return ok(page(l, p));
        });
        // URL_DB_CHECKUSER: uid -> {"is_sale": "1" a distributor, "0" not}
        routes.put("/xk/sale/checkUser", p -> {
            JSONObject u = find("user", "id", p.get("uid"));
            if (u == null) return fail("用户不存在");
            return ok(new JSONObject().put("is_sale", u.getString("is_sale")));
        });
        // URL_DB_CREATEUSER: uid -> the user becomes a distributor, with an empty account
        routes.put("/xk/sale/createUser", p -> {
            JSONObject u = find("user", "id", p.get("uid"));
            if (u == null) return fail("用户不存在");
            if (u.getString("is_sale").equals("1")) return fail("您已经是分销商");
            u.put("is_sale", "1");
            insert("account", new JSONObject().put("uid", p.get("uid")).put("balance", "0.00").put("income", "0.00").put("advance", "0.00"));
            return ok(null).put("msg", "申请成功");
        });
        // URL_MODIFYINFO: uid and any of nickname, headimg / bgimg (the picture Base64, kept under
        // files/) -> the user (without the password)
        routes.put("/xk/modifyInfo", p -> {
            JSONObject u = find("user", "id", p.get("uid"));
            if (u == null) return fail("用户不存在");
            if (p.containsKey("nickname")) u.put("nickname", p.get("nickname"));
            for (String k : new String[]{"headimg", "bgimg"}) {
                if (!p.containsKey(k)) continue;
                u.put(k, picture(p.get(k), "u" + p.get("uid") + "_" + k + "_" + now()));
            }
            return ok(withoutPassword(u)).put("msg", "修改成功");
        });
        // URL_MODIFYPWD: uid, oldpass, newpass -> the password is changed
        routes.put("/xk/modifyPwd", p -> {
            JSONObject u = find("user", "id", p.get("uid"));
            if (u == null || !u.getString("password").equals(p.get("oldpass"))) return fail("原密码错误");
            u.put("password", p.get("newpass"));
            return ok(null).put("msg", "密码修改成功");
        });
        // URL_MYCOURSE: uid, page -> the user's courses, latest first, each with its next unfinished lesson as "period"
        routes.put("/xk/myCourse", p -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : where("mycourse", "uid", p.get("uid"))) {
                JSONObject c = new JSONObject(find("course", "id", m.getString("course_id")).toString());
                JSONObject next = null;
                for (JSONObject o : lessons(c.getString("id"), "1")) {
                    if (next == null || Long.parseLong(o.getString("start_time")) < Long.parseLong(next.getString("start_time"))) next = o;
                }
                l.add(0, c.put("period", next == null ? JSONObject.NULL : next));
            }
            return ok(page(l, p));
        });
        // URL_MYPERIOD: uid, course_id, type (1 live: not ended yet; 2 playback: ended, with a record), page -> those lessons by sort
        routes.put("/xk/myPeriod", p -> {
            List<JSONObject> l = lessons(p.get("course_id"), p.get("type"));
            l.sort((a, b) -> Integer.parseInt(a.optString("sort")) - Integer.parseInt(b.optString("sort")));
            return ok(page(l, p));
        });
        // URL_GETROOMURL: uid, period_id, type (1 live, 2 playback) -> the url of the lesson's room (or replay) page
        routes.put("/xk/getRoomUrl", p -> {
            JSONObject l = find("period", "id", p.get("period_id"));
            if (l == null) return fail("课时不存在");
            boolean mine = false;
            for (JSONObject m : where("mycourse", "uid", p.get("uid"))) mine |= m.getString("course_id").equals(l.getString("course_id"));
            if (!mine) return fail("请先购买该课程");
            if ("2".equals(p.get("type")) && !"1".equals(l.getString("has_record"))) return fail("该课时暂无回放");
            return ok(new JSONObject().put("url", "http://www.api.example/files/room.html?room_id=" + l.getString("room_id") + "&type=" + p.get("type")));
        });
        // URL_COMMENT: uid, course_id, content -> a new comment on the course with the user's nickname and headimg
        routes.put("/xk/comment", p -> {
            JSONObject u = find("user", "id", p.get("uid"));
            if (u == null) return fail("请先登录");
            if (p.get("content") == null || p.get("content").trim().isEmpty()) return fail("请输入评论内容");
            insert("comment", new JSONObject().put("course_id", p.get("course_id")).put("uid", u.getString("id")).put("nickname", u.getString("nickname"))
                    .put("headimg", u.getString("headimg")).put("content", p.get("content")).put("time", now()));
            return ok(null);
        });
        // URL_DB_GETGOODS: uid, page -> the user's promotions, newest first
        routes.put("/xk/sale/getGoods", p -> {
            List<JSONObject> l = where("goods", "uid", p.get("uid"));
            l.sort((a, b) -> b.optInt("id") - a.optInt("id"));
            return ok(page(l, p));
        });
        // URL_DB_CREATEGOODS: uid, id (the course), content, picture (Base64 of a JPEG, or "") -> a new promotion
        routes.put("/xk/sale/createGoods", p -> {
            JSONObject c = find("course", "id", p.get("id"));
            if (c == null) return fail("课程不存在");
            if (p.getOrDefault("content", "").trim().isEmpty()) return fail("推广文案不能为空");
            JSONObject g = insert("goods", new JSONObject().put("uid", p.get("uid")).put("course_id", c.getString("id"))
                    .put("title", c.getString("title")).put("content", p.get("content"))
                    .put("commission", money.apply(c.getDouble("price") / 10)).put("picture", c.getString("picture")));
            if (!p.getOrDefault("picture", "").isEmpty()) g.put("picture", picture(p.get("picture"), "goods_" + g.getString("id")));
            return ok(g);
        });
        // URL_DB_EDITGOODS: uid, id (the promotion), content, picture (Base64 of a JPEG, or its address unchanged)
        routes.put("/xk/sale/editGoods", p -> {
            JSONObject g = mine("goods", p.get("id"), p);
            if (g == null) return fail("推广不存在");
            if (p.getOrDefault("content", "").trim().isEmpty()) return fail("推广文案不能为空");
            g.put("content", p.get("content"));
            if (!p.getOrDefault("picture", "").isEmpty()) g.put("picture", picture(p.get("picture"), "goods_" + g.getString("id")));
            return ok(g);
        });
        // URL_DB_DELETEGOODS: uid, id (the promotion)
        routes.put("/xk/sale/deleteGoods", p -> {
            JSONObject g = mine("goods", p.get("id"), p);
            if (g == null) return fail("推广不存在");
            table("goods").remove(g);
            return ok(null);
        });
        // URL_SAVENSPA: uid, id (edit only), name, sex, phone, area, address, is_default -> the address saved
        routes.put("/xk/saveNspa", p -> {
            JSONObject a = p.containsKey("id") ? find("adress", "id", p.get("id")) : insert("adress", new JSONObject().put("uid", p.get("uid")));
            if (a == null || !a.getString("uid").equals(p.get("uid"))) return fail("地址不存在");
            for (String k : new String[]{"name", "sex", "phone", "area", "address", "is_default"}) a.put(k, p.get(k));
            if ("1".equals(p.get("is_default"))) {
                for (JSONObject o : where("adress", "uid", p.get("uid"))) if (o != a) o.put("is_default", "0");
            }
            return ok(a);
        });
        // URL_DELNSPA: uid, id -> the user's address removed
        routes.put("/xk/delNspa", p -> {
            JSONObject a = mine("adress", p.get("id"), p);
            if (a == null) return fail("地址不存在");
            table("adress").remove(a);
            return ok(null);
        });
        // URL_GETCOURSE: page, category_id, coursecate_id, coursetype_id ("0" = all) -> the courses, the top ones first
        routes.put("/xk/getCourse", p -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : table("course")) {
                if (matches(c, p, "category_id") && matches(c, p, "coursecate_id") && matches(c, p, "coursetype_id")) l.add(c);
            }
            l.sort((a, b) -> b.optString("is_top").compareTo(a.optString("is_top")));
            return ok(page(l, p));
        });
        // URL_GETCATEGORY: -> the three filter lists (universities, majors, course types)
        routes.put("/xk/getCategory", p -> ok(new JSONObject().put("categories", new JSONArray(table("category")))
                .put("coursecates", new JSONArray(table("coursecate"))).put("coursetypes", new JSONArray(table("coursetype")))));
        // URL_GETCOURSEDETAIL: course_id -> the course with its intro pictures ("intro") and lessons ("lesson", by sort)
        routes.put("/xk/courseDetail", p -> {
            JSONObject c = find("course", "id", p.get("course_id"));
            if (c == null) return fail("课程不存在");
            JSONArray intro = new JSONArray();
            for (JSONObject o : where("intro", "course_id", c.getString("id"))) intro.put(o.getString("picture"));
            List<JSONObject> lesson = where("period", "course_id", c.getString("id"));
            lesson.sort((a, b) -> Integer.parseInt(a.optString("sort")) - Integer.parseInt(b.optString("sort")));
            return ok(new JSONObject(c.toString()).put("intro", intro).put("lesson", new JSONArray(lesson)));
        });
        // URL_ADDCART: uid, course_id -> the course is in the user's cart (a cart row: the course, its id the row's)
        routes.put("/xk/addCart", p -> {
            JSONObject c = find("course", "id", p.get("course_id"));
            if (c == null || find("user", "id", p.get("uid")) == null) return fail("加入购物车失败");
            for (JSONObject r : where("cart", "uid", p.get("uid"))) {
                if (r.getString("course_id").equals(c.getString("id"))) return ok(null).put("msg", "该课程已在购物车中");
            }
            JSONObject row = new JSONObject(c.toString()).put("uid", p.get("uid")).put("course_id", c.getString("id"));
            row.remove("course_teacher");
            insert("cart", row);
            return ok(null).put("msg", "已加入购物车");
        });
        // URL_GETCART: uid -> the user's cart rows
        routes.put("/xk/getCart", p -> ok(new JSONArray(where("cart", "uid", p.get("uid")))));
        // URL_MYCOUPON: uid, page -> the user's coupons (status 0 unused, 1 used, 2 expired: unused past its end)
        routes.put("/xk/myCoupon", p -> {
            List<JSONObject> l = where("coupon", "uid", p.get("uid"));
            for (JSONObject c : l) {
                if (c.getString("status").equals("0") && c.getLong("end") < Long.parseLong(now())) c.put("status", "2");
            }
            return ok(page(l, p));
        });
        // URL_GENERATE: uid, cart_id ("1,2": the user's cart rows, else courses), adress_id, coupon_id ("0": none) -> the new unpaid order
        routes.put("/xk/generate", p -> {
            JSONObject a = mine("adress", p.get("adress_id"), p);
            if (a == null) return fail("请选择收货地址");
            JSONArray courses = new JSONArray();
            double total = 0;
            for (String id : p.get("cart_id").split(",")) {
                JSONObject row = null;
                for (JSONObject c : where("cart", "uid", p.get("uid"))) {
                    if (id.equals(c.optString("id"))) row = c;
                }
                if (row != null) table("cart").remove(row);
                JSONObject c = new JSONObject((row != null ? row : find("course", "id", id)).toString());
                c.put("id", c.optString("course_id", id));
                c.remove("uid");
                c.remove("course_id");
                courses.put(c);
                total += Double.parseDouble(c.getString("price"));
            }
            double current = total;
            JSONObject cp = find("coupon", "id", p.get("coupon_id"));
            if (cp != null && cp.getString("uid").equals(p.get("uid")) && cp.getString("status").equals("0")
                    && Double.parseDouble(cp.getString("full")) <= total) {
                current = Math.max(0, total - Double.parseDouble(cp.getString("price")));
                cp.put("status", "1");
            }
            JSONObject o = insert("order", new JSONObject().put("uid", p.get("uid")).put("type", "0")
                    .put("total", String.format("%.2f", total)).put("current_total", String.format("%.2f", current))
                    .put("time", now()).put("course", courses).put("exp_name", a.getString("name"))
                    .put("exp_phone", a.getString("phone")).put("exp_address", a.getString("area") + a.getString("address")));
            o.put("order_code", "XK" + o.getString("time") + o.getString("id"));
            return ok(o);
        });
        // URL_MYORDER: uid, type (9 all, 0 unpaid, 1 paid, 2 expired), page -> the user's orders, newest first
        routes.put("/xk/myOrder", p -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : where("order", "uid", p.get("uid"))) {
                if (p.get("type").equals("9") || p.get("type").equals(o.getString("type"))) l.add(0, o);
            }
            return ok(page(l, p));
        });
        // URL_CANCELORDER: uid, order_id -> the unpaid order becomes expired (type 2)
        routes.put("/xk/cancelOrder", p -> {
            JSONObject o = mine("order", p.get("order_id"), p);
            if (o == null || !o.getString("type").equals("0")) return fail("该订单不能取消");
            o.put("type", "2");
            return ok(null);
        });
        // URL_DELORDER: uid, order_id -> the order is gone
        routes.put("/xk/delOrder", p -> {
            JSONObject o = mine("order", p.get("order_id"), p);
            if (o == null) return fail("订单不存在");
            table("order").remove(o);
            return ok(null);
        });
        // URL_ORDERDETAIL: uid, order_id -> the Order_Detail fields and the order's courses ("course")
        routes.put("/xk/orderDetail", p -> {
            JSONObject o = mine("order", p.get("order_id"), p);
            if (o == null) return fail("订单不存在");
            JSONArray c = o.getJSONArray("course");
            return ok(new JSONObject().put("order_title", c.getJSONObject(0).getString("title") + (c.length() > 1 ? "等" + c.length() + "门课程" : ""))
                    .put("order_num", o.getString("order_code")).put("type", o.getString("type")).put("total", o.getString("current_total"))
                    .put("pay_at", o.optString("pay_at")).put("name", find("user", "id", o.getString("uid")).getString("nickname"))
                    .put("exp_name", o.getString("exp_name")).put("exp_phone", o.getString("exp_phone")).put("exp_address", o.getString("exp_address"))
                    .put("material", o.optString("material")).put("material_list", o.optString("material_list")).put("is_send", o.optString("is_send", "0"))
                    .put("track_name", o.optString("track_name")).put("track_num", o.optString("track_num")).put("course", c));
        });
        // URL_DB_GETACCOUNT: uid -> the distributor's account (balance, income, advance)
        routes.put("/xk/sale/getAccount", p -> {
            JSONObject a = find("account", "uid", p.get("uid"));
            return a == null ? fail("您还不是分销商") : ok(a);
        });
        // URL_DB_GETINCOME: uid, downline_id ("0": all), page -> the income, newest first
        routes.put("/xk/sale/getIncome", p -> {
            List<JSONObject> l = where("income", "uid", p.get("uid"));
            if (!"0".equals(p.get("downline_id"))) l.removeIf(o -> !o.optString("downline_id").equals(p.get("downline_id")));
            l.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
            return ok(page(l, p));
        });
        // URL_DB_GETADVANCE: uid, page -> the withdrawals, newest first (their time display-ready, as the row shows it)
        routes.put("/xk/sale/getAdvance", p -> {
            List<JSONObject> l = where("advance", "uid", p.get("uid"));
            Collections.reverse(l);
            return ok(page(l, p));
        });
        // URL_DB_GETDOWNLINE: uid, page -> the user's downlines, each with the income it brought
        routes.put("/xk/sale/getDownline", p -> {
            JSONArray a = page(where("downline", "uid", p.get("uid")), p);
            for (int i = 0; i < a.length(); i++) {
                double sum = 0;
                for (JSONObject o : where("income", "downline_id", a.getJSONObject(i).getString("id"))) {
                    if (o.getString("uid").equals(p.get("uid"))) sum += o.getDouble("money");
                }
                a.getJSONObject(i).put("income", money.apply(sum));
            }
            return ok(a);
        });
        // URL_DB_GETCOURSE: uid, page -> the courses to promote, the commission 10% of the price
        routes.put("/xk/sale/getCourse", p -> {
            JSONArray a = page(table("course"), p), out = new JSONArray();
            for (int i = 0; i < a.length(); i++) {
                JSONObject c = a.getJSONObject(i);
                out.put(new JSONObject().put("id", c.get("id")).put("title", c.get("title")).put("picture", c.get("picture"))
                        .put("price", c.get("price")).put("commission", money.apply(c.getDouble("price") / 10)));
            }
            return ok(out);
        });
        // URL_DB_GETBANK: uid, page -> the user's bank cards
        routes.put("/xk/sale/getBank", p -> ok(page(where("bankcard", "uid", p.get("uid")), p)));
        // URL_DB_DELETEBANK: uid, id -> the card removed
        routes.put("/xk/sale/deleteBank", p -> {
            JSONObject c = mine("bankcard", p.get("id"), p);
            if (c == null) return fail("银行卡不存在");
            table("bankcard").remove(c);
            return ok(null);
        });
        // URL_DB_EDITBANK: uid, name, cnum, bname, cname, pnum -> a new card
        routes.put("/xk/sale/editBank", p -> {
            JSONObject c = new JSONObject();
            for (String k : new String[]{"uid", "name", "cnum", "bname", "cname", "pnum"}) {
                if (p.get(k) == null || p.get(k).isEmpty()) return fail("请填写完整的银行卡信息");
                c.put(k, p.get(k));
            }
            return ok(insert("bankcard", c));
        });
        // URL_DB_CREATEADVANCE: uid, bc_id, money -> the balance lowered, the withdrawal recorded (status 1, under review)
        routes.put("/xk/sale/createAdvance", p -> {
            JSONObject a = find("account", "uid", p.get("uid")), c = mine("bankcard", p.get("bc_id"), p);
            double m = Double.parseDouble(p.get("money"));
            if (a == null || c == null) return fail("请选择银行卡");
            if (m <= 0 || m > a.getDouble("balance")) return fail("提现金额超出可提现金额");
            a.put("balance", money.apply(a.getDouble("balance") - m)).put("advance", money.apply(a.getDouble("advance") + m));
            return ok(insert("advance", new JSONObject().put("uid", p.get("uid")).put("bc_id", p.get("bc_id")).put("money", money.apply(m))
                    .put("status", 1).put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))));
        });
        // URL_RESET: account -> sends a code; account + code + password -> the new password. There is
        // no SMS URL_*, and the code is only asked for to reset, so the code request goes to URL_RESET
        // too (without a password). This stands in for the SMS service: it keeps the code it "sent"
        // (and answers it, which the app keeps in ForgetPass_Activity.code) and checks it here.
        routes.put("/xk/reset", p -> {
            JSONObject u = find("user", "phone", p.get("account"));
            if (u == null) return fail("该账号未注册");
            JSONObject sms = find("sms", "phone", p.get("account"));
            if (!p.containsKey("password")) {
                if (sms != null) table("sms").remove(sms);
                String code = String.valueOf(100000 + new Random().nextInt(900000));
                insert("sms", new JSONObject().put("phone", p.get("account")).put("code", code).put("time", now()));
                return ok(new JSONObject().put("code", code));
            }
            if (sms == null || !sms.getString("code").equals(p.get("code"))) return fail("验证码错误");
            table("sms").remove(sms);
            u.put("password", p.get("password"));
            return ok(null);
        });
        // URL_UPDATE: version -> the newest published version (version, url of the package, desc)
        routes.put("/xk/version", p -> {
            JSONObject last = null;
            for (JSONObject v : table("version")) {
                if (last == null || v.getInt("version") > last.getInt("version")) last = v;
            }
            return ok(last);
        });
        // URL_FEEDBACK: uid, content, tel -> the feedback is kept
        routes.put("/xk/feedback", p -> {
            if (p.getOrDefault("content", "").trim().isEmpty()) return fail("请输入反馈内容");
            insert("feedback", new JSONObject().put("uid", p.getOrDefault("uid", "")).put("content", p.get("content"))
                    .put("tel", p.getOrDefault("tel", "")).put("time", now()));
            return ok(null);
        });
        // URL_FAQLIST: -> the FAQ groups (id, title), each with its questions (id, faqcate_id, question)
        routes.put("/xk/faqList", p -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : table("faqcate")) {
                JSONArray faq = new JSONArray();
                for (JSONObject f : where("faq", "faqcate_id", c.getString("id"))) {
                    faq.put(new JSONObject().put("id", f.getString("id")).put("faqcate_id", f.getString("faqcate_id"))
                            .put("question", f.getString("question")));
                }
                a.put(new JSONObject(c.toString()).put("faq", faq));
            }
            return ok(a);
        });
        // URL_FAQDETAIL: id -> the question with its answer (content)
        routes.put("/xk/faqDetail", p -> {
            JSONObject f = find("faq", "id", p.get("id"));
            return f == null ? fail("问题不存在") : ok(f);
        });
    }

    /** The course's lessons of a kind: "1" not ended yet (live), "2" ended with a record (playback). */
    static List<JSONObject> lessons(String course_id, String type) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : where("period", "course_id", course_id)) {
            boolean ended = Long.parseLong(o.getString("end_time")) <= Long.parseLong(now());
            if ("1".equals(type) ? !ended : ended && "1".equals(o.getString("has_record"))) out.add(o);
        }
        return out;
    }

    /** A picture sent as Base64 is kept as files/<name>.jpg and served from there; an address is kept as it is. */
    static String picture(String value, String name) {
        if (value.startsWith("http")) return value;
        try {
            Files.write(new File(DIR + "files/" + name + ".jpg").toPath(), java.util.Base64.getMimeDecoder().decode(value));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "http://www.api.example/files/" + name + ".jpg";
    }

    /** A filter field of the form ("0" or absent = all) matches the row's. */
    static boolean matches(JSONObject row, Map<String, String> p, String key) {
        String v = p.getOrDefault(key, "0");
        return v.equals("0") || v.equals(row.optString(key));
    }

    /** The rows of a table, to read or change (tests use it to look at and set up the data). */
    public static List<JSONObject> rows(String name) {
        return table(name);
    }
}
