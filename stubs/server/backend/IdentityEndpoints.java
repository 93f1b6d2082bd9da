// Replacement for the app's unavailable server: the identity checks of the replacement backend and
// what rests on them. The face check: no face-recognition service can be had, so it passes when
// the name and ID number are the person's own and the image is a picture (PNG or JPEG); it answers
// a token that RegisterFace.xhtml and ResetPassword.xhtml take. Uploaded pictures are kept in the
// store under the path answered. The image code that a repeated login SMS needs is drawn into the
// PNG that GET /PictureCheckCode answers, kept per client address and used up by one check. Password
// get-back: by phone (its SMS check, then name and ID number) or by the face, then the reset; or by
// an uploaded photo of the user holding the ID card for a new phone, kept under audit. A check
// that passes answers a token (usr_token) naming the phone or account for the next step.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

class IdentityEndpoints {

    /** Token types: a face check; a passed image code; a known name and ID number; an owner proven by phone and ID. */
    static final String FACE = "face", IMAGE = "image", CERT = "cert", IDENTITY = "identity";
    /** SMS purposes (msg_typ) that these checks rest on. */
    private static final String SMS_GETBACK = "2", SMS_NEW_PHONE = "3";
    /** The digits 0 to 9 in a 3x5 pixel font: five rows of three bits, the top row first. */
    private static final int[] DIGITS = {075557, 026227, 071747, 071717, 055711, 074717, 074757, 071111, 075757, 075717};
    private static final int PIXEL = 6;

    private final HealthServer server;
    private final Store store;
    /** The image of each passed face check, by its token. */
    private final Map<String, String> checkedFaces = new HashMap<>();

    IdentityEndpoints(HealthServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("FaceAuth", Access.SESSION, this::faceAuth);
        server.on("RegisterFace", Access.USER, this::registerFace);
        server.on("UploadImages", Access.SESSION, this::uploadImages);
        server.http.createContext("/PictureCheckCode", this::pictureCheckCode);
        server.on("CheckImageCode", Access.PUBLIC, this::checkImageCode);
        server.on("RequestWithToken", Access.PUBLIC, this::checkIdentity);
        server.on("RequestReset", Access.PUBLIC, this::requestReset);
        server.on("ResetPassword", Access.SESSION, this::resetPassword);
        server.on("SubmitLicense", Access.PUBLIC, this::submitLicense);
    }

    /** The logged-in user's face, or (signed out) the face of the account with this ID number. */
    private JsonObject faceAuth(Call call) {
        Store.User user = call.session.user != null ? call.session.user : store.userByCerNo(call.str("id_no"));
        if (user == null || !user.cerNo.equalsIgnoreCase(call.str("id_no")) || !user.name.equals(call.str("name"))) {
            return HealthServer.result("MCA80001", "姓名与身份证号不符");
        }
        if (!isImage(call.str("image"))) return HealthServer.result("MCA80002", "未检测到人脸");
        // auth_flg "0": the real-name check by face
        if ("0".equals(call.str("auth_flg"))) user.realNameFlag = "0";
        String token = store.randomString(32);
        store.tokens.put(token, new Store.Token(user.phone, FACE));
        checkedFaces.put(token, call.str("image"));
        JsonObject json = HealthServer.ok();
        json.addProperty("usr_token", token);
        return json;
    }

    private JsonObject registerFace(Call call) {
        Store.Token token = store.tokens.get(call.str("usr_token"));
        if (token == null || !FACE.equals(token.type) || !token.phone.equals(call.user().phone)) {
            return HealthServer.result("MCA80003", "人脸识别已失效，请重新识别");
        }
        store.tokens.remove(call.str("usr_token"));
        call.user().faceImage = checkedFaces.remove(call.str("usr_token"));
        return HealthServer.ok();
    }

    /** Keeps each picture of the "file" parts; imgurl lists their paths, comma-separated. */
    private JsonObject uploadImages(Call call) {
        if (!call.body.has("file")) return HealthServer.result("MCA80004", "请选择图片");
        StringBuilder paths = new StringBuilder();
        for (JsonElement file : call.body.getAsJsonArray("file")) {
            if (!isImage(file.getAsString())) return HealthServer.result("MCA80004", "请选择图片");
            String path = "upload/" + store.randomString(16) + ".png";
            store.uploads.put(path, Base64.getMimeDecoder().decode(file.getAsString()));
            paths.append(paths.length() > 0 ? "," : "").append(path);
        }
        JsonObject json = HealthServer.ok();
        json.addProperty("imgurl", paths.toString());
        return json;
    }

    /** True for Base64 of a PNG or JPEG file. */
    static boolean isImage(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return bytes.length > 4 && ((bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G'
                || (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
    }

    /** Draws a new four-digit code for the calling client into a PNG. */
    private void pictureCheckCode(HttpExchange exchange) throws IOException {
        String code;
        synchronized (server) {
            code = store.digits(4);
            store.imageCodes.put(exchange.getRemoteAddress().getAddress().getHostAddress(), code);
        }
        BufferedImage image = new BufferedImage(17 * PIXEL, 7 * PIXEL, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1E3A8A));
        for (int i = 0; i < code.length(); i++) {
            int rows = DIGITS[code.charAt(i) - '0'];
            for (int bit = 0; bit < 15; bit++) {
                if ((rows >> (14 - bit) & 1) == 1) {
                    g.fillRect((1 + 4 * i + bit % 3) * PIXEL, (1 + bit / 3) * PIXEL, PIXEL, PIXEL);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HealthServer.reply(exchange, "image/png", png.toByteArray());
    }

    /** The client's image code, used up right or wrong; a right one lets the phone's next login SMS through. */
    private JsonObject checkImageCode(Call call) {
        String code = store.imageCodes.remove(call.client);
        if (code == null || !code.equals(call.str("verify_code"))) {
            return HealthServer.result("MCA88002", "图形验证码错误，请重新获取");
        }
        return token(call.str("usr_opr_mbl"), IMAGE, null);
    }

    /**
     * The name and ID number of an account. With a token, that of a new phone's SMS check (the
     * upload way), the answer's token also names that phone.
     */
    private JsonObject checkIdentity(Call call) {
        Store.Token sms = store.tokens.get(call.str("usr_token"));
        if (!call.str("usr_token").isEmpty() && (sms == null || !SMS_NEW_PHONE.equals(sms.type))) return expired();
        Store.User user = account(call.str("usr_cer_no"), call.str("usr_opr_nm"));
        if (user == null) return mismatch();
        store.tokens.remove(call.str("usr_token"));
        return token(sms == null ? null : sms.phone, CERT, user);
    }

    /** Lost password by phone: the phone's SMS check, then the name and ID number of its account. */
    private JsonObject requestReset(Call call) {
        Store.Token sms = store.tokens.get(call.str("usr_token"));
        if (sms == null || !SMS_GETBACK.equals(sms.type) || !sms.phone.equals(call.str("usr_opr_mbl"))) return expired();
        Store.User user = account(call.str("usr_cer_no"), call.str("usr_opr_nm"));
        if (user == null || !user.phone.equals(sms.phone)) return mismatch();
        store.tokens.remove(call.str("usr_token"));
        return token(sms.phone, IDENTITY, user);
    }

    /** A new login password for the account whose owner a token of a phone and ID check, or of a face check, proved. */
    private JsonObject resetPassword(Call call) {
        Store.Token proof = store.tokens.get(call.str("usr_token"));
        Store.User user = proof == null ? null : store.userByPhone(proof.phone);
        if (user == null || !(IDENTITY.equals(proof.type) || FACE.equals(proof.type))
                || !user.cerNo.equalsIgnoreCase(call.str("cer_no"))) {
            return expired();
        }
        String password = AccountEndpoints.decrypt(call.str("log_pswd"), call.session.randomStr);
        if (password == null || password.isEmpty()) return HealthServer.result("CMM10003", "密码解析失败，请重新输入");
        store.tokens.remove(call.str("usr_token"));
        user.password = password;
        return HealthServer.ok();
    }

    /** Lost password by an uploaded photo: the new phone, the account and the photo, kept under audit. */
    private JsonObject submitLicense(Call call) {
        Store.Token cert = store.tokens.get(call.str("usr_token"));
        if (cert == null || !CERT.equals(cert.type) || !call.str("usr_opr_mbl").equals(cert.phone)
                || !cert.user.cerNo.equalsIgnoreCase(call.str("cer_no"))) {
            return expired();
        }
        if (!store.uploads.containsKey(call.str("cer_img_path"))) return HealthServer.result("MCA10001", "请先上传持证照片");
        store.tokens.remove(call.str("usr_token"));
        Store.License license = new Store.License();
        license.user = cert.user;
        license.phone = cert.phone;
        license.imagePath = call.str("cer_img_path");
        store.licenses.add(license);
        return HealthServer.ok();
    }

    private Store.User account(String cerNo, String name) {
        Store.User user = store.userByCerNo(cerNo);
        return user != null && user.name.equals(name) ? user : null;
    }

    private JsonObject token(String phone, String type, Store.User user) {
        String token = store.randomString(32);
        Store.Token proof = new Store.Token(phone, type);
        proof.user = user;
        store.tokens.put(token, proof);
        JsonObject json = HealthServer.ok();
        json.addProperty("usr_token", token);
        return json;
    }

    private static JsonObject expired() {
        return HealthServer.result("MCA70002", "验证已失效，请重新验证");
    }

    private static JsonObject mismatch() {
        return HealthServer.result("MCA60010", "姓名与身份证号不匹配");
    }
}
