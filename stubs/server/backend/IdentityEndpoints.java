// Replacement for the app's unavailable server: the face check and the image upload of the
// replacement backend. No face-recognition service can be had: a face check passes when the name
// and ID number are the person's own and the image is a picture (PNG or JPEG); it answers a token
// that RegisterFace.xhtml takes. Uploaded pictures are kept in the store under the path answered.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

class IdentityEndpoints {

    static final String FACE = "face";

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
}
