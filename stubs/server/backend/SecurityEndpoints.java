// Replacement for the app's unavailable server: the security settings and the real-name review of
// the replacement backend. Old passwords, SMS checks, the ID number and the face check each answer
// a token that one change (login or pay password, phone) then spends; the real-name state, the ID
// photo under review and the electronic-code switch are kept on the user.
package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

class SecurityEndpoints {

    /** Token purposes: a checked old login or pay password (or ID number), a face check. */
    private static final String LOGIN = "login", PAY = "pay", FACE = IdentityEndpoints.FACE;
    /** SMS purposes (msg_typ / chk_typ): login password by SMS, new phone, current phone. */
    private static final String SMS_LOGIN_PWD = "2", SMS_NEW_PHONE = "3", SMS_OLD_PHONE = "6";
    private static final String LOGIN_RULE = "(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,16}", PAY_RULE = "[0-9]{6}";

    private static final JsonObject SET = HealthServer.result("MCA60011", "密码已设置"),
            EXPIRED = HealthServer.result("MCA70002", "验证已失效，请重新验证");

    private final HealthServer server;
    private final Store store;

    SecurityEndpoints(HealthServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("CheckLoginPwd", Access.USER, c -> checkPassword(c, "old_password", c.user().password, LOGIN));
        server.on("CheckPayPwd", Access.USER, c -> checkPassword(c, "usr_pay_pwd", c.user().payPassword, PAY));
        // first set: only while none is set; a change: with a token of the old password or the face
        server.on("SetLoginPwd", Access.USER, c -> c.user().password != null ? SET : setPassword(c, "log_pswd", LOGIN_RULE));
        server.on("SetPayPwd", Access.USER, c -> c.user().payPassword != null ? SET : setPassword(c, "usr_pay_pwd", PAY_RULE));
        server.on("ModifyLoginPwd", Access.USER, c -> token(c, LOGIN, FACE) == null ? EXPIRED : setPassword(c, "log_pswd", LOGIN_RULE));
        server.on("ModifyPayPwd", Access.USER, c -> token(c, PAY, FACE) == null ? EXPIRED : setPassword(c, "usr_pay_pwd", PAY_RULE));
        server.on("CheckIdentity", Access.USER, this::checkIdentity);
        server.on("ModifyPhone", Access.USER, this::modifyPhone);
        server.on("UpdateCardStatus", Access.USER, this::updateCardStatus);
        server.on("RegisterCertificate", Access.USER, c -> {
            if (!store.uploads.containsKey(c.str("cer_img_path"))) return HealthServer.result("MCA10001", "请上传手持身份证照片");
            c.user().certImage = c.str("cer_img_path");
            c.user().realNameFlag = "2";
            return HealthServer.ok();
        });
    }

    /** A right password answers a token of the given purpose. */
    private JsonObject checkPassword(Call call, String field, String password, String purpose) {
        String typed = AccountEndpoints.decrypt(call.str(field), call.session.randomStr);
        if (password == null || !password.equals(typed)) return HealthServer.result("MCG00001", "原密码错误");
        return tokenAnswer(call.user().phone, purpose);
    }

    /** Sets the login (log_pswd) or pay (usr_pay_pwd) password that passes its rule. */
    private JsonObject setPassword(Call call, String field, String rule) {
        String password = AccountEndpoints.decrypt(call.str(field), call.session.randomStr);
        if (password == null || !password.matches(rule)) return HealthServer.result("CMM10003", "密码格式不正确");
        if ("log_pswd".equals(field)) call.user().password = password;
        else call.user().payPassword = password;
        return HealthServer.ok();
    }

    /** The SMS check of the user's phone, then the name and ID number: answers a login token. */
    private JsonObject checkIdentity(Call call) {
        Store.User user = call.user();
        if (!user.cerNo.equalsIgnoreCase(call.str("usr_cer_no")) || !user.name.equals(call.str("usr_opr_nm"))) {
            return HealthServer.result("MCA60010", "身份证号与账号信息不符");
        }
        if (token(call, SMS_LOGIN_PWD) == null) return EXPIRED;
        return tokenAnswer(user.phone, LOGIN);
    }

    /** With a token of the current phone's SMS check or the face, moves the user to a new phone. */
    private JsonObject modifyPhone(Call call) {
        String phone = call.str("usr_opr_mbl");
        Store.Sms sms = store.smsCodes.get(phone);
        if (sms == null || !SMS_NEW_PHONE.equals(sms.type) || !sms.code.equals(call.str("verify_code"))) {
            return HealthServer.result("MCA70001", "验证码错误或已失效");
        }
        if (store.userByPhone(phone) != null) return HealthServer.result("MCA60007", "该手机号已注册");
        if (token(call, SMS_OLD_PHONE, FACE) == null) return EXPIRED;
        store.smsCodes.remove(phone);
        call.user().phone = phone;
        return HealthServer.ok();
    }

    /** Opens ("0") or closes the electronic health code with the pay password. */
    private JsonObject updateCardStatus(Call call) {
        Store.User user = call.user();
        String password = AccountEndpoints.decrypt(call.str("usr_pay_pwd"), call.session.randomStr);
        if (user.payPassword == null || !user.payPassword.equals(password)) return HealthServer.result("MCA50001", "支付密码错误");
        user.cardStatus = "0".equals(call.str("op_cl_flg")) ? "1" : "0";
        return HealthServer.ok();
    }

    /** The caller's token (usr_token) when it is of the user's phone and of one of the purposes; it is spent. */
    private Store.Token token(Call call, String... purposes) {
        Store.Token token = store.tokens.get(call.str("usr_token"));
        if (token == null || !token.phone.equals(call.user().phone) || !Arrays.asList(purposes).contains(token.type)) return null;
        store.tokens.remove(call.str("usr_token"));
        return token;
    }

    private JsonObject tokenAnswer(String phone, String purpose) {
        String token = store.randomString(32);
        store.tokens.put(token, new Store.Token(phone, purpose));
        JsonObject json = HealthServer.ok();
        json.addProperty("usr_token", token);
        return json;
    }
}
