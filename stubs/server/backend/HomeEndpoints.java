// Replacement for the app's unavailable server: the home tab's side of it. The electronic health
// card (issuing organisations, opening a card, the payment code of each card on the family list),
// the orders a hospital issues to a patient with their Alipay and WeChat payment requests, kept
// per user, and the download of a release's package. Organisations, orders and packages are what
// a test publishes (as the health authority, the hospital and the vendor would); everything else
// is computed from what earlier calls stored.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

public class HomeEndpoints {

    /** The merchant account the server's payments are made to. */
    private static final String ALIPAY_APPID = "2021000000000001", WX_APPID = "wx6f1c8a3e5b2d4f70",
            WX_MCH_ID = "1500000001", WX_KEY = "k3Yv9QmT2pLx7RwZ4nBc8HdJ5sFg1AeU";
    /** Seconds an issued order can be paid in; later it is cancelled. */
    private static final int ORDER_SECONDS = 15 * 60;

    private static class Card {
        String number, orgCode, phone;
    }

    private static class Order {
        String number, userNo, hospital, department, doctor, doctorLevel, clinicType, feeType, amount, time;
        long expires;
    }

    private final HealthServer server;
    private final Store store;
    private final Map<String, String> orgs = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Release packages by path, served as they are to a GET of it (a release's apk_file_url). */
    private final Map<String, byte[]> packages = new HashMap<>();

    HomeEndpoints(HealthServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("QueryOrgList", Access.PUBLIC, this::orgList);
        server.on("RegisterFk", Access.USER, this::openCard);
        server.on("QueryElectCode", Access.USER, this::paymentCode);
        server.on("QueryOrder", Access.USER, this::queryOrder);
        server.on("CreateAlipayOrder", Access.USER, c -> pay(c, false));
        server.on("CreateWxOrder", Access.USER, c -> pay(c, true));
        server.http.createContext("/apk/", this::download);
    }

    /** Publishes a release package at /apk/name. */
    public void publishPackage(String name, byte[] content) {
        synchronized (server) {
            packages.put("/apk/" + name, content);
        }
    }

    /** Lists an organisation that issues electronic health cards. */
    public void addOrg(String code, String name) {
        synchronized (server) {
            orgs.put(code, name);
        }
    }

    /**
     * A hospital's bill to the user with this phone, with the doctor's level, the clinic type (挂号类型) and
     * the fee type; its number, as the hospital's QR code holds it.
     */
    public String issueOrder(String phone, String hospital, String department, String doctor, String doctorLevel,
                             String clinicType, String feeType, String amount) {
        synchronized (server) {
            Order order = new Order();
            order.number = Store.now().substring(0, 8) + store.digits(8);
            order.userNo = store.userByPhone(phone).usrNo;
            order.hospital = hospital;
            order.department = department;
            order.doctor = doctor;
            order.doctorLevel = doctorLevel;
            order.clinicType = clinicType;
            order.feeType = feeType;
            order.amount = amount;
            order.time = Store.now();
            order.expires = System.currentTimeMillis() + ORDER_SECONDS * 1000L;
            orders.put(order.number, order);
            return order.number;
        }
    }

    private void download(HttpExchange exchange) throws IOException {
        byte[] content;
        synchronized (server) {
            content = packages.get(exchange.getRequestURI().getPath());
        }
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            HealthServer.reply(exchange, "application/vnd.android.package-archive", content);
        }
    }

    private JsonObject orgList(Call call) {
        JsonArray records = new JsonArray();
        for (Map.Entry<String, String> org : orgs.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("orgCode", org.getKey());
            json.addProperty("orgName", org.getValue());
            records.add(json);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", records.size());
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject json = HealthServer.ok();
        json.add("result", result);
        return json;
    }

    /** Opens the user's electronic health card (once; later calls answer the same card). */
    private JsonObject openCard(Call call) throws Exception {
        Store.User user = call.user();
        if (!orgs.containsKey(call.str("orgCode"))) return HealthServer.result("MCA80002", "请选择发卡机构");
        if (!call.str("usr_cer_no").equalsIgnoreCase(user.cerNo) || !call.str("usr_opr_nm").equals(user.name)) {
            return HealthServer.result("MCA80003", "身份信息与账号不一致");
        }
        Card card = cards.get(user.usrNo);
        if (card == null) {
            card = new Card();
            card.number = store.digits(20);
            card.orgCode = call.str("orgCode");
            card.phone = call.str("usr_dh");
            cards.put(user.usrNo, card);
        }
        JsonObject message = new JsonObject();
        message.addProperty("vuid", user.usrNo);
        message.addProperty("virtualCardNum", card.number);
        message.addProperty("QRCode", card.number);
        message.addProperty("img", qrPng(card.number));
        JsonObject json = HealthServer.ok();
        json.add("message", message);
        return json;
    }

    /** A fresh one-time payment code for a card on the user's family list (the user's own by default). */
    private JsonObject paymentCode(Call call) {
        Store.User user = call.user();
        String name = user.name, cerNo = user.cerNo;
        if (!call.str("usr_no_fm").isEmpty() && !call.str("usr_no_fm").equals(user.usrNo)) {
            PersonalEndpoints.Member member = server.personal.member(user, call.str("usr_no_fm"));
            if (member == null || member.pending) return HealthServer.result("MCA80004", "该成员不在您的家庭成员中");
            name = member.name;
            cerNo = member.cerNo;
        }
        JsonObject json = HealthServer.ok();
        json.addProperty("qr_code", "28" + store.digits(16));
        json.addProperty("usr_cer_no", cerNo);
        json.addProperty("usr_opr_nm", name);
        return json;
    }

    private JsonObject queryOrder(Call call) {
        Order order = orders.get(call.str("ord_no"));
        if (order == null || !order.userNo.equals(call.user().usrNo)) return HealthServer.result("MCA80001", "订单不存在");
        Store.User user = call.user();
        Card card = cards.get(user.usrNo);
        JsonObject json = HealthServer.ok();
        json.addProperty("cli_hos", order.hospital);
        json.addProperty("cli_dep", order.department);
        json.addProperty("doc_nm", order.doctor);
        json.addProperty("doc_lv", order.doctorLevel);
        json.addProperty("cli_typ", order.clinicType);
        json.addProperty("fee_typ", order.feeType);
        json.addProperty("ord_tm", order.time);
        json.addProperty("txn_amt", order.amount);
        json.addProperty("usr_nm", user.name);
        json.addProperty("usr_crd_no", card != null ? card.number : user.cerNo);
        json.addProperty("usr_mbl", user.phone);
        json.addProperty("ord_over_tm", String.valueOf(Math.max(0, (order.expires - System.currentTimeMillis()) / 1000)));
        return json;
    }

    /** A payment request for an unpaid order of the user: Alipay's order string or WeChat's pay request. */
    private JsonObject pay(Call call, boolean weChat) throws Exception {
        Order order = orders.get(call.str("ord_no"));
        if (order == null || !order.userNo.equals(call.user().usrNo)) return HealthServer.result("MCA80001", "订单不存在");
        if (System.currentTimeMillis() > order.expires) return HealthServer.result("POS11000", "订单已取消");
        JsonObject json = HealthServer.ok();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (!weChat) {
            json.addProperty("order_str", "app_id=" + ALIPAY_APPID + "&method=alipay.trade.app.pay&timestamp=" + timestamp
                    + "&biz_content={\"out_trade_no\":\"" + order.number + "\",\"total_amount\":\"" + order.amount
                    + "\",\"subject\":\"" + order.hospital + "\"}");
            return json;
        }
        Map<String, String> request = new TreeMap<>();
        request.put("appid", WX_APPID);
        request.put("partnerid", WX_MCH_ID);
        request.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + store.randomString(20));
        request.put("package", "Sign=WXPay");
        request.put("noncestr", store.randomString(32));
        request.put("timestamp", timestamp);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : request.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
            json.addProperty("package".equals(field.getKey()) ? "packagez" : field.getKey(), field.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.append("key=").append(WX_KEY).toString().getBytes("UTF-8"));
        json.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        return json;
    }

    /** The text as a QR code image, PNG in Base64 (as the card's "img"). */
    private static String qrPng(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
