// Stand-in for the app's REST backend (API, image upload and hosting, H5 pages, update package), served
// over HTTP on 127.0.0.1 with the JDK's HttpServer. All state lives in memory, one instance one state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend the app talks to. JSON calls answer {"code":200,"msg":"...","data":...} (code 200 is
 * success, other codes are business errors sent with HTTP 200, 305 is an unknown session token).
 */
public final class StubServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Api api;
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, RawAnswer> rawAnswers = new HashMap<>();

    /** An answer sent as is, in place of the API's. */
    private record RawAnswer(int status, String body) {
    }

    private StubServer(HttpServer http, ExecutorService pool) {
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        this.api = new Api(store);
        store.apkUrl = store.base + "/apk/app-release.apk";
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port). */
    public static StubServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT": what the app's API base must be set to. */
    public String baseUrl() {
        return store.base;
    }

    /** The last SMS code sent to the phone (as the server's log shows it), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code();
        }
    }

    /** The app version the update check offers (0: none), whether it is forced, and where the package is (null: this server). */
    public void setOfferedVersion(int version, boolean force, String apkUrl) {
        synchronized (store) {
            store.offeredVersion = version;
            store.forceUpdate = force;
            store.apkUrl = apkUrl == null || apkUrl.isEmpty() ? store.base + "/apk/app-release.apk" : apkUrl;
        }
    }

    /** The red-packet activity page the app is sent to ("" for none). */
    public void setActivityLink(String link) {
        synchronized (store) {
            store.activityLink = link == null ? "" : link;
        }
    }

    /** The on-site resident confirms a team's arrival and registers its members; the order can no longer be edited. */
    public void confirmTeamArrival(String orderTeamNo, String... memberNames) {
        synchronized (store) {
            api.confirmTeam(orderTeamNo, Arrays.asList(memberNames));
        }
    }

    /**
     * The next call to the path is answered with this HTTP status and body as they are, instead of
     * by the API: the way a failing gateway or a broken deployment answers.
     */
    public void answerNextRaw(String path, int status, String body) {
        synchronized (rawAnswers) {
            rawAnswers.put(path, new RawAnswer(status, body));
        }
    }

    /** The feedback texts received, oldest first. */
    public List<String> feedbackContents() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    /** The vendor push token last reported while signed in as the user ("" for reports sent signed out), or null. */
    public String pushTokenOf(String userId) {
        synchronized (store) {
            return store.pushReports.get(userId);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Api.Route route = api.routes.get(path);
            RawAnswer raw;
            synchronized (rawAnswers) {
                raw = rawAnswers.remove(path);
            }
            if (raw != null) {
                ex.getRequestBody().readAllBytes();
                log(method + " " + path + " -> raw " + raw.status());
                send(ex, raw.status(), "text/html; charset=UTF-8", raw.body().getBytes(StandardCharsets.UTF_8));
            } else if (route != null) {
                json(ex, path, route);
            } else if (path.equals("/UploadImage") && method.equals("POST")) {
                upload(ex);
            } else if (path.equals(Api.INVITE_QR)) {
                inviteQr(ex);
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                byte[] png;
                synchronized (pictures) {
                    png = pictures.computeIfAbsent(path.substring(5, path.length() - 4), Pictures::solid);
                }
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/apk/")) {
                int version;
                synchronized (store) {
                    version = store.offeredVersion;
                }
                log("GET " + path + " -> release " + version);
                send(ex, 200, "application/vnd.android.package-archive", ReleaseApk.build(version));
            } else if (path.equals("/appwebview") || path.startsWith("/appwebview/")) {
                send(ex, 200, "text/html; charset=UTF-8", WebPage.HTML.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json; charset=UTF-8", envelope(404, "接口不存在", null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", envelope(500, "服务器错误", null));
        }
    }

    private void json(HttpExchange ex, String path, Api.Route route) throws IOException {
        Map<String, String> params = params(ex);
        String token = ex.getRequestHeaders().getFirst("token");
        token = token == null ? "" : token.trim();
        int code = 200;
        String msg = "成功";
        Object data = null;
        synchronized (store) {
            Store.User user = null;
            if (!token.isEmpty() && route.access() != Api.Access.SESSION_START) {
                user = store.byToken(token);
                if (user == null) {
                    code = 305;
                    msg = "登录已过期，请重新登录";
                }
            }
            if (code == 200 && user == null && route.access() == Api.Access.SIGNED_IN) {
                code = 401;
                msg = "请先登录";
            }
            if (code == 200) {
                try {
                    data = route.handler().apply(new Api.Call(params, user, token));
                } catch (Api.Fail f) {
                    code = 400;
                    msg = f.getMessage();
                }
            }
        }
        log(ex.getRequestMethod() + " " + path + " " + params + " -> " + code + (code == 200 ? "" : " " + msg));
        send(ex, 200, "application/json; charset=UTF-8", envelope(code, msg, data));
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = Api.J.o("code", code, "msg", msg, "data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    /** Query-string parameters, then form-body ones (which win). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestMethod().equals("POST") && (type == null || !type.startsWith("multipart/"))) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- files

    /** Multipart upload with a part named "file"; answers the bare {"file_url": ...}. */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        String boundary = null;
        if (type != null) {
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
        }
        Multipart.Part file = boundary == null ? null : Multipart.find(body, boundary, "file");
        if (file == null || file.data().length == 0) {
            log("POST /UploadImage -> no file part");
            send(ex, 400, "application/json; charset=UTF-8", envelope(400, "请选择要上传的图片", null));
            return;
        }
        String url;
        synchronized (store) {
            Store.Upload up = new Store.Upload();
            up.id = store.nextId("F");
            up.bytes = file.data();
            up.contentType = file.contentType() == null ? "image/png" : file.contentType();
            store.uploads.put(up.id, up);
            url = store.base + "/files/" + up.id + ".png";
        }
        log("POST /UploadImage " + file.data().length + " bytes -> " + url);
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(Map.of("file_url", url)).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Store.Upload up;
        synchronized (store) {
            up = store.upload(name);
        }
        if (up == null) {
            send(ex, 404, "application/json; charset=UTF-8", envelope(404, "文件不存在", null));
        } else {
            send(ex, 200, up.contentType, up.bytes);
        }
    }

    /** The invitation QR code (PNG) of the session's user: a share link carrying the invitation code. */
    private void inviteQr(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("token");
        String link = null;
        synchronized (store) {
            Store.User u = token == null ? null : store.byToken(token.trim());
            if (u != null) link = api.inviteLink(u);
        }
        if (link == null) {
            log("GET " + Api.INVITE_QR + " -> 401");
            send(ex, 401, "application/json; charset=UTF-8", envelope(token == null ? 401 : 305,
                    token == null ? "请先登录" : "登录已过期，请重新登录", null));
            return;
        }
        log("GET " + Api.INVITE_QR + " -> QR of " + link);
        send(ex, 200, "image/png", Pictures.qr(link, 400));
    }

    /** Reads parts of a multipart/form-data body. */
    static final class Multipart {
        record Part(String contentType, byte[] data) {
        }

        private static final java.util.regex.Pattern NAME = java.util.regex.Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");

        static Part find(byte[] body, String boundary, String wanted) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return null;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) return null;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
                if (next < 0) return null;
                String name = null, type = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        java.util.regex.Matcher m = NAME.matcher(line);
                        if (m.find()) name = m.group(1);
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                if (wanted.equals(name)) return new Part(type, Arrays.copyOfRange(body, headersEnd + 4, next));
                pos = next + 2;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
