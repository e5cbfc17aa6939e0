// Stand-in for the app's server (HttpUtils.URL and its URL_*), which is not here: the JDK's HTTP
// server on 127.0.0.1, its data kept in memory and seeded from seed.txt beside this file. The app
// reaches it with no change to HttpUtils: start() points the JVM's proxy settings
// (http.proxyHost / http.proxyPort) at it, and OkHttp follows them.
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

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XkServer {

    interface Route {
        JSONObject answer(Map<String, String> p) throws JSONException;
    }

    static final String DIR = "stubs/xkserver/";
    static final int PAGE = 10;
    static final Map<String, Route> routes = new HashMap<>();
    static final Map<String, List<JSONObject>> db = new LinkedHashMap<>();
    static HttpServer server;

    public static void main(String[] args) throws Exception {
        System.out.println("serving on 127.0.0.1:" + start(Integer.parseInt(args[0])));
    }

    /** Starts once (port 0: any free port), reseeds the data and points the proxy settings here. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            routes();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", XkServer::handle);
            server.start();
        }
        reset();
        String p = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        return server.getAddress().getPort();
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
        // URL_LOGIN: account + password -> the user (without the password)
        routes.put("/xk/login", p -> {
            JSONObject u = find("user", "phone", p.get("account"));
            if (u == null || !u.getString("password").equals(p.get("password"))) return fail("账号或密码错误");
            JSONObject out = new JSONObject(u.toString());
            out.remove("password");
            return ok(out);
        });
        // URL_REGIST: account + password -> a new user
        routes.put("/xk/regist", p -> {
            if (find("user", "phone", p.get("account")) != null) return fail("该账号已注册");
            JSONObject u = new JSONObject().put("phone", p.get("account")).put("password", p.get("password"))
                    .put("nickname", p.get("account")).put("headimg", "").put("bgimg", "");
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
        // money as the app shows it, two decimals
        java.util.function.DoubleFunction<String> money = d -> String.format(java.util.Locale.ROOT, "%.2f", d);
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
            JSONObject c = find("bankcard", "id", p.get("id"));
            if (c == null || !c.getString("uid").equals(p.get("uid"))) return fail("银行卡不存在");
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
            JSONObject a = find("account", "uid", p.get("uid")), c = find("bankcard", "id", p.get("bc_id"));
            double m = Double.parseDouble(p.get("money"));
            if (a == null || c == null || !c.getString("uid").equals(p.get("uid"))) return fail("请选择银行卡");
            if (m <= 0 || m > a.getDouble("balance")) return fail("提现金额超出可提现金额");
            a.put("balance", money.apply(a.getDouble("balance") - m)).put("advance", money.apply(a.getDouble("advance") + m));
            return ok(insert("advance", new JSONObject().put("uid", p.get("uid")).put("bc_id", p.get("bc_id")).put("money", money.apply(m))
                    .put("status", 1).put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))));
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
                String name = "u" + p.get("uid") + "_" + k + "_" + now() + ".jpg";
                try {
                    Files.write(new File(DIR + "files/" + name).toPath(), java.util.Base64.getMimeDecoder().decode(p.get(k)));
                } catch (IOException e) {
                    return fail("图片保存失败");
                }
                u.put(k, "http://www.api.example/files/" + name);
            }
            JSONObject out = new JSONObject(u.toString());
            out.remove("password");
            return ok(out).put("msg", "修改成功");
        });
        // URL_MODIFYPWD: uid, oldpass, newpass -> the password is changed
        routes.put("/xk/modifyPwd", p -> {
            JSONObject u = find("user", "id", p.get("uid"));
            if (u == null || !u.getString("password").equals(p.get("oldpass"))) return fail("原密码错误");
            u.put("password", p.get("newpass"));
            return ok(null).put("msg", "密码修改成功");
        });
    }
}
