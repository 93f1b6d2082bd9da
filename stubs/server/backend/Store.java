// Replacement for the app's unavailable server: the in-memory store of the replacement backend.
// It starts empty; what the endpoints answer is computed from what earlier calls put here
// (sessions from the handshake, SMS codes, verified-phone tokens, users, messages) and from what a
// test publishes through HealthServer (news, app releases, messages).
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** A client session, opened by the RandomStr.xhtml handshake (cookie JSESSIONID). */
    public static class Session {
        public final String id;
        public String randomStr;
        public String accessKey;
        public String deviceId;
        public User user;

        Session(String id) {
            this.id = id;
        }
    }

    public static class User {
        public String usrNo;
        public String phone;
        public String password;
        public String payPassword;
        public String name;
        public String cerNo;
        public String sex;
        /** "0" verified, "1" not verified, "2" under review. */
        public String realNameFlag = "1";
        /** "1" once the electronic health card is opened. */
        public String cardStatus = "0";
        public String prov = "", city = "", area = "", provName = "", cityName = "", areaName = "", addr = "";
        public String avatarPath;
        /** The uploaded ID photo under review (real name by upload). */
        public String certImage;
        /** The face image of the user's last passed face check (RegisterFace.xhtml), or null. */
        public String faceImage;
        /** The session that logged in last; older sessions of this user are signed out. */
        public String sessionId;
    }

    /** An SMS code sent to a phone for one purpose (msg_typ). */
    public static class Sms {
        public final String code;
        public final String type;

        Sms(String code, String type) {
            this.code = code;
            this.type = type;
        }
    }

    /** Proof that a phone passed an SMS check of a given type (or that a user passed a check). */
    public static class Token {
        public final String phone;
        public final String type;
        /** The account the check proved, when it proved one. */
        public User user;

        Token(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }
    }

    public static class Message {
        public String userNo, type, title, content, time;
        public boolean read;
    }

    /** A lost-password request by an uploaded photo of the user holding the ID card. */
    public static class License {
        public User user;
        public String phone, imagePath;
    }

    public static class News {
        public String section, title, source, date, url;
    }

    public static class Release {
        public String version, apkUrl, log, size;
        public boolean force;
    }

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();

    public final Map<String, Session> sessions = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    /** Pending SMS code per phone (consumed by a successful check). */
    public final Map<String, Sms> smsCodes = new HashMap<>();
    /** Last code sent per phone, kept for tests. */
    public final Map<String, String> lastSms = new HashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** The image code drawn last for each client address. */
    public final Map<String, String> imageCodes = new HashMap<>();
    public final List<License> licenses = new ArrayList<>();
    public final List<News> news = new ArrayList<>();
    /** The home banner's images by path (relative to the server root), in the order published. */
    public final Map<String, byte[]> banners = new LinkedHashMap<>();
    public Release release;
    /** Images sent to UploadImages.xhtml, by the path it answered. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    public String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public String digits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Sends a fresh code to the phone for one purpose; printed, as no SMS gateway is here. */
    public void sendSms(String phone, String type) {
        String code = digits(6);
        smsCodes.put(phone, new Sms(code, type));
        lastSms.put(phone, code);
        System.out.println("[HealthServer] SMS to " + phone + " (type " + type + "): verification code " + code);
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) return user;
        }
        return null;
    }

    public User userByCerNo(String cerNo) {
        for (User user : users) {
            if (user.cerNo.equalsIgnoreCase(cerNo)) return user;
        }
        return null;
    }

    public Message addMessage(User user, String type, String title, String content) {
        Message message = new Message();
        message.userNo = user.usrNo;
        message.type = type;
        message.title = title;
        message.content = content;
        message.time = now();
        messages.add(message);
        return message;
    }

    /** Server time as the app reads it (CommonUtils.formatDateTime). */
    public static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
