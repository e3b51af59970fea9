package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: a small working replacement on loopback (JDK HTTP server), not
 * the real service. It answers "api.php?c=..&m=.." (one handler per c/m, registered by the *Api
 * classes of this package), the PV and click report URLs, the recent-winners list and small H5
 * pages and files. State is kept per user in memory (UserState); every answer is computed from
 * the request and that state. A refused request answers {"ret":0,"code":N,"msg":...}, which the
 * client turns into an ApiException(N).
 *
 * Start: java ... server.BackendServer [port] (default 18080, what AppSettings.baseUrl names).
 * Tests: BackendServer.startOnFreePort(), then point the app at server.url().
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    /** One API endpoint: computes the answer fields from the call, or throws Refused. */
    public interface Handler {
        Map<String, Object> handle(Call call);
    }

    final Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, UserState> users = new ConcurrentHashMap<>();
    /** Every PV and click report received, as its query plus form fields. */
    public final List<Map<String, String>> pvReports = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> clickReports = Collections.synchronizedList(new ArrayList<>());
    /** The query (common parameters) of the last call of each endpoint, keyed "controller/method". */
    public final Map<String, Map<String, String>> lastQuery = new ConcurrentHashMap<>();
    /** The last answer of each endpoint that was not refused, keyed "controller/method" (the start command hands it on). */
    public final Map<String, String> lastAnswer = new ConcurrentHashMap<>();
    /** The SMS gateway of the stand-in: the last code "sent" to each phone (App_User sendSms). */
    public final Map<String, String> smsOutbox = new ConcurrentHashMap<>();
    /** Days added to today's date (tests move the calendar with it). */
    public volatile int dayOffset = 0;
    /** The newest app version the stand-in offers to the update check (tests raise it). */
    public volatile int latestVersionCode = InitApi.LATEST_VERSION_CODE;
    /** The review switch the update config sends ("1" = review mode; tests set it). */
    public volatile String reviewGlobal = "0";
    /** commonLoad's return-from-background type: "start" (hot-restart splash) or "full" (full-screen ad alone). */
    public volatile String unlockType = "start";
    /** The update config's scratch-card style ("1" = the third card and guide screens). */
    public volatile String scrapStyle = "0";

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        InitApi.register(this);
        NoviceApi.register(this);
        SignApi.register(this);
        CardApi.register(this);
        RoundApi.register(this);
        WalkApi.register(this);
        MemberApi.register(this);
        AdApi.register(this);
        UserApi.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** For tests: a server on a free loopback port. */
    public static BackendServer startOnFreePort() throws IOException {
        return start(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("backend stand-in on " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL ending in "/", the form AppSettings.baseUrl takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers the handler of api.php?c=controller&m=method. */
    public void handle(String controller, String method, Handler handler) {
        handlers.put(controller + "/" + method, handler);
    }

    public LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    /** The state of one user (the uid of the call, else its device id, else "guest"). */
    public UserState user(String key) {
        return users.computeIfAbsent(key, k -> new UserState(k, today()));
    }

    public boolean knowsUser(String key) {
        return users.containsKey(key);
    }

    public java.util.Collection<UserState> allUsers() {
        return users.values();
    }

    public void reset() {
        users.clear();
        pvReports.clear();
        clickReports.clear();
        smsOutbox.clear();
        dayOffset = 0;
        reviewGlobal = "0";
        unlockType = "start";
        scrapStyle = "0";
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readBytes(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            // a multipart upload (the profile head) carries a file, not form fields
            boolean multipart = contentType != null && contentType.startsWith("multipart/");
            Map<String, String> form = multipart ? new LinkedHashMap<>() : parseForm(body);
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/api.php")) {
                answer(exchange, 200, "application/json", api(query, form, multipart ? filePart(raw, contentType) : null));
            } else if (path.equals("/report/pv") || path.equals("/report/click")) {
                Map<String, String> report = new LinkedHashMap<>(query);
                report.putAll(form);
                (path.equals("/report/pv") ? pvReports : clickReports).add(report);
                answer(exchange, 200, "application/json", "{\"ret\":0,\"code\":0,\"msg\":\"ok\"}");
            } else if (path.equals("/oauth2.0/me")) {
                answer(exchange, 200, "application/javascript", QqApi.me(query));
            } else if (path.equals("/recent")) {
                answer(exchange, 200, "application/json", CardApi.recentWinners(this));
            } else if (path.startsWith("/h5/")) {
                answer(exchange, 200, "text/html; charset=utf-8",
                        "<html><head><title>" + path + "</title></head><body><h3>" + path.substring(4) + "</h3></body></html>");
            } else if (path.startsWith("/files/") && path.endsWith(".png")) {
                byte[] png = CardApi.png(path.substring(7));
                for (UserState u : allUsers()) { // an uploaded head: the picture its user sent
                    png = u.head != null && u.avatar.endsWith(path) ? u.head : png;
                }
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(png);
                }
            } else if (path.startsWith("/files/")) {
                answer(exchange, 200, "application/octet-stream", "file " + path.substring(7) + " from the backend stand-in\n");
            } else {
                answer(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            answer(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** file: the file of a multipart upload, handed to the handler as base64 in the "file" parameter. */
    String api(Map<String, String> query, Map<String, String> form, byte[] file) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ret", 0);
        out.put("code", 0);
        out.put("msg", "ok");
        Handler handler = handlers.get(query.get("c") + "/" + query.get("m"));
        lastQuery.put(query.get("c") + "/" + query.get("m"), query);
        if (handler == null) {
            out.put("ret", 404);
            out.put("msg", "no such endpoint: c=" + query.get("c") + " m=" + query.get("m"));
            return gson.toJson(out);
        }
        if (query.containsKey("sig") && !Signature.valid(query, form)) {
            out.put("code", Refused.BAD_SIGNATURE);
            out.put("msg", "签名错误");
            return gson.toJson(out);
        }
        String text = form.get("text");
        JsonObject params = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        if (file != null) {
            params.addProperty("file", Base64.getEncoder().encodeToString(file));
        }
        String key = nonEmpty(query.get("uid")) ? query.get("uid")
                : nonEmpty(query.get("device_id")) ? "device:" + query.get("device_id") : "guest";
        UserState user = user(key);
        try {
            synchronized (user) {
                user.rollDay(today());
                out.putAll(handler.handle(new Call(this, user, query, params)));
                lastAnswer.put(query.get("c") + "/" + query.get("m"), gson.toJson(out));
            }
        } catch (Refused refused) {
            out.put("code", refused.code);
            out.put("msg", refused.getMessage());
        }
        return gson.toJson(out);
    }

    private static boolean nonEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The content of the first part of a multipart body (the one file uploaded). */
    private static byte[] filePart(byte[] raw, String contentType) {
        String latin = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte
        int start = latin.indexOf("\r\n\r\n") + 4;
        int end = latin.indexOf("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9), start);
        return Arrays.copyOfRange(raw, start, end);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // first value wins, as the client's signature takes it
                map.putIfAbsent(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
