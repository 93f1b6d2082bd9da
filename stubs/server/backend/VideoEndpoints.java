// Replacement for the app's unavailable server: the video consultation's side of it (modulevideo's
// calls, sent as form fields and answered as {code, msg, data}, code 200 on success). The access
// token that every call carries (GetToken, asked for once the user is logged in); the doctors,
// their comments and their own state, which a test publishes and switches as the hospital and the
// doctor would; and per user the orders (booked, paid, consulted, refunded), queue places, calls
// and evaluations, computed from what earlier calls stored. A doctor's call reaches the patient as
// a push; the test delivers the extras that callNext answers through the JPush stand-in.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

public class VideoEndpoints {

    /** The app id and client credentials (RequestToken) that the server knows the app by. */
    private static final String APP_ID = "healthcard", CLIENT_NAME = "21232f297a57a5a743894a0e4a801fc3",
            CLIENT_PWD = "YOUR_REQUEST_PWD";
    /** Minutes a consultation takes, for the expected wait. */
    private static final int EACH_MINUTES = 15;

    private static class Doctor {
        String idcard, name, price, speciality, bri, roomid;
        /** The doctor's own switch: ZB on duty, NZB off, NJZ paused, JZ busy outside the app. */
        String status = "ZB";
        final List<Store.User> queue = new ArrayList<>();
        /** The patient the doctor is calling, and the one in consultation. */
        Store.User calling, current;
        final List<JsonObject> comments = new ArrayList<>();
    }

    private static class Order {
        String id, name, time, price, reason;
        /** "0" booked, "1" paid, "2" consulted, "3" refunded. */
        String status = "0";
        Store.User user;
        Doctor doctor;
        JsonObject comment;
    }

    private final HealthServer server;
    private final Map<String, Doctor> doctors = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Store.User> tokens = new HashMap<>();

    VideoEndpoints(HealthServer server) {
        this.server = server;
    }

    VideoEndpoints register() {
        server.on("GetToken", Access.USER, this::token);
        video("GetDoctorList", this::doctorList);
        video("QueryDocStatus", c -> ok(status(doctor(c), c.user())));
        video("GetDocComments", this::comments);
        video("ApplyConsult", this::consult);
        video("CreateOrder", this::createOrder);
        video("SubmitOrder", this::submitOrder);
        video("SubmitEvaluate", this::evaluate);
        video("GetVideoOrders", this::orderList);
        return this;
    }

    /** Lists a doctor for video consultation, on duty; the room is numbered by the order of listing. */
    public void addDoctor(String idcard, String name, String price, String speciality, String bri) {
        synchronized (server) {
            Doctor doctor = new Doctor();
            doctor.idcard = idcard;
            doctor.name = name;
            doctor.price = price;
            doctor.speciality = speciality;
            doctor.bri = bri;
            doctor.roomid = String.valueOf(3001 + doctors.size());
            doctors.put(idcard, doctor);
        }
    }

    /** The doctor switches to ZB (on duty), NZB (off), NJZ (paused) or JZ (busy outside the app). */
    public void setStatus(String idcard, String status) {
        synchronized (server) {
            doctors.get(idcard).status = status;
        }
    }

    /** Another patient's evaluation of the doctor, evaltype "0" to "4" (one to five stars). */
    public void addComment(String idcard, String username, String evaltype, String text) {
        synchronized (server) {
            doctors.get(idcard).comments.add(0, comment(username, evaltype, text));
        }
    }

    /**
     * The doctor ends the consultation in progress and calls the first patient waiting: the extras
     * of the push that reaches that patient (JpushExtra's fields), or null when nobody waits.
     */
    public String callNext(String idcard) {
        synchronized (server) {
            Doctor doctor = doctors.get(idcard);
            doctor.current = null;
            doctor.calling = doctor.queue.isEmpty() ? null : doctor.queue.get(0);
            if (doctor.calling == null) return null;
            JsonObject push = new JsonObject();
            push.addProperty("docidcard", doctor.idcard);
            push.addProperty("docname", doctor.name);
            push.addProperty("roomid", doctor.roomid);
            return push.toString();
        }
    }

    private void video(String name, HealthServer.Endpoint endpoint) {
        server.on(name, Access.USER, c -> APP_ID.equals(c.str("appid")) && c.user() == tokens.get(c.str("access_token"))
                ? endpoint.handle(c) : answer(401, "access_token无效，请重新登录"));
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    private static JsonObject ok(com.google.gson.JsonElement data) {
        JsonObject json = answer(200, "成功");
        json.add("data", data);
        return json;
    }

    private JsonObject token(Call call) {
        if (!"password".equals(call.str("grant_type")) || !CLIENT_NAME.equals(call.str("request_name"))
                || !CLIENT_PWD.equals(call.str("request_pwd"))) {
            return answer(401, "客户端认证失败");
        }
        String token = server.store.randomString(32);
        tokens.put(token, call.user());
        JsonObject json = answer(200, "成功");
        json.addProperty("access_token", token);
        return json;
    }

    private Doctor doctor(Call call) {
        Doctor doctor = doctors.get(call.str("docidcard"));
        if (doctor == null) throw new IllegalArgumentException("no doctor " + call.str("docidcard"));
        return doctor;
    }

    /** The doctor's state as this patient sees it: the queue's length and this patient's wait. */
    private static JsonObject status(Doctor doctor, Store.User user) {
        int ahead = doctor.queue.contains(user) ? doctor.queue.indexOf(user) : doctor.queue.size();
        boolean busy = doctor.current != null || "JZ".equals(doctor.status);
        JsonObject json = new JsonObject();
        json.addProperty("docstatus", !"ZB".equals(doctor.status) ? doctor.status : busy || ahead > 0 ? "JZ" : "ZB");
        json.addProperty("jznum", String.valueOf(doctor.queue.size()));
        json.addProperty("plantime", (ahead + (busy ? 1 : 0)) * EACH_MINUTES + "分钟");
        return json;
    }

    /** The patient's paid order for the doctor that is not consulted yet, or null. */
    private Order paidOrder(Store.User user, Doctor doctor) {
        for (Order order : orders) {
            if (order.user == user && order.doctor == doctor && "1".equals(order.status)) return order;
        }
        return null;
    }

    private Order order(Call call) {
        for (Order order : orders) {
            if (order.user == call.user() && order.id.equals(call.str("orderid"))) return order;
        }
        return null;
    }

    private JsonObject doctorJson(Doctor doctor, Store.User user) {
        JsonObject json = status(doctor, user);
        json.addProperty("idcard", doctor.idcard);
        json.addProperty("name", doctor.name);
        json.addProperty("price", doctor.price);
        json.addProperty("speciality", doctor.speciality);
        json.addProperty("bri", doctor.bri);
        json.addProperty("roomid", doctor.roomid);
        json.addProperty("eachtime", String.valueOf(EACH_MINUTES));
        Order paid = paidOrder(user, doctor);
        json.addProperty("ispay", paid == null ? "N" : "Y");
        if (paid != null) {
            json.addProperty("orderid", paid.id);
            json.addProperty("ordername", paid.name);
            json.addProperty("ordertime", paid.time);
        }
        return json;
    }

    private JsonObject doctorList(Call call) {
        if (doctors.isEmpty()) return answer(5801, "暂无可问诊的医生");
        JsonArray list = new JsonArray();
        for (Doctor doctor : doctors.values()) list.add(doctorJson(doctor, call.user()));
        JsonObject team = new JsonObject();
        team.addProperty("teamname", "视频问诊");
        team.add("docinfo", list);
        JsonArray data = new JsonArray();
        data.add(team);
        return ok(data);
    }

    /** The time now as orders and comments give it, "yyyy-MM-dd HH:mm:ss". */
    private static String now() {
        return Store.now().replaceFirst("(....)(..)(..)(..)(..)(..)", "$1-$2-$3 $4:$5:$6");
    }

    private static JsonObject comment(String username, String evaltype, String text) {
        JsonObject json = new JsonObject();
        json.addProperty("username", username);
        json.addProperty("evaltype", evaltype);
        json.addProperty("evalinfo", text);
        json.addProperty("evaltime", now());
        return json;
    }

    /** A page of the doctor's comments, newest first. */
    private JsonObject comments(Call call) {
        Doctor doctor = doctor(call);
        if (doctor.comments.isEmpty()) return answer(5802, "暂无评价");
        int size = Integer.parseInt(call.str("pagesize")), from = (Integer.parseInt(call.str("pageno")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, doctor.comments.size()); i++) page.add(doctor.comments.get(i));
        JsonObject json = doctorJson(doctor, call.user());
        json.add("evalinfo", page);
        JsonArray data = new JsonArray();
        data.add(json);
        JsonObject answer = ok(data);
        answer.addProperty("toalsize", String.valueOf(doctor.comments.size()));
        answer.addProperty("toalpage", String.valueOf((doctor.comments.size() + size - 1) / size));
        return answer;
    }

    /** B applies (joins the queue) or answers the doctor's call, S rings the doctor, C hangs up, E leaves the queue. */
    private JsonObject consult(Call call) {
        Doctor doctor = doctor(call);
        Store.User user = call.user();
        Order order = paidOrder(user, doctor);
        switch (call.str("action")) {
            case "B":
                if (doctor.calling == user && order != null) {
                    doctor.calling = null;
                    doctor.queue.remove(user);
                    doctor.current = user;
                    order.status = "2";
                    return ok(null);
                }
                if (order == null) return answer(5810, "请先预约并支付");
                if ("NZB".equals(doctor.status) || "NJZ".equals(doctor.status)) return answer(5811, "医生暂不接诊");
                if (doctor.queue.contains(user)) return answer(5814, "请等候医生呼叫");
                doctor.queue.add(user);
                return ok(null);
            case "S":
                return doctor.queue.indexOf(user) == 0 && "ZB".equals(status(doctor, user).get("docstatus").getAsString())
                        ? ok(null) : answer(5812, "医生正忙，请排队等候");
            case "C":
                // a patient who turns the doctor's call down keeps the place; one who stops calling leaves
                if (doctor.calling == user) {
                    doctor.calling = null;
                } else {
                    doctor.queue.remove(user);
                }
                return ok(null);
            case "E":
                if (doctor.calling == user) doctor.calling = null;
                return doctor.queue.remove(user) ? ok(null) : answer(5813, "您已不在排队中");
            default:
                return answer(400, "未知操作");
        }
    }

    private JsonObject createOrder(Call call) {
        Doctor doctor = doctor(call);
        if ("NJZ".equals(doctor.status)) return answer(5820, "医生已暂停接诊，请选择其他医生");
        if (paidOrder(call.user(), doctor) != null) return answer(5821, "您已预约该医生");
        Order order = new Order();
        order.id = Store.now() + server.store.digits(4);
        order.name = doctor.name;
        order.time = now();
        order.price = doctor.price;
        order.user = call.user();
        order.doctor = doctor;
        orders.add(order);
        JsonObject json = new JsonObject();
        json.addProperty("orderid", order.id);
        json.addProperty("ordername", order.name);
        json.addProperty("ordertime", order.time);
        json.addProperty("orderprice", order.price);
        return ok(json);
    }

    /** P pays a booked order; Q refunds a paid one that is not consulted, for a reason. */
    private JsonObject submitOrder(Call call) {
        Order order = order(call);
        if (order == null) return answer(5830, "订单不存在");
        if ("P".equals(call.str("action"))) {
            if (!"0".equals(order.status)) return answer(5831, "订单已支付");
            if (!order.price.equals(call.str("price"))) return answer(5832, "支付金额有误");
            order.status = "1";
            return ok(null);
        }
        if ("3".equals(order.status)) return answer(5833, "该订单已退款");
        if (!"1".equals(order.status)) return answer(5834, "该订单不能退款");
        if (call.str("reason").isEmpty()) return answer(5835, "请选择退款原因");
        order.status = "3";
        order.reason = call.str("reason");
        order.doctor.queue.remove(order.user);
        return ok(null);
    }

    private JsonObject evaluate(Call call) {
        Order order = order(call);
        if (order == null || !"2".equals(order.status) || order.comment != null) return answer(5840, "该订单不能评价");
        if (call.str("evalinfo").isEmpty()) return answer(5841, "请填写评价内容");
        order.comment = comment(call.user().name, call.str("evaltype"), call.str("evalinfo"));
        order.doctor.comments.add(0, order.comment);
        return ok(null);
    }

    /** The user's paid orders, newest first, by status ("1" paid, "2" consulted, "3" refunded) and days. */
    private JsonObject orderList(Call call) {
        String type = call.str("type"), start = call.str("starttime"), end = call.str("endtime");
        List<Order> found = new ArrayList<>();
        for (Order order : orders) {
            String day = order.time.substring(0, 10);
            if (order.user == call.user() && !"0".equals(order.status) && (type.isEmpty() || type.equals(order.status))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                found.add(0, order);
            }
        }
        int size = Integer.parseInt(call.str("pagesize")), from = (Integer.parseInt(call.str("pageno")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            Order order = found.get(i);
            Doctor doctor = order.doctor;
            JsonObject json = new JsonObject();
            json.addProperty("orderid", order.id);
            json.addProperty("ordername", order.name);
            json.addProperty("ordertime", order.time);
            json.addProperty("orderprice", order.price);
            json.addProperty("orderstatus", order.status);
            HealthServer.put(json, "omsg", order.reason);
            json.addProperty("doc_idcard", doctor.idcard);
            json.addProperty("doc_username", doctor.name);
            json.addProperty("doc_speciality", doctor.speciality);
            json.addProperty("docbri", doctor.bri);
            json.addProperty("roomid", doctor.roomid);
            json.addProperty("docstatus", status(doctor, order.user).get("docstatus").getAsString());
            json.addProperty("isline", "1".equals(order.status) && doctor.queue.contains(order.user) ? "1" : "0");
            if (order.comment != null) {
                json.addProperty("evaltype", order.comment.get("evaltype").getAsString());
                json.addProperty("evalinfo", order.comment.get("evalinfo").getAsString());
            }
            page.add(json);
        }
        return ok(page);
    }
}
