// Replacement for the app's unavailable server: session handshake, SMS codes, registration,
// login (password and SMS), user info, health-card status and logout of the replacement backend.
// Passwords arrive as PassGuard ciphertext: Base64(AES/ECB/PKCS5Padding(text, key = the session's
// random_str)); they are decrypted with the session's random_str.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

class AccountEndpoints {

    /** SMS purposes (msg_typ / chk_typ) that need a registered phone, and the register one. */
    private static final String SMS_REGISTER = "0", SMS_LOGIN = "1", SMS_GETBACK = "2";

    private final HealthServer server;
    private final Store store;

    AccountEndpoints(HealthServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("RandomStr", Access.PUBLIC, this::randomStr);
        server.on("SendSmsCode", Access.PUBLIC, this::sendSmsCode);
        server.on("VerifySmsCode", Access.PUBLIC, this::verifySmsCode);
        server.on("Request", Access.PUBLIC, this::checkNewIdentity);
        server.on("Register", Access.SESSION, this::registerUser);
        server.on("Login", Access.SESSION, this::login);
        server.on("LoginBySms", Access.SESSION, this::loginBySms);
        server.on("GetUserInfo", Access.USER, c -> userInfo(c.user()));
        server.on("GetHealthCard", Access.USER, c -> {
            JsonObject json = HealthServer.ok();
            json.addProperty("crd_sts", c.user().cardStatus);
            return json;
        });
        server.on("Logout", Access.SESSION, c -> {
            c.session.user = null;
            return HealthServer.ok();
        });
    }

    /**
     * The handshake: keeps the caller's session (or opens one), records its device and gives it
     * a fresh 32-character random_str.
     */
    private JsonObject randomStr(Call call) {
        if (call.session == null) {
            call.session = new Store.Session(store.randomString(32));
            store.sessions.put(call.session.id, call.session);
        }
        call.session.randomStr = store.randomString(32);
        call.session.accessKey = store.randomString(16);
        if (!call.str("deviceID").isEmpty()) call.session.deviceId = call.str("deviceID");
        JsonObject json = HealthServer.ok();
        json.addProperty("random_str", call.session.randomStr);
        json.addProperty("pass_contr_access_key", call.session.accessKey);
        return json;
    }

    private JsonObject sendSmsCode(Call call) {
        String phone = call.str("usr_opr_mbl");
        String type = call.str("msg_typ");
        // no phone: the logged-in user's own (a check before a change of password or phone)
        if (phone.isEmpty() && call.session != null && call.session.user != null) phone = call.session.user.phone;
        if (!phone.matches("1\\d{10}")) return HealthServer.result("MCA10001", "请输入正确的手机号");
        boolean registered = store.userByPhone(phone) != null;
        if (SMS_REGISTER.equals(type) && registered) {
            return HealthServer.result("MCA60007", "该手机号已注册，请直接登录");
        }
        if ((SMS_LOGIN.equals(type) || SMS_GETBACK.equals(type)) && !registered) {
            return HealthServer.result("MCA60009", "该手机号未注册");
        }
        Store.Sms pending = store.smsCodes.get(phone);
        if (SMS_LOGIN.equals(type) && pending != null && SMS_LOGIN.equals(pending.type)) {
            // a login code asked for again before the last one was used: the image code first
            Store.Token image = store.tokens.get(call.str("usr_token"));
            if (image == null || !IdentityEndpoints.IMAGE.equals(image.type) || !phone.equals(image.phone)) {
                return HealthServer.result("MCA88001", "请先输入图形验证码");
            }
            store.tokens.remove(call.str("usr_token"));
        }
        store.sendSms(phone, type);
        return HealthServer.ok();
    }

    /** A right code is used up and answers a token proving the phone for that purpose. */
    private JsonObject verifySmsCode(Call call) {
        String phone = call.str("usr_opr_mbl");
        Store.Sms sms = store.smsCodes.get(phone);
        if (sms == null || !sms.code.equals(call.str("verify_code"))
                || (!call.str("chk_typ").isEmpty() && !call.str("chk_typ").equals(sms.type))) {
            return HealthServer.result("MCA70001", "验证码错误或已失效");
        }
        store.smsCodes.remove(phone);
        String token = store.randomString(32);
        store.tokens.put(token, new Store.Token(phone, sms.type));
        JsonObject json = HealthServer.ok();
        json.addProperty("usr_token", token);
        return json;
    }

    /** Registration step 2: the ID number must not belong to an account yet. */
    private JsonObject checkNewIdentity(Call call) {
        if (call.str("usr_cer_no").isEmpty() || call.str("usr_opr_nm").isEmpty()) {
            return HealthServer.result("MCA10001", "请输入姓名和身份证号");
        }
        if (store.userByCerNo(call.str("usr_cer_no")) != null) {
            return HealthServer.result("MCA60008", "此身份证已被注册");
        }
        return HealthServer.ok();
    }

    private JsonObject registerUser(Call call) {
        String phone = call.str("usr_opr_mbl");
        Store.Token token = store.tokens.get(call.str("usr_token"));
        if (token == null || !token.phone.equals(phone) || !SMS_REGISTER.equals(token.type)) {
            return HealthServer.result("MCA70002", "手机号验证已失效，请重新获取验证码");
        }
        if (call.str("usr_cer_no").isEmpty() || call.str("usr_opr_nm").isEmpty()) {
            return HealthServer.result("MCA10001", "请输入姓名和身份证号");
        }
        if (store.userByPhone(phone) != null) return HealthServer.result("MCA60007", "该手机号已注册，请直接登录");
        if (store.userByCerNo(call.str("usr_cer_no")) != null) return HealthServer.result("MCA60008", "此身份证已被注册");
        String password = decrypt(call.str("log_pswd"), call.session.randomStr);
        if (password == null || password.isEmpty()) return HealthServer.result("CMM10003", "密码解析失败，请重新输入");
        store.tokens.remove(call.str("usr_token"));

        Store.User user = new Store.User();
        user.usrNo = String.format("U%08d", store.users.size() + 1);
        user.phone = phone;
        user.password = password;
        user.name = call.str("usr_opr_nm");
        user.cerNo = call.str("usr_cer_no").toUpperCase();
        user.sex = sexOf(user.cerNo);
        store.users.add(user);
        return signIn(call, user);
    }

    /** Logs in with the phone or ID number and the encrypted password. */
    private JsonObject login(Call call) {
        String account = call.str("usr_opr_mbl");
        Store.User user = store.userByPhone(account);
        if (user == null) user = store.userByCerNo(account);
        if (user == null) return HealthServer.result("MCG00002", "该账号未注册");
        String password = decrypt(call.str("log_pswd"), call.session.randomStr);
        if (password == null || !password.equals(user.password)) {
            return HealthServer.result("MCG00001", "登录密码错误");
        }
        return signIn(call, user);
    }

    /** Logs in with the token of a passed SMS-login check. */
    private JsonObject loginBySms(Call call) {
        String phone = call.str("usr_opr_mbl");
        Store.Token token = store.tokens.get(call.str("usr_token"));
        if (token == null || !token.phone.equals(phone) || !SMS_LOGIN.equals(token.type)) {
            return HealthServer.result("MCA70002", "短信验证已失效，请重新获取验证码");
        }
        store.tokens.remove(call.str("usr_token"));
        Store.User user = store.userByPhone(phone);
        if (user == null) return HealthServer.result("MCA60009", "该手机号未注册");
        return signIn(call, user);
    }

    /** Binds the user to this session (signing out the user's other sessions); the login result. */
    private JsonObject signIn(Call call, Store.User user) {
        call.session.user = user;
        user.sessionId = call.session.id;
        JsonObject json = HealthServer.ok();
        flags(json, user);
        return json;
    }

    private static void flags(JsonObject json, Store.User user) {
        json.addProperty("usr_login_no", user.phone);
        json.addProperty("usr_opr_mbl", user.phone);
        json.addProperty("log_pswd_flg", user.password != null ? "0" : "1");
        json.addProperty("pay_pswd_flg", user.payPassword != null ? "0" : "1");
        json.addProperty("real_nm_flg", user.realNameFlag);
        // the app has no screen that edits the address: the info is the name and ID number it registered
        json.addProperty("add_inf_flg", user.name.isEmpty() || user.cerNo.isEmpty() ? "1" : "0");
    }

    private static JsonObject userInfo(Store.User user) {
        JsonObject json = HealthServer.ok();
        flags(json, user);
        json.addProperty("usr_nm", user.name);
        json.addProperty("cer_no", user.cerNo);
        json.addProperty("usr_sex", user.sex);
        json.addProperty("usr_prov", user.prov);
        json.addProperty("usr_city", user.city);
        json.addProperty("usr_area", user.area);
        json.addProperty("prov_nm", user.provName);
        json.addProperty("city_nm", user.cityName);
        json.addProperty("area_nm", user.areaName);
        json.addProperty("usr_addr", user.addr);
        json.addProperty("crd_sts", user.cardStatus);
        HealthServer.put(json, "usr_log_url", user.avatarPath);
        return json;
    }

    /** "0" male, "1" female, from the sex digit of the ID number (odd = male). */
    static String sexOf(String cerNo) {
        char digit = cerNo.length() == 18 ? cerNo.charAt(16) : cerNo.charAt(cerNo.length() - 1);
        return Character.isDigit(digit) && (digit - '0') % 2 == 1 ? "0" : "1";
    }

    /** The PassGuard ciphertext decrypted with the session's random_str; null if it is not one. */
    static String decrypt(String cipherText, String randomStr) {
        if (cipherText.isEmpty() || randomStr == null) return null;
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(randomStr.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(aes.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
