// Replacement for the meeting module's server, which can't be had: its HTTP interface
// (com.drabefen.manager.config.ServerConfig under R.string.meeting_server_url, 127.0.0.1:18090),
// its web service (WebServiceClient's cleanRoomUsers) and WeChat's token address. JDK HttpServer
// + Gson. Accounts, OAuth tokens, rooms, account bindings, SMS codes (printed), WeChat logins and
// device reports live in memory; every answer is computed from what earlier calls stored.
package meeting;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every path from one HttpServer context on the loopback address: serve reads the body,
 * routes it while holding the instance's lock, and writes back JSON, or SOAP XML for
 * /fmapi/webservice. Route accepts the WeChat code exchange, the SOAP clean call and /analysis/
 * device reports without credentials. It accepts /oauth2/token and /open/ calls only with the
 * client's Basic credential, and every other path only with a Bearer access token issued by token.
 * Tokens, SMS codes and WeChat bindings stored by earlier calls decide later answers. A test seeds
 * accounts, rooms and bindings through addUser, addRoom and bindWeChat.
 */
public class MeetingServer {

    static class User {
        String userId;
        String userName;
        String password;
    }

    static class Room {
        long roomId;
        String roomName;
        int maxUserCount;
        String ownerId;
    }

    private final HttpServer http;
    private final String clientAuthorization;
    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final List<Room> rooms = new ArrayList<>();
    /** WeChat open id -> the user bound to it. */
    private final Map<String, User> wxBindings = new HashMap<>();
    /** WeChat access token -> its open id. */
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Device reports, and the rooms cleaned through the web service. */
    public final List<String> devices = new ArrayList<>();
    public final List<String> cleanedRooms = new ArrayList<>();
    private final Random random = new Random();
    private long nextRoomId = 1000;

    private MeetingServer(int port, String clientId, String clientSecret) throws IOException {
        clientAuthorization = "Basic " + Base64.getEncoder().encodeToString(
                (clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1:port for the app's OAuth client. */
    public static MeetingServer start(int port, String clientId, String clientSecret) throws IOException {
        MeetingServer server = new MeetingServer(port, clientId, clientSecret);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** An account (its user name is also its id's seed). */
    public synchronized void addUser(String userName, String password) {
        User user = new User();
        user.userId = String.valueOf(100 + usersByName.size());
        user.userName = userName;
        user.password = password;
        usersByName.put(userName, user);
    }

    /** A room the account owns; returns its number. */
    public synchronized long addRoom(String userName, String roomName) {
        Room room = new Room();
        room.roomId = nextRoomId++;
        room.roomName = roomName;
        room.maxUserCount = 50;
        room.ownerId = usersByName.get(userName).userId;
        rooms.add(room);
        return room.roomId;
    }

    /** Binds the WeChat login that this code gives to the account, as its owner would. */
    public synchronized void bindWeChat(String code, String userName) {
        wxBindings.put(openId(code), usersByName.get(userName));
    }

    private static String openId(String code) {
        return "o" + Integer.toHexString(code.hashCode());
    }

    private static class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Answer json(int status, JsonObject body) {
        return new Answer(status, new Gson().toJson(body));
    }

    private static Answer error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return json(status, body);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange);
        Answer answer;
        synchronized (this) {
            try {
                answer = route(path, exchange, body);
            } catch (Exception e) {
                e.printStackTrace();
                answer = error(500, "server_error");
            }
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/fmapi/webservice")
                ? "text/xml;charset=UTF-8" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer route(String path, HttpExchange exchange, String body) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> form = form(body);
        if (path.equals("/sns/oauth2/access_token")) {
            return wxAccessToken(form(exchange.getRequestURI().getRawQuery()));
        }
        if (path.startsWith("/fmapi/webservice")) {
            return cleanRoomUsers(body);
        }
        if (path.startsWith("/analysis/")) {
            devices.add(path + " " + body);
            JsonObject ok = new JsonObject();
            ok.addProperty("code", 0);
            return json(200, ok);
        }
        // the calls made before a user logs in carry the client's own credential
        if (path.equals("/oauth2/token") || path.startsWith("/open/")) {
            if (!clientAuthorization.equals(authorization)) {
                return error(401, "invalid_client");
            }
            if (path.equals("/oauth2/token")) return token(form);
            if (path.equals("/open/smsservice/getverifycode")) return verifyCode(form);
            if (path.equals("/open/users/v2")) return register(form);
            if (path.equals("/open/rooms/getroominfo")) return roomInfo(form);
            return error(404, "not_found");
        }
        User user = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring(7)) : null;
        if (user == null) {
            return error(403, "invalid_token");
        }
        if (path.equals("/api/users/myself")) {
            JsonObject info = new JsonObject();
            info.addProperty("userId", user.userId);
            info.addProperty("userName", user.userName);
            JsonObject answer = new JsonObject();
            answer.add("userInfo", info);
            return json(200, answer);
        }
        if (path.equals("/security/roomlookupservice/having") || path.equals("/security/roomlookupservice/mycreate")) {
            return roomList(user, form);
        }
        if (path.equals("/security/roomservice/getroominfo")) return roomInfo(form);
        if (path.startsWith("/api/bind/")) return bind(user, path.substring("/api/bind/".length()), form);
        return error(404, "not_found");
    }

    private Answer token(Map<String, String> form) {
        String grantType = form.get("grant_type");
        User user = null;
        if ("password".equals(grantType)) {
            User named = usersByName.get(form.get("username"));
            user = named != null && named.password.equals(form.get("password")) ? named : null;
        } else if ("refresh_token".equals(grantType)) {
            user = refreshTokens.remove(form.get("refresh_token"));
        } else if ("third_party_wx".equals(grantType)) {
            String openId = form.get("username");
            // the WeChat token must be one that WeChat gave for this open id
            if (openId != null && openId.equals(wxTokens.get(form.get("password")))) {
                user = wxBindings.get(openId);
            }
        }
        if (user == null) {
            return error(400, "invalid_grant");
        }
        JsonObject answer = new JsonObject();
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, user);
        refreshTokens.put(refreshToken, user);
        answer.addProperty("access_token", accessToken);
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", 7200);
        return json(200, answer);
    }

    /** WeChat's code exchange: each code gives an open id of its own and a new token for it. */
    private Answer wxAccessToken(Map<String, String> query) {
        // WeChat's own endpoint also requires secret and grant_type, reports errors as errcode and
        // errmsg with HTTP 200, and adds expires_in, refresh_token and scope. This stub checks
        // only that code and appid are present, answers a missing one with HTTP 400 and an error
        // field, and returns just access_token and openid. A code may also be reused here and
        // always gives the same open id, whereas WeChat accepts each code only once.
        String code = query.get("code");
        if (code == null || code.isEmpty() || query.get("appid") == null) {
            return error(400, "invalid_code");
        }
        String openId = openId(code);
        String accessToken = UUID.randomUUID().toString();
        wxTokens.put(accessToken, openId);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("openid", openId);
        return json(200, answer);
    }

    /** Binds a WeChat login (type 3) to the logged-in account, given WeChat's token for it. */
    private Answer bind(User user, String userId, Map<String, String> form) {
        String openId = form.get("bindingValue");
        if (!user.userId.equals(userId) || !"3".equals(form.get("bindingType"))
                || openId == null || !openId.equals(wxTokens.get(form.get("thirdPartyToken")))) {
            return error(400, "invalid_binding");
        }
        wxBindings.put(openId, user);
        return json(200, new JsonObject());
    }

    private Answer verifyCode(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return error(400, "invalid_mobile");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("meeting server: SMS code for " + mobile + " is " + code);
        return json(200, new JsonObject());
    }

    /** A new account named by its mobile number; its password is the SMS code. */
    private Answer register(Map<String, String> form) {
        String mobile = form.get("mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(form.get("verifyCode")) || usersByName.containsKey(mobile)) {
            return error(400, "invalid_code");
        }
        smsCodes.remove(mobile);
        addUser(mobile, code);
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", usersByName.get(mobile).userId);
        return json(200, answer);
    }

    private static JsonObject roomJson(Room room) {
        JsonObject json = new JsonObject();
        json.addProperty("roomId", room.roomId);
        json.addProperty("roomName", room.roomName);
        json.addProperty("curUserCount", 0);
        json.addProperty("maxUserCount", room.maxUserCount);
        return json;
    }

    /** The account's rooms, a page (curPage from 1, pageSize) at a time when asked for one. */
    private Answer roomList(User user, Map<String, String> form) {
        List<Room> own = new ArrayList<>();
        for (Room room : rooms) {
            if (room.ownerId.equals(user.userId)) own.add(room);
        }
        int pageSize = form.containsKey("pageSize") ? Integer.parseInt(form.get("pageSize")) : own.size();
        int first = form.containsKey("curPage") ? (Integer.parseInt(form.get("curPage")) - 1) * pageSize : 0;
        JsonArray list = new JsonArray();
        for (int i = first; i < Math.min(own.size(), first + pageSize); i++) list.add(roomJson(own.get(i)));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", own.size());
        answer.add("roomList", list);
        return json(200, answer);
    }

    private Answer roomInfo(Map<String, String> form) {
        for (Room room : rooms) {
            if (String.valueOf(room.roomId).equals(form.get("roomId"))) {
                JsonObject answer = new JsonObject();
                answer.add("roomInfo", roomJson(room));
                return json(200, answer);
            }
        }
        return error(400, "no_room");
    }

    /** The SOAP call cleanRoomUsers(roomId, operator, appBackNotify, keyCode). */
    private Answer cleanRoomUsers(String envelope) {
        Matcher roomId = Pattern.compile("<roomId[^>]*>([^<]*)</roomId>").matcher(envelope);
        boolean found = roomId.find();
        if (found) cleanedRooms.add(roomId.group(1));
        String result = found ? "0" : "1";
        return new Answer(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns2:cleanRoomUsersResponse xmlns:ns2=\"http://webservice.meeting.example/\">"
                + "<return>" + result + "</return></ns2:cleanRoomUsersResponse></soap:Body></soap:Envelope>");
    }

    private static String read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.trim().startsWith("{") || text.trim().startsWith("<")) return fields;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return fields;
    }
}
