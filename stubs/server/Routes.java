// Part of the stand-in server that replaces the app's backend, which can't be had here.
// Path -> handler, one method per path. Every host gets the same answers. A path is looked up as
// sent; when nothing matches, its leading segments are dropped one at a time, so a path under an
// unknown Retrofit base path ("api/getadvertisesnew") still finds its handler.
package server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import static server.Reply.obj;

final class Routes {
    interface Handler {
        Reply handle(Request r) throws Exception;
    }

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefix = new LinkedHashMap<>();

    Routes() {
        exact.put("binddevice.do", this::bindDevice);
        exact.put("openscreen", this::openScreen);
        exact.put("getadvertisesnew", this::adConfig);
        exact.put("autoregister.do", this::autoRegister);
        prefix.put("covers/", this::cover);
        GenresRoutes.register(exact);
        HomeRoutes.register(exact);
        BackgroundRoutes.register(exact);
        LibraryRoutes.register(exact);
        DetailRoutes.register(exact);
        ReaderRoutes.register(exact);
        ReaderPaidRoutes.register(exact);
        WebRoutes.register(exact);
        AccountRoutes.register(exact);
        CoinsRoutes.register(exact);

    }

    Handler find(String path) {
        String p = path;
        while (true) {
            Handler h = exact.get(p);
            if (h != null) return h;
            for (Map.Entry<String, Handler> e : prefix.entrySet()) {
                if (p.startsWith(e.getKey())) return e.getValue();
            }
            int slash = p.indexOf('/');
            if (slash < 0) return null;
            p = p.substring(slash + 1);
        }
    }

    Reply dispatch(Request r) throws Exception {
        State state = State.get();
        synchronized (state) {
            state.countHit(r.path);
            State.User named = state.user(r.param("wis_usercode"));
            if (named != null) state.placeOnDevice(named, r.uuid());
            Handler h = find(r.path);
            Reply reply = h == null ? Reply.error(404, "unknown path") : h.handle(r);
            // a device cookie names the device to the calls that carry only cookies (Retrofit)
            String device = HomeRoutes.device(r);
            if (!device.isEmpty() && !device.equals(r.cookie("wis_uuid"))) {
                reply.cookie("wis_uuid=" + device + "; Path=/; Max-Age=31536000");
            }
            return reply;
        }
    }

    private static State state() {
        return State.get();
    }

    private static Data data() {
        return Data.get();
    }

    private static String firstNonEmpty(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    // ---- binddevice.do: push_platform, device_model, client_id, time_zone for the request's device

    private Reply bindDevice(Request r) {
        String uuid = r.uuid();
        if (uuid.isEmpty()) return Reply.json(obj("status", 0, "message", "missing device uuid"));
        State.Device d = state().bindDevice(uuid);
        d.clientId = r.param("client_id");
        d.deviceModel = r.param("device_model");
        d.pushPlatform = r.param("push_platform");
        d.timeZone = firstNonEmpty(r.param("time_zone"), r.param("wis_timezone"));
        State.User user = HomeRoutes.user(r);
        d.usercode = user == null ? "" : user.usercode;
        return Reply.json(obj("status", 1, "message", d.binds == 1 ? "device bound" : "device binding updated",
                "uuid", uuid, "binds", d.binds));
    }

    // ---- openscreen: WisOpenScreenBean promoting the books in turn

    private Reply openScreen(Request r) {
        Data data = data();
        if (!state().isOpenScreenEnabled() || data.books.isEmpty()) {
            return Reply.json(obj("status", 0, "message", "no open-screen ad"));
        }
        Data.Book b = data.books.get(state().nextOpenScreen() % data.books.size());
        Map<String, String> params = new LinkedHashMap<>();
        params.put("bid", b.bid);
        return Reply.json(obj("status", 1, "message", "",
                "openscreen", obj("landmine", "book_" + b.bid,
                        "imgurl", Data.coverUrl(r.baseUrl(), b),
                        "title", b.catename,
                        "clickurl", obj("name", "/bookdetail/activity", "params", params))));
    }

    // ---- getadvertisesnew: WisAdDataBean from the ad config and the user's VIP time

    private Reply adConfig(Request r) {
        Data.Config c = data().config;
        State.User u = HomeRoutes.user(r);
        return Reply.json(obj("status", 1, "message", "",
                "islogin", u == null ? 0 : 1,
                "vip_time", state().vipSeconds(u),
                "data", obj("read_banner_google_id", c.read_banner_google_id,
                        "shelf_banner_google_id", c.shelf_banner_google_id,
                        "read_native", obj("google_id", c.native_google_id),
                        "read_chaping", obj("google_id", c.interstitial_google_id, "count", c.chaping_count),
                        "read_chapter_lock", obj("google_id1", c.rewarded_google_id,
                                "google_id2", c.interstitial_google_id,
                                "free_chapter_nums", c.free_chapter_nums,
                                "unlock_chapter_nums", c.unlock_chapter_nums,
                                "A", c.A, "B", c.B),
                        "click", obj("click_nums", c.click_nums, "click_space_time", c.click_space_time),
                        "task_reward", obj("google_id", c.task_reward_google_id),
                        "gold_num", c.gold_num,
                        "gold_coin_unlock", c.gold_coin_unlock)));
    }

    // ---- autoregister.do: the device's guest user (WisUserBean), made on first call

    private Reply autoRegister(Request r) {
        String uuid = HomeRoutes.device(r);
        State.User u = uuid.isEmpty() ? null : state().guestFor(uuid);
        boolean created = u == null;
        if (created) {
            Data.Config c = data().config;
            u = state().createUser(uuid.isEmpty() ? null : "guest:" + uuid, "guest", c.guest_name);
            u.uuid = uuid;
            u.gold = c.new_user_gold;
            u.gems = c.new_user_gems;
        }
        if (!r.param("device").isEmpty()) u.device = r.param("device");
        state().setSession(uuid, u);
        // a session cookie names the user to the calls that send no common params (Retrofit)
        return Reply.json(userBean(u, (created ? "Welcome, " : "Welcome back, ") + u.nickname))
                .cookie("wis_usercode=" + u.usercode + "; Path=/; Max-Age=2592000");
    }

    /** WisUserBean: status, message, wis_usercode, uid, and the profile fields. */
    static Map<String, Object> userBean(State.User u, String message) {
        return obj("status", 1, "message", message,
                "wis_usercode", u.usercode, "uid", u.uid,
                "nickname", u.nickname, "avatar", u.avatar, "login_type", u.loginType,
                "user_gold", u.gold, "gems", u.gems, "vip_time", State.get().vipSeconds(u));
    }

    // ---- covers/<bid>.png

    private Reply cover(Request r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        byte[] png = name.matches("[A-Za-z0-9_-]+\\.png") ? data().cover(name) : null;
        return png == null ? Reply.error(404, "no such cover") : Reply.bytes("image/png", png);
    }
}
