// Replacement for the app's unavailable server: the health-card backend the app reaches through
// unnamed.ApiClient (R.string.base_url = http://127.0.0.1:18080/). JDK HttpServer + Gson.
// Every endpoint is a POST to /<Name>.xhtml with a JSON body (the video calls send form fields)
// and answers JSON with returnCode "MCA00000" on success. The session is the JSESSIONID cookie
// set by RandomStr.xhtml (HealthCookieJar keeps it); it holds the random_str the password fields
// encrypt with and the logged-in user. Endpoints not served yet answer an error code, no data.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthServer {

    /** What a call needs before its endpoint runs. */
    enum Access { PUBLIC, SESSION, USER }

    interface Endpoint {
        JsonObject handle(Call call) throws Exception;
    }

    /** One request: its body fields, its session (null when it has none) and the client's address. */
    static class Call {
        final JsonObject body;
        Store.Session session;
        String client;

        Call(JsonObject body, Store.Session session) {
            this.body = body;
            this.session = session;
        }

        String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        }

        Store.User user() {
            return session.user;
        }
    }

    private static class Route {
        final Access access;
        final Endpoint endpoint;

        Route(Access access, Endpoint endpoint) {
            this.access = access;
            this.endpoint = endpoint;
        }
    }

    static final String OK = "MCA00000";
    private static final String COOKIE = "JSESSIONID";

    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    final HttpServer http;
    final PersonalEndpoints personal;
    /** The home tab's health cards, orders and payments, and the update package (with what a test publishes). */
    public final HomeEndpoints home = new HomeEndpoints(this);
    /** The video consultation: doctors, their comments and calls, orders (with what a test publishes). */
    public final VideoEndpoints video = new VideoEndpoints(this).register();

    private HealthServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        new AccountEndpoints(this).register();
        new ContentEndpoints(this).register();
        new IdentityEndpoints(this).register();
        new SecurityEndpoints(this).register();
        personal = new PersonalEndpoints(this);
        personal.register();
        home.register();
    }

    /** Starts the server on 127.0.0.1:port. */
    public static HealthServer start(int port) throws IOException {
        HealthServer server = new HealthServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return store.lastSms.get(phone);
    }

    /** The image code drawn last for a client on this machine, or null. */
    public synchronized String imageCode() {
        return store.imageCodes.get("127.0.0.1");
    }

    /** Publishes a news item (home and policy pages list them, newest first). */
    public synchronized void addNews(String section, String title, String source, String date, String url) {
        Store.News item = new Store.News();
        item.section = section;
        item.title = title;
        item.source = source;
        item.date = date;
        item.url = url;
        store.news.add(item);
    }

    /** Lists a hospital (province, city and area codes of the app's area data) for the card screens. */
    public synchronized void addHospital(String prov, String city, String area, String code, String name) {
        PersonalEndpoints.Hospital hospital = new PersonalEndpoints.Hospital();
        hospital.prov = prov;
        hospital.city = city;
        hospital.area = area;
        hospital.code = code;
        hospital.name = name;
        personal.hospitals.add(hospital);
    }

    /** Publishes a home banner image at its path relative to the server root, where it is served. */
    public synchronized void addBanner(String path, byte[] image) {
        store.banners.put(path, image);
    }

    /** Sends a message of a type ("1" to "8") to the registered user with this phone. */
    public synchronized boolean addMessage(String phone, String type, String title, String content) {
        Store.User user = store.userByPhone(phone);
        if (user == null) return false;
        store.addMessage(user, type, title, content);
        return true;
    }

    /** The back office's decision on the real name of the user with this phone (verified or not). */
    public synchronized void audit(String phone, boolean pass) {
        store.userByPhone(phone).realNameFlag = pass ? "0" : "1";
    }

    /** Publishes an app release; UpdateVersion.xhtml offers it to older clients. */
    public synchronized void publishRelease(String version, String apkUrl, String log, String size, boolean force) {
        Store.Release release = new Store.Release();
        release.version = version;
        release.apkUrl = apkUrl;
        release.log = log;
        release.size = size;
        release.force = force;
        store.release = release;
    }

    void on(String name, Access access, Endpoint endpoint) {
        routes.put(name, new Route(access, endpoint));
    }

    static JsonObject ok() {
        return result(OK, "成功");
    }

    static JsonObject result(String code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("returnCode", code);
        json.addProperty("returnMsg", msg);
        return json;
    }

    /** Adds a property unless the value is null (so the app keeps its field defaults). */
    static void put(JsonObject json, String key, String value) {
        if (value != null) json.addProperty(key, value);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] banner;
        synchronized (this) {
            banner = store.banners.get(path.substring(1));
        }
        if (banner != null) {
            reply(exchange, URLConnection.guessContentTypeFromName(path), banner);
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".xhtml", "");
        JsonObject answer;
        String setCookie = null;
        synchronized (this) {
            Call call = new Call(readBody(exchange), session(exchange));
            call.client = exchange.getRemoteAddress().getAddress().getHostAddress();
            Route route = routes.get(name);
            if (route == null) {
                answer = result("CMM40400", "暂不支持该服务");
                answer.addProperty("code", 404);
                answer.addProperty("msg", "暂不支持该服务");
            } else if (route.access != Access.PUBLIC && call.session == null) {
                answer = result("CMM10002", "会话已失效，请重试");
            } else if (route.access == Access.USER && call.session.user == null) {
                answer = result("CMM10001", "请先登录");
            } else if (route.access == Access.USER && !call.session.id.equals(call.session.user.sessionId)) {
                call.session.user = null;
                answer = result("CMM29999", "账号已在其他设备登录");
            } else {
                try {
                    answer = route.endpoint.handle(call);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = result("CMM50000", "系统繁忙，请稍后再试");
                }
                // the handshake (re)sets the session cookie
                if ("RandomStr".equals(name)) setCookie = call.session.id;
            }
        }
        if (setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + setCookie + "; Path=/");
        }
        reply(exchange, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Store.Session session(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE)) {
                return store.sessions.get(pair[1]);
            }
        }
        return null;
    }

    /** A JSON body, or form fields (the video calls), as one JSON object. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            return form(text);
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            return multipart(buffer.toByteArray(), type.substring(type.indexOf("boundary=") + 9));
        }
        if (text.startsWith("{")) {
            return new JsonParser().parse(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    /** Multipart fields (the uploads): text parts as strings, file parts as Base64 arrays by name. */
    private static JsonObject multipart(byte[] body, String boundary) {
        JsonObject json = new JsonObject();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) continue;
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                if (!json.has(name.group(1))) json.add(name.group(1), new JsonArray());
                json.getAsJsonArray(name.group(1)).add(Base64.getEncoder().encodeToString(content));
            } else {
                json.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return json;
    }

    private static JsonObject form(String text) throws UnsupportedEncodingException {
        JsonObject json = new JsonObject();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            json.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return json;
    }
}
