// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The home screen's own calls: the sign status (getusermessagepoint.do), the update check
// (getclientversion.do), install attribution (Adajax/delivery), the transfer code and its entrance
// (Transfer/index, transfer/getEntrance), and the new-user reward (checkNewUserCode). The texts
// come from data/home.json; who gets what from the state.
package server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static server.Reply.obj;

final class HomeRoutes {
    /** data/home.json */
    static final class Texts {
        String client_title;
        String client_note;
        String delivery_event;
        int new_user_reward_hours;
        String transfer_title;
    }

    private static Texts texts;

    private HomeRoutes() {
    }

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("getusermessagepoint.do", HomeRoutes::messagePoint);
        exact.put("getclientversion.do", HomeRoutes::clientVersion);
        exact.put("Adajax/delivery", HomeRoutes::delivery);
        exact.put("Transfer/index", HomeRoutes::transferCode);
        exact.put("transfer/getEntrance", HomeRoutes::transferEntrance);
        exact.put("checkNewUserCode", HomeRoutes::newUserReward);
    }

    private static synchronized Texts texts() {
        if (texts == null) {
            try (Reader in = Files.newBufferedReader(Data.dir().resolve("home.json"), StandardCharsets.UTF_8)) {
                texts = Reply.GSON.fromJson(in, Texts.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return texts;
    }

    /**
     * The request's user, the same way on every route: the wis_usercode the app names (OkGo's
     * common params and the web bundle send it, "" when logged out), else, for the Retrofit calls
     * that carry only cookies, the session of the calling device (its latest login, registration or
     * logout), else the user the wis_usercode cookie of a login answer names.
     */
    static State.User user(Request r) {
        State state = State.get();
        if (r.params().containsKey("wis_usercode")) return state.user(r.param("wis_usercode"));
        String session = state.session(device(r));
        return state.user(session != null ? session : r.cookie("wis_usercode"));
    }

    /** The calling device: the one the request names (Request.uuid), else that of the user its wis_usercode cookie names. */
    static String device(Request r) {
        if (!r.uuid().isEmpty()) return r.uuid();
        State.User named = State.get().user(r.cookie("wis_usercode"));
        return named == null ? "" : named.uuid;
    }

    // ---- getusermessagepoint.do: can_sign 1 for a known user who hasn't signed in today

    private static Reply messagePoint(Request r) {
        State.User u = user(r);
        int canSign = u != null && !State.get().signedToday(u) ? 1 : 0;
        return Reply.json(obj("status", 1, "message", u == null ? "not logged in" : "", "can_sign", canSign));
    }

    // ---- getclientversion.do: WisUpdatesBean, status 1 when a newer release than point_mark exists

    private static Reply clientVersion(Request r) {
        State state = State.get();
        int current;
        try {
            current = Integer.parseInt(r.param("point_mark"));
        } catch (NumberFormatException e) {
            return Reply.json(obj("status", 0, "message", "point_mark is not a version code"));
        }
        if (state.latestClientCode() <= current) return Reply.json(obj("status", 0, "message", "up to date"));
        Texts t = texts();
        return Reply.json(obj("status", 1, "message", "",
                "data", obj("up_note", t.client_note,
                        "up_to_title", String.format(t.client_title, state.latestClientCode()),
                        "forceupdate", state.latestClientForce())));
    }

    // ---- Adajax/delivery: DeliveryEntity, the campaign's book for a device's first open

    private static Reply delivery(Request r) {
        State state = State.get();
        String bid = state.deliveryBook();
        Data.Book book = bid == null ? null : Data.get().book(bid);
        if (book == null) return Reply.json(obj("status", 0, "message", "no campaign"));
        if (r.param("rdid").isEmpty() || !texts().delivery_event.equals(r.param("app_event_type"))) {
            return Reply.json(obj("status", 0, "message", "not an install"));
        }
        if (!state.attribute(r.param("rdid"), book.bid)) return Reply.json(obj("status", 0, "message", "already attributed"));
        return Reply.json(obj("status", 1, "message", "", "book", book.bid,
                "chapterid", book.chapters.isEmpty() ? "" : book.chapters.get(0).chapterid,
                "catename", book.catename, "islogin", user(r) == null ? 0 : 1));
    }

    // ---- Transfer/index: WisTransferCodeGetEntity, the user's code while an export is asked for

    private static Reply transferCode(Request r) {
        State state = State.get();
        State.User u = user(r);
        if (u == null || state.transferExport() == null) return Reply.json(obj("data", null));
        return Reply.json(obj("data", obj("code", state.transferCode(u),
                "export", state.transferExport(), "title", texts().transfer_title)));
    }

    // ---- transfer/getEntrance: WisTransferEntranceEntity (the app reads no field of it)

    private static Reply transferEntrance(Request r) {
        return Reply.json(obj("status", 1, "message", ""));
    }

    // ---- checkNewUserCode: the new-user reward, VIP time once per user

    private static Reply newUserReward(Request r) {
        State state = State.get();
        State.User u = user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "not logged in"));
        if (!state.takeNewUserReward(u)) return Reply.json(obj("status", 0, "message", "reward already given"));
        int hours = texts().new_user_reward_hours;
        state.grantVip(u, hours * 3600L);
        String time = hours % 24 == 0 ? hours / 24 + (hours == 24 ? " day" : " days") : hours + " hours";
        return Reply.json(obj("status", 1, "message", "", "time", time));
    }
}
