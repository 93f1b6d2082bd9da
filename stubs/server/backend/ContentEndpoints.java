// Replacement for the app's unavailable server: app version check, news lists, the home banner
// and the user's messages of the replacement backend, answered from what the store holds
// (releases, news, banners and messages that a test published).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.HealthServer.Access;
import backend.HealthServer.Call;

class ContentEndpoints {

    private final HealthServer server;
    private final Store store;

    ContentEndpoints(HealthServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("UpdateVersion", Access.PUBLIC, this::updateVersion);
        server.on("GetNewsList", Access.PUBLIC, this::newsList);
        server.on("GetBannerList", Access.PUBLIC, this::bannerList);
        server.on("GetMessages", Access.USER, this::messages);
        server.on("GetMessageDetails", Access.USER, this::messageDetails);
    }

    /** Offers the published release when it is newer than the client's version. */
    private JsonObject updateVersion(Call call) {
        String current = call.str("app_new_version");
        Store.Release release = store.release;
        JsonObject json = HealthServer.ok();
        if (release != null && compareVersions(release.version, current) > 0) {
            json.addProperty("update", "Yes");
            json.addProperty("app_new_version", release.version);
            json.addProperty("apk_file_url", release.apkUrl);
            json.addProperty("app_update_log", release.log);
            json.addProperty("app_target_size", release.size);
            json.addProperty("app_update", release.force ? "0" : "1");
        } else {
            json.addProperty("update", "No");
            json.addProperty("app_new_version", current);
        }
        return json;
    }

    /** Pages of 10 (pagenum from 1), newest first, of one section, filtered by title. */
    private JsonObject newsList(Call call) {
        String section = call.str("infosection");
        String title = call.str("title");
        List<Store.News> found = new ArrayList<>();
        for (int i = store.news.size() - 1; i >= 0; i--) {
            Store.News item = store.news.get(i);
            if ((section.isEmpty() || section.equals(item.section)) && item.title.contains(title)) {
                found.add(item);
            }
        }
        int page = parse(call.str("pagenum"), 1);
        JsonArray list = new JsonArray();
        for (Store.News item : page(found, page, 10)) {
            JsonObject json = new JsonObject();
            json.addProperty("title", item.title);
            HealthServer.put(json, "infosource", item.source);
            HealthServer.put(json, "infodate", item.date);
            HealthServer.put(json, "linkurl", item.url);
            list.add(json);
        }
        JsonObject json = HealthServer.ok();
        json.add("baseinfo", list);
        return json;
    }

    /** The home banner's images, in the order they were published. */
    private JsonObject bannerList(Call call) {
        JsonArray list = new JsonArray();
        for (String path : store.banners.keySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("path", path);
            list.add(json);
        }
        JsonObject json = HealthServer.ok();
        json.add("data", list);
        return json;
    }

    /** One row per message type: its newest message and the number of unread ones ("" if none). */
    private JsonObject messages(Call call) {
        Map<String, Store.Message> newest = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (Store.Message message : userMessages(call.user())) {
            if (!newest.containsKey(message.type)) newest.put(message.type, message);
            if (!message.read) unread.put(message.type, unread.containsKey(message.type) ? unread.get(message.type) + 1 : 1);
        }
        JsonArray list = new JsonArray();
        for (Store.Message message : newest.values()) {
            JsonObject json = new JsonObject();
            json.addProperty("ntc_typ", message.type);
            json.addProperty("ntc_content", message.content);
            json.addProperty("ntc_tm", message.time);
            json.addProperty("cnt", unread.containsKey(message.type) ? String.valueOf(unread.get(message.type)) : "");
            list.add(json);
        }
        JsonObject json = HealthServer.ok();
        json.add("data", list);
        return json;
    }

    /** The messages of one type up to ntc_tm, newest first, paged; those returned become read. */
    private JsonObject messageDetails(Call call) {
        String type = call.str("ntc_typ");
        String until = call.str("ntc_tm");
        List<Store.Message> found = new ArrayList<>();
        for (Store.Message message : userMessages(call.user())) {
            if (message.type.equals(type) && (until.isEmpty() || message.time.compareTo(until) <= 0)) {
                found.add(message);
            }
        }
        JsonArray list = new JsonArray();
        for (Store.Message message : page(found, parse(call.str("pag_no"), 1), parse(call.str("pag_num"), 10))) {
            message.read = true;
            JsonObject json = new JsonObject();
            json.addProperty("ntc_tm", message.time);
            json.addProperty("ntc_title", message.title);
            json.addProperty("ntc_content", message.content);
            list.add(json);
        }
        JsonObject json = HealthServer.ok();
        json.add("data", list);
        json.addProperty("totalNum", String.valueOf(found.size()));
        return json;
    }

    /** The user's messages, newest first. */
    private List<Store.Message> userMessages(Store.User user) {
        List<Store.Message> list = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            if (store.messages.get(i).userNo.equals(user.usrNo)) list.add(store.messages.get(i));
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Compares dotted version numbers ("1.2.10" > "1.2.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i].replaceAll("\\D", ""), 0) : 0;
            int q = i < y.length ? parse(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
