// Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1:8080 that
// answers the paths the app calls, keeps its state in memory and is seeded from
// stubs/backend/seed.json. Test code only; the real backend is not rebuilt here.
package com.my.shop.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Server, state, seed, images, users and the bKash stand-in; the areas live in Shop, Feed, People, Recharge. */
public final class Backend {
    static final String BASE = "http://127.0.0.1:8080/";
    static final String SEED = "stubs/backend/seed.json";

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** One request: its parameters (query plus form body) and its raw body. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        String body = "";

        String p(String key) {
            return params.getOrDefault(key, "");
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static volatile boolean bkashPaid;
    private static int nextId;
    static JSONObject db;
    static final Map<String, byte[]> images = new HashMap<>();
    private static final Map<String, Integer> failing = new ConcurrentHashMap<>();
    private static final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    private Backend() {}

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        load();
        ROUTES.put("userdata/login.php", Backend::login);
        ROUTES.put("userdata/userdata.php", Backend::userdata);
        ROUTES.put("userdata/update_profile.php", Backend::updateProfile);
        ROUTES.put("bkash/pay.php", Backend::bkashPay);
        Shop.routes(ROUTES);
        Feed.routes(ROUTES);
        People.routes(ROUTES);
        Recharge.routes(ROUTES);
        // Threads inherit the daemon flag, so the server's dispatcher is started from a daemon thread:
        // a JVM that only has this server left can exit.
        Exception[] failure = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 50);
                s.createContext("/", Backend::exchange);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "backend-starter");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException("backend stand-in could not listen on 127.0.0.1:8080", failure[0]);
        }
    }

    public static synchronized void reset() {
        load();
        failing.clear();
        release();
    }

    /** Until reset, answers path with that HTTP status, or with 0 closes the connection unanswered. */
    public static void fail(String path, int code) {
        failing.put(path, code);
    }

    /** Keeps answers to path waiting until release(), as a slow network would. */
    public static void hold(String path) {
        held.putIfAbsent(path, new CountDownLatch(1));
    }

    public static void release() {
        held.values().forEach(CountDownLatch::countDown);
        held.clear();
    }

    public static void setBkashPaid(boolean paid) {
        bkashPaid = paid;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on " + BASE);
        new CountDownLatch(1).await();
    }

    // ---- state ----

    private static synchronized void load() {
        try {
            db = new JSONObject(Files.readString(Path.of(SEED), StandardCharsets.UTF_8));
            images.clear();
            seedImages("mart_products", "admin/mart/", "image", "image1", "image2");
            seedImages("mart_sliders", "admin/mart/", "image1", "image2", "image3");
            seedImages("mart_reviews", "mart/", "review_images");
            seedImages("food_items", "admin/food/", "image");
            seedImages("food_sliders", "admin/food/", "image1", "image2", "image3");
            seedImages("food_reviews", "food/", "review_images");
            seedImages("users", "identity/", "profilepic", "coverpic");
            seedImages("posts", "post/", "images");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + Path.of(SEED).toAbsolutePath(), e);
        }
        nextId = 1000;
        bkashPaid = false;
    }

    static String newId() {
        return String.valueOf(++nextId);
    }

    static JSONArray table(String name) {
        return db.optJSONArray(name);
    }

    static List<JSONObject> rows(String name, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = table(name);
        for (int i = 0; i < a.length(); i++) {
            if (keep.test(a.optJSONObject(i))) {
                out.add(a.optJSONObject(i));
            }
        }
        return out;
    }

    static List<JSONObject> rows(String name, String key, String value) {
        return rows(name, o -> o.optString(key).equals(value));
    }

    static JSONObject find(String name, String key, String value) {
        List<JSONObject> found = rows(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static int removeAll(String name, Predicate<JSONObject> drop) {
        JSONArray a = table(name);
        int removed = 0;
        for (int i = a.length() - 1; i >= 0; i--) {
            if (drop.test(a.optJSONObject(i))) {
                a.remove(i);
                removed++;
            }
        }
        return removed;
    }

    static void prepend(String name, JSONObject row) throws JSONException {
        JSONArray a = table(name), b = new JSONArray();
        b.put(row);
        for (int i = 0; i < a.length(); i++) {
            b.put(a.get(i));
        }
        db.put(name, b);
    }

    static JSONObject user(String uid) {
        return uid.isEmpty() ? null : find("users", "uid", uid);
    }

    static boolean verified(JSONObject user) {
        return "yes".equals(user.optString("verification"));
    }

    // ---- small helpers ----

    static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status", "success").put("message", message);
    }

    static JSONObject failed(String message) throws JSONException {
        return new JSONObject().put("status", "failed").put("message", message);
    }

    static String now() {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date());
    }

    /** A clean numeral: "5000" for whole values, "4999.50" otherwise. */
    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A number from the request, or NaN when it is not one. */
    static double number(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isInfinite(d) ? Double.NaN : d;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    // ---- images ----

    private static void seedImages(String name, String dir, String... keys) throws JSONException {
        for (int i = 0; i < table(name).length(); i++) {
            for (String key : keys) {
                String file = table(name).getJSONObject(i).optString(key);
                if (!file.isEmpty() && !file.equals("empty")) {
                    images.put(dir + "Images/" + file, png(file.hashCode()));
                }
            }
        }
    }

    /**
     * Stores a base64 image (Base64.DEFAULT text, line breaks allowed) under dir/Images/ and returns
     * its file name, or null when the text holds no image bytes.
     */
    static String saveImage(String dir, String stem, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String file = stem + (type(bytes).equals("image/png") ? ".png" : ".jpg");
        images.put(dir + "Images/" + file, bytes);
        return file;
    }

    static boolean hasImage(String base64) {
        return !base64.isBlank() && !base64.equals("null");
    }

    private static String type(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return "image/jpeg";
    }

    /** A small PNG in one solid colour, so seeded pictures are real images. */
    private static byte[] png(int seed) {
        int size = 96, r = 60 + (seed & 0x7f), g = 60 + ((seed >> 8) & 0x7f), b = 60 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            ihdr.write(new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String kind, byte[] data) throws IOException {
        byte[] k = kind.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(k);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(k);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- HTTP ----

    private static void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            CountDownLatch gate = held.get(path);
            if (gate != null) {
                gate.await();
            }
            Integer failure = failing.get(path);
            if (failure != null) {
                if (failure > 0) {
                    send(ex, failure, "text/plain", new byte[0]);
                }
                return;
            }
            Req req = new Req();
            byte[] raw = ex.getRequestBody().readAllBytes();
            req.body = new String(raw, StandardCharsets.UTF_8);
            Object answer;
            int code = 200;
            synchronized (Backend.class) {
                byte[] image = images.get(path);
                if (image != null) {
                    send(ex, 200, type(image), image);
                    return;
                }
                Route route = ROUTES.get(path);
                if (route == null) {
                    code = 404;
                    answer = failed("Not found: /" + path);
                } else {
                    try {
                        parse(ex.getRequestURI().getRawQuery(), req.params);
                        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                        if (type.startsWith("application/x-www-form-urlencoded")) {
                            parse(req.body, req.params);
                        }
                        answer = route.handle(req);
                    } catch (IllegalArgumentException | JSONException e) {
                        code = 400;
                        answer = failed("Bad request: " + e.getMessage());
                    }
                }
            }
            send(ex, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        failed("Server error").toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException | JSONException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- users ----

    private static Object login(Req r) throws JSONException {
        JSONObject u = user(r.p("number").trim());
        if (u == null || !u.optString("password").equals(r.p("password"))) {
            return failed("Wrong number or password");
        }
        return new JSONObject().put("status", "success").put("uid", u.getString("uid")).put("message", "Login successful");
    }

    private static Object userdata(Req r) throws JSONException {
        JSONObject u = user(r.p("uid"));
        if (u == null) {
            return failed("User not found");
        }
        JSONObject data = new JSONObject();
        for (String key : new String[] {"name", "mobile", "profilepic", "verification", "email", "bio", "occupation", "address"}) {
            data.put(key, u.optString(key));
        }
        data.put("bdt", num(u.getDouble("bdt")));
        return new JSONObject().put("status", "success").put("data", data);
    }

    private static Object updateProfile(Req r) throws JSONException {
        JSONObject u = user(r.p("uid"));
        if (u == null) {
            return failed("User not found");
        }
        String name = r.p("name").trim();
        if (name.isEmpty()) {
            return failed("Name is required");
        }
        String number = r.p("number").trim();
        if (!number.isEmpty() && !number.matches("01\\d{9}")) {
            return failed("Enter an 11 digit mobile number");
        }
        String picture = null;
        if (hasImage(r.p("image"))) {
            picture = saveImage("identity/", "profile_" + u.getString("uid") + "_" + newId(), r.p("image"));
            if (picture == null) {
                return failed("The picture could not be read");
            }
        }
        u.put("name", name).put("phone", number);
        for (String key : new String[] {"email", "bio", "birthdate", "gender", "religion", "occupation", "party", "union", "upazila", "village"}) {
            u.put(key, r.p(key).trim());
        }
        u.put("party_position", r.p("partyposition").trim());
        List<String> parts = new ArrayList<>();
        for (String key : new String[] {"village", "union", "upazila"}) {
            if (!u.optString(key).isEmpty()) {
                parts.add(u.optString(key));
            }
        }
        u.put("address", String.join(", ", parts));
        if (picture != null) {
            u.put("profilepic", picture);
        }
        u.put("verification", "yes");
        return ok("Profile updated");
    }

    // ---- bKash (a payment service; only a test can make it answer paid) ----

    private static Object bkashPay(Req r) throws JSONException {
        double amount = number(r.p("amount"));
        if (Double.isNaN(amount) || amount <= 0) {
            return failed("Invalid amount");
        }
        if (!bkashPaid) {
            return new JSONObject().put("status", "unpaid").put("message", "Payment not completed");
        }
        return new JSONObject().put("status", "paid").put("trxid", "TRX" + newId()).put("message", "Payment completed");
    }

    /** A JSONObject from key, value pairs, in that order. */
    static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
