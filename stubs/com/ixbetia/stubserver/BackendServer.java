// Stand-in for the product's backend server (REST API, account server, file storage and app-update
// service). It keeps everything in memory: accounts with their passwords and session cookies,
// profiles and settings, the racket catalogue (read from rackets.json beside this file), the user's
// rackets, play/train sessions, swings, serve days, matches with their reports, videos, daily
// reports, feedback, sensor logs, uploaded files and published app versions. The training-course
// package files (videos) in the exercise folder beside this file are served under /files/exercise/.
// Start: java -cp <classes>:<gson.jar> com.ixbetia.stubserver.BackendServer <port> [rackets.json]
package com.ixbetia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class BackendServer implements HttpHandler {

    private static final String COOKIE = "session";
    private static final int PAGE = 20;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    private final JsonArray catalogue;
    private final Map<String, JsonObject> accounts = new HashMap<>();      // login name -> account
    private final Map<Long, JsonObject> accountsById = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();            // cookie value -> user id
    private final Map<String, String> resetCodes = new HashMap<>();        // email -> access code
    private final List<JsonObject> userRackets = new ArrayList<>();
    private final Map<Long, JsonObject> trainingSessions = new TreeMap<>();
    private final Map<Long, JsonObject> swings = new TreeMap<>();
    private final List<JsonObject> loggedSwings = new ArrayList<>();
    private final Map<Long, JsonObject> matches = new TreeMap<>();
    private final Map<Long, JsonObject> videos = new HashMap<>();
    private final Map<Long, TreeMap<Integer, JsonElement>> dailyReports = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> sensorLogs = new ArrayList<>();
    private final Map<String, JsonObject> uploads = new HashMap<>();       // upload id and key -> upload
    private final Map<String, byte[]> files = new HashMap<>();             // path under /files/ -> bytes
    private final Map<String, String> fileSignatures = new HashMap<>();    // path -> token a PUT must carry
    private final Map<String, JsonObject> appVersions = new HashMap<>();   // package name -> latest

    BackendServer(JsonArray catalogue) {
        this.catalogue = catalogue;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("backend server listening on port " + port);
    }

    /**
     * Starts a server with empty state on the port (0 picks a free one) and returns the bound port.
     */
    public static int start(int port) throws IOException {
        return start(port, null);
    }

    static int start(int port, String cataloguePath) throws IOException {
        BackendServer backend = new BackendServer(loadCatalogue(cataloguePath));
        backend.loadFiles(new File("stubs/com/ixbetia/stubserver/exercise"), "exercise/");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", backend);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    private static JsonArray loadCatalogue(String path) throws IOException {
        InputStream in = path != null ? new FileInputStream(path) : BackendServer.class.getResourceAsStream("rackets.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/com/ixbetia/stubserver/rackets.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("rackets");
        }
    }

    private void loadFiles(File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    loadFiles(child, prefix + child.getName() + "/");
                } else {
                    files.put(prefix + child.getName(), java.nio.file.Files.readAllBytes(child.toPath()));
                }
            }
        }
    }

    // ------------------------------------------------------------------ dispatch

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                if (path.startsWith("/files/")) {
                    files(ex, method, path.substring("/files/".length()), body);
                } else if (path.startsWith("/api/account/") || path.equals("/api/2/app_version/check_version")
                        || path.startsWith("/api/app_versions/")) {
                    open(ex, path, body);
                } else if (path.startsWith("/api/")) {
                    Long userId = sessions.get(cookie(ex));
                    if (userId == null) {
                        send(ex, 401, status(401, "not signed in"));
                    } else {
                        send(ex, 200, api(ex, path.substring("/api/".length()), accountsById.get(userId), body));
                    }
                } else {
                    send(ex, 404, status(404, "no such path"));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, status(400, String.valueOf(e)));
        }
    }

    private void open(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path.startsWith("/api/app_versions/")) {
            send(ex, 200, publishVersion(ex, path.substring("/api/app_versions/".length()), body));
            return;
        }
        JsonObject in = json(body);
        switch (path) {
            case "/api/2/app_version/check_version":
                send(ex, 200, checkVersion(ex, in));
                break;
            case "/api/account/sign_in":
                JsonObject account = accounts.get(lower(str(in, "email")));
                if (account == null || !account.get("password").getAsString().equals(hash(str(in, "password")))) {
                    send(ex, 200, status(401, "wrong e-mail or password"));
                } else {
                    signedIn(ex, account);
                }
                break;
            case "/api/account/register":
                String email = lower(str(in, "email"));
                if (email == null || email.isEmpty() || str(in, "password") == null || str(in, "password").isEmpty()) {
                    send(ex, 200, status(400, "e-mail and password are required"));
                } else if (accounts.containsKey(email)) {
                    send(ex, 200, status(409, "an account with this e-mail exists"));
                } else {
                    signedIn(ex, createAccount(email, email, str(in, "password")));
                }
                break;
            case "/api/account/check_email":
                JsonObject checked = status(200, "ok");
                checked.addProperty("registered", accounts.containsKey(lower(str(in, "email"))));
                send(ex, 200, checked);
                break;
            case "/api/account/facebook":
                external(ex, "facebook:", str(in, "oauth_access_token"));
                break;
            case "/api/account/wechat":
                external(ex, "wechat:", str(in, "code"));
                break;
            case "/api/account/password/code":
                String target = lower(str(in, "email"));
                if (!accounts.containsKey(target)) {
                    send(ex, 200, status(404, "no account with this e-mail"));
                } else {
                    String code = String.format("%06d", random.nextInt(1000000));
                    resetCodes.put(target, code);
                    // The stand-in's mail: the access code goes to the server's output.
                    System.out.println("mail to " + target + ": your access code is " + code);
                    send(ex, 200, status(200, "access code sent"));
                }
                break;
            case "/api/account/password/reset":
                String who = lower(str(in, "email"));
                String expected = resetCodes.get(who);
                if (expected == null || !expected.equals(str(in, "code")) || str(in, "password") == null) {
                    send(ex, 200, status(400, "wrong access code"));
                } else {
                    resetCodes.remove(who);
                    accounts.get(who).addProperty("password", hash(str(in, "password")));
                    send(ex, 200, status(200, "password changed"));
                }
                break;
            default:
                send(ex, 404, status(404, "no such path"));
        }
    }

    private JsonObject api(HttpExchange ex, String route, JsonObject account, byte[] body) {
        long userId = account.getAsJsonObject("user").get("id").getAsLong();
        if (route.startsWith("uploads")) {
            return upload(ex, route, userId, body);
        }
        if (route.equals("user/avatar")) {
            return avatar(ex, account, body);
        }
        JsonObject in = json(body);
        switch (route) {
            case "profile": return profile(userId);
            case "performance/recent": return performance(userId);
            case "user/update": return updateUser(account, in);
            case "user/settings": return userSettings(in);
            case "users/search": return searchUsers(in);
            case "feedback": return feedback(userId, in);
            case "sensor/device_info":
            case "sensor/error_log":
                in.addProperty("user_id", userId);
                in.addProperty("kind", route);
                sensorLogs.add(in);
                return status(200, "ok");
            case "sensor/logs":
                JsonObject logs = status(200, "ok");
                JsonArray mine = new JsonArray();
                for (JsonObject log : sensorLogs) {
                    if (lng(log, "user_id") == userId) {
                        mine.add(log);
                    }
                }
                logs.add("logs", mine);
                return logs;
            case "rackets/by_maker": return racketsByMaker(intv(in, "maker_id"));
            case "user_rackets/list": return listUserRackets(userId);
            case "user_rackets/add": return addUserRacket(ex, userId, findRacket(lng(in, "racket_id")), intv(in, "mount_type"), null);
            case "user_rackets/add_by_qr": return addByQr(ex, userId, str(in, "serial_number"), intv(in, "mount_type"));
            case "user_rackets/remove": return removeUserRacket(userId, lng(in, "user_racket_id"));
            case "user_rackets/set_current": return setCurrentRacket(account, lng(in, "user_racket_id"));
            case "sessions/upload_play": return uploadSession(ex, userId, in.getAsJsonObject("session"), 1);
            case "sessions/upload_train": return uploadSession(ex, userId, in.getAsJsonObject("session"), 2);
            case "sessions/list": return listSessions(userId, intv(in, "session_type"), intv(in, "before"));
            case "sessions/detail": return sessionDetail(userId, lng(in, "session_id"));
            case "sessions/remove": return removeOwned(trainingSessions, userId, lng(in, "id"));
            case "sessions/rename": return rename(trainingSessions, userId, lng(in, "session_id"), str(in, "name"));
            case "sessions/train_summary": return trainSummary(userId);
            case "swings/upload": return uploadSwings(ex, userId, in.getAsJsonArray("swings"));
            case "swings/upload_logged": return uploadLoggedSwings(userId, in.getAsJsonArray("swings"));
            case "swings/list": return listSwings(userId, intv(in, "before"));
            case "swings/remove": return removeSwings(userId, in.getAsJsonArray("ids"));
            case "swings/rename": return rename(swings, userId, lng(in, "swing_id"), str(in, "name"));
            case "serve_sessions/list": return serveSessions(userId, intv(in, "before_date"));
            case "stroke_stats/query": return strokeStats(userId, in.getAsJsonArray("queries"));
            case "daily_reports/upload": return uploadDaily(userId, in);
            case "daily_reports/query": return downloadDaily(userId, intv(in, "start_date"), intv(in, "end_date"));
            case "matches/start": return startMatch(account, in);
            case "matches/end": return endMatch(userId, in);
            case "matches/upload_report": return uploadMatchReport(account, in);
            case "matches/report": return matchReport(userId, lng(in, "match_id"));
            case "matches/cancel": return cancelMatch(userId, lng(in, "match_id"));
            case "matches/list": return listMatches(userId, intv(in, "match_type"));
            case "matches/cover_image": return coverImage(ex, userId, lng(in, "match_id"), str(in, "cover_key"));
            case "videos/post": return postVideo(ex, userId, in);
            case "videos/get": return getVideo(userId, lng(in, "video_id"));
            default: return status(404, "no such call: " + route);
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject createAccount(String login, String email, String password) {
        long id = nextId++;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("username", login);
        user.addProperty("email", email);
        user.addProperty("first_name", "");
        user.addProperty("last_name", "");
        user.addProperty("auth_token", token());
        user.addProperty("gender", 0);
        JsonObject account = new JsonObject();
        account.add("user", user);
        account.add("tennis_settings", new JsonObject());
        account.addProperty("password", password == null ? "" : hash(password));
        accounts.put(login, account);
        accountsById.put(id, account);
        return account;
    }

    private void external(HttpExchange ex, String prefix, String token) throws IOException {
        if (token == null || !token.startsWith(prefix) || token.length() == prefix.length()) {
            send(ex, 200, status(401, "token not accepted"));
            return;
        }
        JsonObject account = accounts.get(token);
        signedIn(ex, account != null ? account : createAccount(token, null, null));
    }

    private void signedIn(HttpExchange ex, JsonObject account) throws IOException {
        String cookie = token();
        sessions.put(cookie, account.getAsJsonObject("user").get("id").getAsLong());
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + cookie + "; Path=/; HttpOnly");
        JsonObject reply = status(200, "ok");
        reply.add("user", account.getAsJsonObject("user"));
        reply.add("avatar_url", account.getAsJsonObject("user").get("avatar_url"));
        reply.add("groups", new JsonArray());
        reply.add("tennis_settings", account.getAsJsonObject("tennis_settings"));
        send(ex, 200, reply);
    }

    private JsonObject updateUser(JsonObject account, JsonObject in) {
        JsonObject user = account.getAsJsonObject("user");
        if (in.has("user") && in.get("user").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject("user").entrySet()) {
                if (!e.getKey().equals("sId") && !e.getKey().equals("id")) {
                    user.add(e.getKey(), e.getValue());
                }
            }
        }
        if (in.has("settings") && in.get("settings").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject("settings").entrySet()) {
                account.getAsJsonObject("tennis_settings").add(e.getKey(), e.getValue());
            }
        }
        return status(200, "ok");
    }

    private JsonObject userSettings(JsonObject in) {
        JsonArray users = new JsonArray();
        for (JsonElement id : arr(in, "user_ids")) {
            JsonObject account = accountsById.get(id.getAsLong());
            if (account == null) {
                continue;
            }
            JsonObject user = account.getAsJsonObject("user");
            JsonObject settings = account.getAsJsonObject("tennis_settings");
            JsonObject bean = new JsonObject();
            bean.addProperty("id", id.getAsLong());
            bean.addProperty("mount_type", num(settings, "mount_type"));
            bean.addProperty("handed", num(settings, "handed"));
            bean.addProperty("height", num(user, "height"));
            bean.addProperty("weight", num(user, "weight"));
            bean.addProperty("serve_offset", num(settings, "serve_offset"));
            bean.addProperty("smash_offset", num(settings, "smash_offset"));
            bean.addProperty("volley_offset", num(settings, "volley_offset"));
            users.add(bean);
        }
        JsonObject reply = status(200, "ok");
        reply.add("users", users);
        return reply;
    }

    private JsonObject searchUsers(JsonObject in) {
        String input = lower(str(in, "input"));
        JsonArray users = new JsonArray();
        for (JsonObject account : accountsById.values()) {
            JsonObject user = account.getAsJsonObject("user");
            String name = (str(user, "first_name") + " " + str(user, "last_name")).trim();
            String hay = lower(name + " " + str(user, "username") + " " + str(user, "email"));
            if (input != null && !input.isEmpty() && hay.contains(input)) {
                JsonObject hit = new JsonObject();
                hit.add("id", user.get("id"));
                hit.addProperty("name", name);
                hit.add("username", user.get("username"));
                hit.add("avatar_url", user.get("avatar_url"));
                users.add(hit);
            }
        }
        JsonObject reply = status(200, "ok");
        reply.add("users", users);
        return reply;
    }

    private JsonObject avatar(HttpExchange ex, JsonObject account, byte[] body) {
        JsonObject user = account.getAsJsonObject("user");
        String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
        if (token != null && !token.isEmpty() && !token.equals(str(user, "auth_token"))) {
            return status(403, "auth token does not match");
        }
        if (body.length == 0) {
            return status(400, "no picture");
        }
        String path = "avatars/" + user.get("id").getAsLong() + "-" + (nextId++) + ".jpg";
        files.put(path, body);
        user.addProperty("avatar_url", url(ex, path));
        JsonObject reply = status(200, "ok");
        reply.addProperty("avatar_url", url(ex, path));
        return reply;
    }

    private JsonObject feedback(long userId, JsonObject in) {
        if (str(in, "feedback") == null || str(in, "feedback").trim().isEmpty()) {
            return status(400, "empty feedback");
        }
        in.addProperty("user_id", userId);
        in.addProperty("received_at", System.currentTimeMillis());
        feedback.add(in);
        return status(200, "thank you");
    }

    // ------------------------------------------------------------------ rackets

    private JsonObject racketsByMaker(int makerId) {
        JsonArray list = new JsonArray();
        for (JsonElement r : catalogue) {
            if (intv(r.getAsJsonObject(), "maker_id") == makerId) {
                list.add(racket(r.getAsJsonObject()));
            }
        }
        JsonObject reply = status(200, "ok");
        reply.add("rackets", list);
        return reply;
    }

    /** The catalogue entry without the serial prefix, which only the server uses. */
    private JsonObject racket(JsonObject entry) {
        JsonObject copy = entry.deepCopy();
        copy.remove("serial_prefix");
        return copy;
    }

    private JsonObject findRacket(long racketId) {
        for (JsonElement r : catalogue) {
            if (lng(r.getAsJsonObject(), "racket_id") == racketId) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject listUserRackets(long userId) {
        JsonArray list = new JsonArray();
        for (JsonObject ur : userRackets) {
            if (lng(ur, "user_id") == userId) {
                list.add(ur);
            }
        }
        JsonObject reply = status(200, "ok");
        reply.add("user_rackets", list);
        return reply;
    }

    private JsonObject addByQr(HttpExchange ex, long userId, String serial, int mountType) {
        if (serial == null || serial.isEmpty()) {
            return status(400, "no serial number");
        }
        for (JsonObject ur : userRackets) {
            if (serial.equals(str(ur, "qr_code"))) {
                return status(409, "this racket is already registered");
            }
        }
        for (JsonElement r : catalogue) {
            String prefix = str(r.getAsJsonObject(), "serial_prefix");
            if (prefix != null && serial.startsWith(prefix)) {
                return addUserRacket(ex, userId, r.getAsJsonObject(), mountType, serial);
            }
        }
        return status(404, "unknown serial number");
    }

    private JsonObject addUserRacket(HttpExchange ex, long userId, JsonObject entry, int mountType, String serial) {
        if (entry == null) {
            return status(404, "no such racket");
        }
        String now = now();
        JsonObject ur = new JsonObject();
        ur.addProperty("user_racket_id", nextId++);
        ur.add("racket_id", entry.get("racket_id"));
        ur.addProperty("user_id", userId);
        ur.addProperty("qr_code", serial);
        for (String key : new String[]{"maker_id", "model_id", "maker_name", "model_name", "image_id"}) {
            ur.add(key, entry.get(key));
        }
        ur.addProperty("mount_type", mountType);
        ur.addProperty("current", false);
        ur.addProperty("created_at", now);
        ur.addProperty("updated_at", now);
        ur.add("racket", racket(entry));
        userRackets.add(ur);
        JsonObject reply = status(200, "ok");
        reply.add("user_racket", ur);
        return reply;
    }

    private JsonObject removeUserRacket(long userId, long userRacketId) {
        for (JsonObject ur : userRackets) {
            if (lng(ur, "user_id") == userId && lng(ur, "user_racket_id") == userRacketId) {
                userRackets.remove(ur);
                return status(200, "ok");
            }
        }
        return status(404, "no such racket");
    }

    private JsonObject setCurrentRacket(JsonObject account, long userRacketId) {
        long userId = account.getAsJsonObject("user").get("id").getAsLong();
        JsonObject chosen = null;
        for (JsonObject ur : userRackets) {
            if (lng(ur, "user_id") == userId && lng(ur, "user_racket_id") == userRacketId) {
                chosen = ur;
            }
        }
        if (chosen == null) {
            return status(404, "no such racket");
        }
        for (JsonObject ur : userRackets) {
            if (lng(ur, "user_id") == userId) {
                ur.addProperty("current", ur == chosen);
            }
        }
        account.getAsJsonObject("tennis_settings").addProperty("current_racket", userRacketId);
        return status(200, "ok");
    }

    // ------------------------------------------------------------------ sessions and swings

    private JsonObject uploadSession(HttpExchange ex, long userId, JsonObject session, int type) {
        if (session == null) {
            return status(400, "no session");
        }
        long id = nextId++;
        JsonObject stored = session.deepCopy();
        stored.addProperty("id", id);
        stored.addProperty("user_id", userId);
        stored.addProperty("session_type", type);
        JsonObject reply = status(200, "ok");
        reply.addProperty("id", id);
        if (bool(session, "has_data")) {
            String path = "sessions/" + id + ".zip";
            stored.addProperty("data_url", url(ex, path));
            reply.addProperty("data_upload_url", presign(ex, path));
        }
        trainingSessions.put(id, stored);
        return reply;
    }

    private JsonObject listSessions(long userId, int type, int before) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : trainingSessions.values()) {
            if (lng(s, "user_id") == userId && intv(s, "session_type") == type && (before == 0 || lng(s, "id") < before)) {
                JsonObject summary = s.deepCopy();
                summary.remove("report");
                summary.remove("completion_rate");
                list.add(summary);
            }
        }
        Collections.reverse(list);
        JsonObject reply = status(200, "ok");
        reply.add("sessions", gson.toJsonTree(list.subList(0, Math.min(PAGE, list.size()))));
        return reply;
    }

    private JsonObject sessionDetail(long userId, long id) {
        JsonObject s = trainingSessions.get(id);
        if (s == null || lng(s, "user_id") != userId) {
            return status(404, "no such session");
        }
        JsonObject reply = status(200, "ok");
        reply.add("session", s);
        return reply;
    }

    private JsonObject trainSummary(long userId) {
        Map<Long, Integer> times = new TreeMap<>();
        for (JsonObject s : trainingSessions.values()) {
            if (lng(s, "user_id") == userId && intv(s, "session_type") == 2) {
                Integer n = times.get(lng(s, "exercise_id"));
                times.put(lng(s, "exercise_id"), n == null ? 1 : n + 1);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> e : times.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("exercise_id", e.getKey());
            item.addProperty("times", e.getValue());
            list.add(item);
        }
        JsonObject reply = status(200, "ok");
        reply.add("sessions", list);
        return reply;
    }

    private JsonObject uploadSwings(HttpExchange ex, long userId, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            long id = nextId++;
            JsonObject swing = e.getAsJsonObject().deepCopy();
            swing.addProperty("id", id);
            swing.addProperty("user_id", userId);
            String path = "swings/" + id + ".zip";
            swing.addProperty("origin_url", url(ex, path));
            swings.put(id, swing);
            JsonObject item = new JsonObject();
            item.add("client_id", swing.get("client_id"));
            item.addProperty("id", id);
            item.addProperty("origin_upload_url", presign(ex, path));
            out.add(item);
        }
        JsonObject reply = status(200, "ok");
        reply.add("swings", out);
        return reply;
    }

    private JsonObject uploadLoggedSwings(long userId, JsonArray list) {
        for (JsonElement e : list) {
            JsonObject swing = e.getAsJsonObject().deepCopy();
            swing.addProperty("user_id", userId);
            loggedSwings.add(swing);
        }
        return status(200, "ok");
    }

    /** All the user's swings of the day asked for (yyyyMMdd, by client_id: the swing's time in ms), newest first. */
    private JsonObject listSwings(long userId, int day) {
        List<JsonObject> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        for (JsonObject s : swings.values()) {
            if (lng(s, "user_id") == userId && Integer.parseInt(format.format(new Date(lng(s, "client_id")))) == day) {
                list.add(s);
            }
        }
        Collections.reverse(list);
        JsonObject reply = status(200, "ok");
        reply.add("swings", gson.toJsonTree(list));
        return reply;
    }

    private JsonObject removeSwings(long userId, JsonArray ids) {
        int removed = 0;
        for (JsonElement id : ids) {
            JsonObject s = swings.get(id.getAsLong());
            if (s != null && lng(s, "user_id") == userId) {
                swings.remove(id.getAsLong());
                removed++;
            }
        }
        return removed == ids.size() ? status(200, "ok") : status(404, "some swings were not found");
    }

    private JsonObject removeOwned(Map<Long, JsonObject> store, long userId, long id) {
        JsonObject item = store.get(id);
        if (item == null || lng(item, "user_id") != userId) {
            return status(404, "not found");
        }
        store.remove(id);
        return status(200, "ok");
    }

    private JsonObject rename(Map<Long, JsonObject> store, long userId, long id, String name) {
        JsonObject item = store.get(id);
        if (item == null || lng(item, "user_id") != userId) {
            return status(404, "not found");
        }
        item.addProperty("name", name);
        return status(200, "ok");
    }

    /** Serve days: the user's logged serves counted per day (yyyyMMdd), newest first. */
    private JsonObject serveSessions(long userId, int beforeDate) {
        TreeMap<Integer, Integer> days = new TreeMap<>(Collections.<Integer>reverseOrder());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        for (JsonObject s : loggedSwings) {
            if (lng(s, "user_id") == userId && "serve".equalsIgnoreCase(str(s, "stroke_type"))) {
                long at = lng(s, "happened_at");
                int day = Integer.parseInt(format.format(new Date(at < 100000000000L ? at * 1000 : at)));
                if (beforeDate == 0 || day < beforeDate) {
                    Integer n = days.get(day);
                    days.put(day, n == null ? 1 : n + 1);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : days.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("date", e.getKey());
            item.addProperty("swings", e.getValue());
            list.add(item);
        }
        JsonObject reply = status(200, "ok");
        reply.add("sessions", list);
        return reply;
    }

    /** Report details of all the user's sessions, newest session first. */
    private List<JsonObject> details(long userId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject s : trainingSessions.values()) {
            if (lng(s, "user_id") == userId) {
                own.add(s);
            }
        }
        Collections.reverse(own);
        for (JsonObject s : own) {
            JsonObject report = s.has("report") && s.get("report").isJsonObject() ? s.getAsJsonObject("report") : null;
            for (JsonElement d : report == null ? new JsonArray() : arr(report, "details")) {
                out.add(d.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean fits(JsonObject detail, String type, String hand) {
        return (type == null || type.equalsIgnoreCase(str(detail, "type")))
                && (hand == null || hand.equalsIgnoreCase(str(detail, "hand")));
    }

    /** metric over the details that match: avg_speed, avg_spin (weighted by strokes) or avg_sweet_spot (%). */
    private static float metric(List<JsonObject> details, String type, String hand, String metric) {
        double sum = 0;
        double strokes = 0;
        for (JsonObject d : details) {
            if (fits(d, type, hand)) {
                double n = num(d, "strokes");
                strokes += n;
                if ("avg_speed".equals(metric)) {
                    sum += num(d, "avg_ball_speed") * n;
                } else if ("avg_spin".equals(metric)) {
                    sum += num(d, "avg_spin") * n;
                } else {
                    sum += num(d, "sweet_spot_strokes") * 100;
                }
            }
        }
        return strokes == 0 ? 0 : (float) (sum / strokes);
    }

    private JsonObject strokeStats(long userId, JsonArray queries) {
        List<JsonObject> details = details(userId);
        JsonArray results = new JsonArray();
        for (JsonElement q : queries) {
            JsonObject result = q.getAsJsonObject().deepCopy();
            result.addProperty("value", metric(details, str(result, "type"), str(result, "hand"), str(result, "metric")));
            results.add(result);
        }
        JsonObject reply = status(200, "ok");
        reply.add("results", results);
        return reply;
    }

    private JsonObject profile(long userId) {
        JsonObject p = new JsonObject();
        long totalStrokes = 0;
        long playTime = 0;
        double longest = 0;
        double durations = 0;
        int sessionCount = 0;
        for (JsonObject s : trainingSessions.values()) {
            if (lng(s, "user_id") != userId) {
                continue;
            }
            sessionCount++;
            totalStrokes += lng(s, "strokes");
            // The app uploads the times in ms and reads these durations in seconds.
            double duration = (lng(s, "ended_at") - lng(s, "started_at")) / 1000.0;
            durations += duration;
            if (intv(s, "session_type") == 1) {
                longest = Math.max(longest, duration);
            }
            if (s.has("report") && s.get("report").isJsonObject()) {
                playTime += lng(s.getAsJsonObject("report"), "active_time");
            }
        }
        double fastestServe = 0;
        for (JsonObject d : details(userId)) {
            if ("serve".equalsIgnoreCase(str(d, "type"))) {
                fastestServe = Math.max(fastestServe, num(d, "max_ball_speed"));
            }
        }
        int matchCount = 0;
        for (JsonObject m : matches.values()) {
            if (involved(m, userId)) {
                matchCount++;
            }
        }
        p.addProperty("total_strokes", totalStrokes);
        p.addProperty("longest_play_session", longest);
        p.addProperty("fastest_serve_speed", fastestServe);
        p.addProperty("avg_serve_speed", metric(details(userId), "serve", null, "avg_speed"));
        p.addProperty("avg_session_duration", sessionCount == 0 ? 0 : durations / sessionCount);
        p.addProperty("total_matches", matchCount);
        p.addProperty("total_sessions", sessionCount);
        p.addProperty("total_play_time", playTime);
        JsonObject reply = status(200, "ok");
        reply.add("profile", p);
        return reply;
    }

    /** Recent performance: speed, spin and sweet-spot rate per stroke, and each stroke's share, over the latest details. */
    private JsonObject performance(long userId) {
        List<JsonObject> all = details(userId);
        List<JsonObject> recent = all.subList(0, Math.min(60, all.size()));
        JsonObject speed = new JsonObject();
        JsonObject spin = new JsonObject();
        JsonObject precise = new JsonObject();
        String[][] keys = {{"forehand", null, "forehand"}, {"backhand", null, "backhand"}, {"serve", "serve", null},
                {"volley", "volley", null}, {"all_ground", null, null}};
        for (String[] k : keys) {
            speed.addProperty(k[0], Math.round(metric(recent, k[1], k[2], "avg_speed")));
            precise.addProperty(k[0], Math.round(metric(recent, k[1], k[2], "avg_sweet_spot")));
            if (k[1] == null) {
                spin.addProperty(k[0], Math.round(metric(recent, null, k[2], "avg_spin")));
            }
        }
        double total = 0;
        Map<String, Double> strokes = new HashMap<>();
        for (JsonObject d : recent) {
            total += num(d, "strokes");
            for (String key : new String[]{str(d, "type"), str(d, "hand")}) {
                if (key != null) {
                    Double n = strokes.get(lower(key));
                    strokes.put(lower(key), (n == null ? 0 : n) + num(d, "strokes"));
                }
            }
        }
        JsonObject share = new JsonObject();
        for (String key : new String[]{"forehand", "backhand", "slice", "topspin", "volley"}) {
            Double n = strokes.get(key);
            share.addProperty(key, total == 0 || n == null ? 0 : Math.round(n * 100 / total));
        }
        JsonObject goals = new JsonObject();
        goals.add("speed", speed);
        goals.add("spin", spin);
        goals.add("precise", precise);
        goals.add("certain_percentage", share);
        goals.addProperty("intense", Math.round(total));
        JsonObject reply = status(200, "ok");
        reply.add("performance", goals);
        return reply;
    }

    // ------------------------------------------------------------------ daily reports

    private JsonObject uploadDaily(long userId, JsonObject in) {
        if (!in.has("report") || !in.has("date_int")) {
            return status(400, "date_int and report are required");
        }
        TreeMap<Integer, JsonElement> days = dailyReports.get(userId);
        if (days == null) {
            days = new TreeMap<>();
            dailyReports.put(userId, days);
        }
        days.put(intv(in, "date_int"), in.get("report"));
        return status(200, "ok");
    }

    private JsonObject downloadDaily(long userId, int start, int end) {
        JsonArray list = new JsonArray();
        TreeMap<Integer, JsonElement> days = dailyReports.get(userId);
        if (days != null && start <= end) {
            for (Map.Entry<Integer, JsonElement> e : days.subMap(start, true, end, true).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("date_int", e.getKey());
                item.add("report", e.getValue());
                list.add(item);
            }
        }
        JsonObject reply = status(200, "ok");
        reply.add("reports", list);
        return reply;
    }

    // ------------------------------------------------------------------ matches and videos

    private JsonObject player(long userId, int position, JsonElement sensor, JsonElement sensorName) {
        JsonObject p = new JsonObject();
        JsonObject account = accountsById.get(userId);
        JsonObject user = account == null ? new JsonObject() : account.getAsJsonObject("user");
        p.addProperty("user_id", userId);
        p.addProperty("position", position);
        p.add("first_name", user.get("first_name"));
        p.add("last_name", user.get("last_name"));
        p.add("username", user.get("username"));
        p.add("avatar_url", user.get("avatar_url"));
        p.addProperty("name", (str(user, "first_name") + " " + str(user, "last_name")).trim());
        p.add("sensor", sensor);
        p.add("sensor_name", sensorName);
        return p;
    }

    private JsonObject newMatch(JsonObject account, JsonObject in) {
        JsonObject user = account.getAsJsonObject("user");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.add("user_id", user.get("id"));
        m.addProperty("status", 1);
        for (String key : new String[]{"match_type", "games_in_set", "no_advantage", "started_at", "scores"}) {
            if (in.has(key)) {
                m.add(key, in.get(key));
            }
        }
        JsonObject creator = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "avatar_url"}) {
            creator.add(key, user.get(key));
        }
        m.add("creator", creator);
        m.add("user_id_list_removed_match", new JsonArray());
        matches.put(lng(m, "id"), m);
        return m;
    }

    private JsonObject startMatch(JsonObject account, JsonObject in) {
        JsonObject m = newMatch(account, in);
        m.addProperty("tiebreak", intv(in, "tiebreak"));
        m.addProperty("score_keeper_id", lng(in, "scorekeeper_id"));
        m.addProperty("latitude", String.valueOf(num(in, "latitude")));
        m.addProperty("longitude", String.valueOf(num(in, "longitude")));
        JsonArray players = new JsonArray();
        for (JsonElement e : arr(in, "players")) {
            JsonObject p = e.getAsJsonObject();
            players.add(player(lng(p, "user_id"), intv(p, "position"), p.get("sensor"), p.get("sensor_name")));
        }
        m.add("players", players);
        m.addProperty("updated_at", System.currentTimeMillis());
        JsonObject reply = status(200, "ok");
        reply.add("match", m);
        return reply;
    }

    private boolean involved(JsonObject m, long userId) {
        for (JsonElement removed : arr(m, "user_id_list_removed_match")) {
            if (removed.getAsLong() == userId) {
                return false;
            }
        }
        if (lng(m, "user_id") == userId) {
            return true;
        }
        for (JsonElement p : arr(m, "players")) {
            if (lng(p.getAsJsonObject(), "user_id") == userId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject endMatch(long userId, JsonObject in) {
        JsonObject m = matches.get(lng(in, "match_id"));
        if (m == null || lng(m, "user_id") != userId) {
            return status(404, "no such match");
        }
        m.add("ended_at", in.get("ended_at"));
        m.add("scores", in.get("scores"));
        m.addProperty("status", 2);
        m.addProperty("updated_at", System.currentTimeMillis());
        return status(200, "ok");
    }

    /** Stores the report on the user's match with the same start time, or on a new match. */
    private JsonObject uploadMatchReport(JsonObject account, JsonObject in) {
        long userId = account.getAsJsonObject("user").get("id").getAsLong();
        JsonObject m = null;
        for (JsonObject candidate : matches.values()) {
            if (lng(candidate, "user_id") == userId && lng(candidate, "started_at") == lng(in, "started_at")) {
                m = candidate;
            }
        }
        if (m == null) {
            m = newMatch(account, in);
        }
        for (String key : new String[]{"match_type", "games_in_set", "started_at", "ended_at", "scores", "player_reports"}) {
            if (in.has(key)) {
                m.add(key, in.get(key));
            }
        }
        m.addProperty("tiebreak", bool(in, "tiebreak") ? 1 : 0);
        JsonArray players = new JsonArray();
        for (JsonElement e : arr(in, "players")) {
            JsonObject p = e.getAsJsonObject();
            JsonElement sensor = null;
            JsonElement sensorName = null;
            for (JsonElement old : arr(m, "players")) {
                if (lng(old.getAsJsonObject(), "user_id") == lng(p, "user_id")) {
                    sensor = old.getAsJsonObject().get("sensor");
                    sensorName = old.getAsJsonObject().get("sensor_name");
                }
            }
            players.add(player(lng(p, "user_id"), intv(p, "position"), sensor, sensorName));
        }
        if (players.size() > 0) {
            m.add("players", players);
        }
        m.addProperty("status", 2);
        m.addProperty("updated_at", System.currentTimeMillis());
        JsonObject reply = status(200, "ok");
        reply.add("match", m);
        return reply;
    }

    private JsonObject matchReport(long userId, long matchId) {
        JsonObject m = matches.get(matchId);
        if (m == null || !involved(m, userId)) {
            return status(404, "no such match");
        }
        JsonObject reply = status(200, "ok");
        reply.add("match", m);
        return reply;
    }

    /** The creator removes the match; another player only drops it from their own list. */
    private JsonObject cancelMatch(long userId, long matchId) {
        JsonObject m = matches.get(matchId);
        if (m == null || !involved(m, userId)) {
            return status(404, "no such match");
        }
        if (lng(m, "user_id") == userId) {
            matches.remove(matchId);
        } else {
            m.getAsJsonArray("user_id_list_removed_match").add(userId);
        }
        return status(200, "ok");
    }

    private JsonObject listMatches(long userId, int matchType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches.values()) {
            if (involved(m, userId) && (matchType == 0 || intv(m, "match_type") == matchType)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(lng(b, "started_at"), lng(a, "started_at"));
            }
        });
        JsonObject reply = status(200, "ok");
        reply.add("matches", gson.toJsonTree(list));
        return reply;
    }

    private JsonObject coverImage(HttpExchange ex, long userId, long matchId, String coverKey) {
        JsonObject m = matches.get(matchId);
        JsonObject upload = coverKey == null ? null : uploads.get(coverKey);
        if (m == null || !involved(m, userId)) {
            return status(404, "no such match");
        }
        if (upload == null || !upload.getAsJsonObject("files").has("photo")) {
            return status(404, "no such picture");
        }
        m.addProperty("cover_image", url(ex, "uploads/" + str(upload, "id") + "/photo"));
        return status(200, "ok");
    }

    private JsonObject postVideo(HttpExchange ex, long userId, JsonObject in) {
        JsonObject upload = str(in, "file_key") == null ? null : uploads.get(str(in, "file_key"));
        if (upload == null || !upload.getAsJsonObject("files").has("video")) {
            return status(404, "no uploaded video under this key");
        }
        JsonObject video = in.deepCopy();
        long id = nextId++;
        video.addProperty("id", id);
        video.addProperty("user_id", userId);
        String base = "uploads/" + str(upload, "id") + "/";
        video.addProperty("video_url", url(ex, base + "video"));
        JsonObject uploaded = upload.getAsJsonObject("files");
        video.addProperty("thumb_url", uploaded.has("thumbnail") ? url(ex, base + "thumbnail") : null);
        video.addProperty("thumb_url_large", uploaded.has("screenshot") ? url(ex, base + "screenshot") : null);
        videos.put(id, video);
        JsonObject reply = status(200, "ok");
        reply.add("video", video);
        return reply;
    }

    private JsonObject getVideo(long userId, long videoId) {
        JsonObject video = videos.get(videoId);
        if (video == null) {
            return status(404, "no such video");
        }
        JsonObject reply = status(200, "ok");
        reply.add("video", video);
        return reply;
    }

    // ------------------------------------------------------------------ files, uploads, app versions

    /** POST uploads?type=..&flags opens an upload; PUT uploads/{id}/{label} stores one of its files. */
    private JsonObject upload(HttpExchange ex, String route, long userId, byte[] body) {
        String[] parts = route.split("/");
        if (parts.length == 1 && "POST".equals(ex.getRequestMethod())) {
            JsonObject upload = new JsonObject();
            String id = String.valueOf(nextId++);
            String key = token();
            upload.addProperty("id", id);
            upload.addProperty("key", key);
            upload.addProperty("user_id", userId);
            upload.add("flags", gson.toJsonTree(query(ex)));
            upload.add("files", new JsonObject());
            uploads.put(id, upload);
            uploads.put(key, upload);
            JsonObject reply = status(200, "ok");
            JsonObject handle = new JsonObject();
            handle.addProperty("id", id);
            handle.addProperty("key", key);
            reply.add("upload", handle);
            return reply;
        }
        JsonObject upload = parts.length == 3 ? uploads.get(parts[1]) : null;
        if (upload == null || lng(upload, "user_id") != userId || !"PUT".equals(ex.getRequestMethod())) {
            return status(404, "no such upload");
        }
        String path = "uploads/" + str(upload, "id") + "/" + parts[2];
        files.put(path, body);
        upload.getAsJsonObject("files").addProperty(parts[2], body.length);
        JsonObject reply = status(200, "ok");
        reply.addProperty("url", url(ex, path));
        return reply;
    }

    /** GET serves a stored file (with a "bytes=N-" or "bytes=N-M" range); PUT stores one at a presigned path. */
    private void files(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if ("PUT".equals(method)) {
            String sig = query(ex).get("sig");
            if (sig == null || !sig.equals(fileSignatures.get(path))) {
                send(ex, 403, status(403, "not a valid upload URL"));
                return;
            }
            files.put(path, body);
            send(ex, 200, status(200, "ok"));
            return;
        }
        byte[] data = files.get(path);
        if (data == null) {
            send(ex, 404, status(404, "no such file"));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] ends = range.substring(6).split("-", -1);
            from = Math.min(data.length, Integer.parseInt(ends[0]));
            if (!ends[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1]));
            }
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int count = to + 1 - from;
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(count < data.length ? 206 : 200, count == 0 ? -1 : count);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, from, count);
        }
    }

    /** PUT api/app_versions/{package}?version_code=..&version_name=..&change_log=.. with the APK publishes it. */
    private JsonObject publishVersion(HttpExchange ex, String packageName, byte[] apk) {
        Map<String, String> q = query(ex);
        if (!"PUT".equals(ex.getRequestMethod()) || apk.length == 0 || q.get("version_code") == null) {
            return status(400, "PUT the APK with version_code");
        }
        String path = "apk/" + packageName + "-" + q.get("version_code") + ".apk";
        files.put(path, apk);
        JsonObject v = new JsonObject();
        v.addProperty("package_name", packageName);
        v.addProperty("version_code", q.get("version_code"));
        v.addProperty("version_name", q.get("version_name"));
        v.addProperty("change_log", q.get("change_log"));
        v.addProperty("apk_url", url(ex, path));
        v.addProperty("md5", md5(apk));
        appVersions.put(packageName, v);
        return status(200, "ok");
    }

    private JsonObject checkVersion(HttpExchange ex, JsonObject in) {
        JsonObject app = in.has("app_info") ? in.getAsJsonObject("app_info") : new JsonObject();
        JsonObject latest = appVersions.get(str(app, "package_name"));
        JsonObject result = latest == null ? new JsonObject() : latest.deepCopy();
        result.addProperty("package_name", str(app, "package_name"));
        boolean newer = latest != null && Long.parseLong(str(latest, "version_code")) > lng(app, "version_code");
        result.addProperty("is_need_update", newer);
        result.addProperty("is_force_update", false);
        result.addProperty("is_support_range", true);
        result.add("force_update_versions", new JsonArray());
        if (newer) {
            result.addProperty("update_tips", "Version " + str(latest, "version_name") + " is available.");
        }
        JsonObject reply = status(200, "ok");
        reply.add("check_result", result);
        return reply;
    }

    // ------------------------------------------------------------------ helpers

    private String presign(HttpExchange ex, String path) {
        String sig = token();
        fileSignatures.put(path, sig);
        return url(ex, path) + "?sig=" + sig;
    }

    private static String url(HttpExchange ex, String path) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + path;
    }

    private static String cookie(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] kv = part.split("=", 2);
                try {
                    q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return q;
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String password) {
        return digest("SHA-256", String.valueOf(password).getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        return digest("MD5", data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject json(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean present(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    private static String str(JsonObject o, String key) {
        return present(o, key) ? o.get(key).getAsString() : null;
    }

    private static long lng(JsonObject o, String key) {
        return present(o, key) ? o.get(key).getAsLong() : 0;
    }

    private static int intv(JsonObject o, String key) {
        return present(o, key) ? o.get(key).getAsInt() : 0;
    }

    private static double num(JsonObject o, String key) {
        return present(o, key) ? o.get(key).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject o, String key) {
        return present(o, key) && o.get(key).getAsBoolean();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return present(o, key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }
}
