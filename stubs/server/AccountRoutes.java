// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The account endpoints: third-party login (thirdlogin.do) and logout (loginout.do), the daily
// sign-in (signinfo.do, getSignInInfo.do, sign.do) with its week of rewards (checkin) credited to
// the user's coins, the transfer-code take-over (transfer/takeOver) that moves an account to
// another device's uuid, the task reminder switch (task/getReminder, task/reminder) and avatars
// (uploadavatar.do, useravatar.do). Rewards and texts come from data/account.json.
package server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static server.Reply.obj;

/**
 * Maps each account path to its handler in the caller's exact-path table, with signinfo.do and
 * getSignInInfo.do sharing one handler. Most handlers find the caller with HomeRoutes.user, read
 * its params from the Request and answer with a JSON object; a refusal carries status 0 and a
 * message. Users and sessions live in the shared State. Sign-in history, streaks, transfers,
 * reminders and avatars live in the AccountState that State hands out. The reward table and texts
 * are read once, lazily, from account.json in the data directory and reused by every later call.
 */
final class AccountRoutes {
    /** data/account.json */
    static final class Texts {
        /**
         * Appended to openid and type before hashing, to check the sign param of thirdlogin.do.
         */
        String sign_salt;
        String reward_name;
        /**
         * Coins for each day of a sign-in run; its length is the length of the cycle, so day 8 of
         * a 7-entry table gets entry 0 again.
         */
        int[] sign_rewards;
        /**
         * Read at the same index as sign_rewards in checkIn, so it must be at least as long; a
         * value of 0 or less means no free book that day.
         */
        int[] free_book_days;
        String push_time;
        String checkin_page;
        /**
         * Keyed by login type; gives the nickname prefix for a new user, or type plus " reader "
         * when the type is not listed.
         */
        Map<String, String> third_party_names;
    }

    /**
     * Filled on first use by texts() and kept for the life of the process, so an edit to
     * account.json takes effect only after a restart.
     */
    private static Texts texts;

    private AccountRoutes() {
    }

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("thirdlogin.do", AccountRoutes::thirdLogin);
        exact.put("loginout.do", AccountRoutes::logout);
        exact.put("signinfo.do", AccountRoutes::signInfo);
        exact.put("getSignInInfo.do", AccountRoutes::signInfo);
        exact.put("sign.do", AccountRoutes::sign);
        exact.put("checkin", AccountRoutes::checkIn);
        exact.put("transfer/takeOver", AccountRoutes::takeOver);
        exact.put("task/getReminder", AccountRoutes::getReminder);
        exact.put("task/reminder", AccountRoutes::setReminder);
        exact.put("uploadavatar.do", AccountRoutes::uploadAvatar);
        exact.put("useravatar.do", AccountRoutes::avatar);
    }

    /**
     * Synchronized so that concurrent first requests parse the file only once; a read failure is
     * rethrown unchecked and leaves texts null, so the next call tries again.
     */
    private static synchronized Texts texts() {
        if (texts == null) {
            try (Reader in = Files.newBufferedReader(Data.dir().resolve("account.json"), StandardCharsets.UTF_8)) {
                texts = Reply.GSON.fromJson(in, Texts.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return texts;
    }

    private static AccountState account() {
        return State.get().account();
    }

    private static String today() {
        return State.day(State.get().now());
    }

    /**
     * Exactly 24 hours before now, formatted by State.day like today(), so the pair tells the
     * streak code whether the last sign-in was on the day before.
     */
    private static String yesterday() {
        return State.day(State.get().now() - 24L * 60 * 60 * 1000);
    }

    /** A session cookie that names the user to the calls that send no common params (Retrofit); kept across app starts. */
    private static String sessionCookie(State.User u) {
        // A Max-Age of 2592000 seconds is 30 days.
        return "wis_usercode=" + u.usercode + "; Path=/; Max-Age=2592000";
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Masking each byte with 0xff formats it as an unsigned value from 00 to ff, so the result
        // is 32 lowercase hex characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    // ---- thirdlogin.do: the user of a Facebook, Twitter or Google account (WisUserBean), made on first login

    private static Reply thirdLogin(Request r) throws Exception {
        String type = r.param("type");
        String openid = r.param("openid");
        // An empty type, openid or access_token refuses the login before the sign is checked.
        if (type.isEmpty() || openid.isEmpty() || r.param("access_token").isEmpty()) {
            return Reply.json(obj("status", 0, "message", "missing login parameters"));
        }
        // The client must send sign = md5(openid + type + sign_salt); for example, openid 42 and
        // type fb hash "42fb" followed by the salt.
        if (!md5(openid + type + texts().sign_salt).equals(r.param("sign"))) {
            return Reply.json(obj("status", 0, "message", "sign error"));
        }
        State state = State.get();
        // The type prefix keeps the same openid from two providers apart as two separate users.
        String key = type + ":" + openid;
        State.User u = state.userByKey(key);
        boolean created = u == null;
        // Only a new user gets the starting gold and gems from the config; a returning user keeps
        // their balances.
        if (created) {
            Data.Config c = Data.get().config;
            String prefix = texts().third_party_names.getOrDefault(type, type + " reader ");
            u = state.createUser(key, type, prefix);
            u.gold = c.new_user_gold;
            u.gems = c.new_user_gems;
        }
        // Empty nickname or avatar params leave the stored values as they are, so a login without
        // them doesn't blank the profile.
        if (!r.param("nickname").isEmpty()) u.nickname = r.param("nickname");
        if (!r.param("avatar").isEmpty()) u.avatar = r.param("avatar");
        if (!r.uuid().isEmpty()) u.uuid = r.uuid();
        // Binds the request's uuid to this user; logout clears the binding again through
        // HomeRoutes.device.
        state.setSession(r.uuid(), u);
        return Reply.json(Routes.userBean(u, (created ? "Welcome, " : "Welcome back, ") + u.nickname))
                .cookie(sessionCookie(u));
    }

    // ---- loginout.do: ends the user's session

    private static Reply logout(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "not logged in"));
        account().recordLogout(u.usercode);
        State.get().setSession(HomeRoutes.device(r), null);
        // Max-Age=0 tells the client to drop the cookie set at login.
        return Reply.json(obj("status", 1, "message", "Logged out")).cookie("wis_usercode=; Path=/; Max-Age=0");
    }

    // ---- signinfo.do / getSignInInfo.do: WisSignInfoBean, whether the user can sign in today and for what

    /** Today's reward for a user: the one for the day of the run today's sign-in is (or would be). */
    private static int rewardFor(State.User u) {
        int[] rewards = texts().sign_rewards;
        int day = account().streakIfSignedOn(u.usercode, today(), yesterday());
        // Day 1 of a run picks entry 0 and the modulo wraps longer runs; day must be at least 1,
        // or the index goes negative.
        return rewards[(day - 1) % rewards.length];
    }

    private static Reply signInfo(Request r) {
        State.User u = HomeRoutes.user(r);
        // A logged-out caller gets can_sign 0 along with the refusal.
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first", "can_sign", 0));
        Texts t = texts();
        return Reply.json(obj("status", 1, "message", "",
                "can_sign", State.get().signedToday(u) ? 0 : 1,
                "push_time", t.push_time,
                "reward", obj("name", t.reward_name, "num", String.valueOf(rewardFor(u)))));
    }

    // ---- sign.do: today's sign-in, its reward credited to the user's coins once a day

    private static Reply sign(Request r) {
        State state = State.get();
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        // This check makes the reward once a day; it must come before recordSign, after which
        // signedToday is true.
        if (state.signedToday(u)) return Reply.json(obj("status", 0, "message", "You have already signed in today"));
        int reward = rewardFor(u);
        // Taken before recordSign, so it is the run this sign-in extends and not one that already
        // counts today.
        int streak = account().streakIfSignedOn(u.usercode, today(), yesterday());
        // The sign-in is recorded twice: State answers signedToday, and AccountState keeps the
        // streak history.
        state.recordSign(u);
        account().recordSign(u.usercode, today(), streak);
        u.gold += reward;
        Texts t = texts();
        return Reply.json(obj("status", 1, "message", t.reward_name + " +" + reward,
                "reward", obj("name", t.reward_name, "num", String.valueOf(reward)), "continuous_num", streak));
    }

    // ---- checkin: WisCheckInBean, the week of rewards and where the user is in it

    private static Reply checkIn(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        Texts t = texts();
        // The current run, unlike streakIfSignedOn, which counts today's sign-in as if it were
        // made.
        int streak = account().streak(u.usercode, today(), yesterday());
        List<Object> rewards = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < t.sign_rewards.length; i++) {
            // reward_sum totals one full cycle of sign_rewards.
            sum += t.sign_rewards[i];
            Object freeBook = t.free_book_days[i] > 0 ? obj("day", String.valueOf(t.free_book_days[i])) : null;
            rewards.add(obj("id", String.valueOf(i + 1), "day", i + 1, "name", t.reward_name,
                    "reward", obj("gold", String.valueOf(t.sign_rewards[i]), "free_book", freeBook)));
        }
        boolean canSign = !State.get().signedToday(u);
        // Maps the streak onto the cycle's days 1 to length: with 7 rewards, streak 14 shows 7 and
        // 15 shows 1, while 0 stays 0.
        return Reply.json(obj("status", 1, "message", "", "sign_tan", canSign ? 1 : 0,
                "free_url", t.checkin_page, "reward_sum", String.valueOf(sum),
                "continuous_num", streak % t.sign_rewards.length == 0 && streak > 0 ? t.sign_rewards.length : streak % t.sign_rewards.length,
                "rewards", rewards));
    }

    // ---- transfer/takeOver: WisTransferCodeInputResponseEntity; moves the code's account to this device

    private static Reply takeOver(Request r) {
        State state = State.get();
        // Spaces around the code are trimmed before the lookup.
        String code = r.param("number").trim();
        if (code.isEmpty()) return Reply.json(obj("status", 0, "message", "Please enter the transfer code"));
        State.User u = state.userByTransferCode(code);
        if (u == null) return Reply.json(obj("status", 0, "message", "This transfer code does not exist"));
        String uuid = r.uuid();
        if (uuid.isEmpty()) return Reply.json(obj("status", 0, "message", "missing device uuid"));
        // Runs only after the code has matched a user and the uuid is known, so a failed take-over
        // records nothing.
        state.moveToDevice(u, uuid);
        account().recordTransfer(code, u.usercode, uuid);
        return Reply.json(obj("status", 1, "message", "Your account has moved to this device"));
    }

    // ---- task/getReminder and task/reminder: the user's task reminder switch

    private static Reply getReminder(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first", "reminder", 0));
        return Reply.json(obj("status", 1, "reminder", account().reminder(u.usercode)));
    }

    private static Reply setReminder(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        String value = r.param("switch");
        // Only an exact "0" or "1" gets through, which also keeps parseInt from throwing.
        if (!value.equals("0") && !value.equals("1")) return Reply.json(obj("status", 0, "message", "switch is 0 or 1"));
        account().setReminder(u.usercode, Integer.parseInt(value));
        return Reply.json(obj("status", 1, "message", value.equals("1") ? "Reminder on" : "Reminder off"));
    }

    // ---- uploadavatar.do: WisUploadAvatarBean; pic is the URL-encoded Base64 of a PNG or JPEG

    private static Reply uploadAvatar(Request r) {
        State.User u = HomeRoutes.user(r);
        if (u == null) return Reply.json(obj("status", 0, "message", "Please log in first"));
        byte[] image;
        try {
            // URL-decoding first turns %2B back into +; the MIME decoder then skips line breaks in
            // the Base64.
            String base64 = URLDecoder.decode(r.param("pic"), StandardCharsets.UTF_8);
            image = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return Reply.json(obj("status", 0, "message", "pic is not Base64"));
        }
        // Checks the magic bytes: PNG starts 0x89 'P' 'N' 'G', and JPEG starts 0xFF 0xD8.
        boolean png = image.length > 8 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        boolean jpeg = image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
        if (!png && !jpeg) return Reply.json(obj("status", 0, "message", "pic is not an image"));
        // The avatar URL points at useravatar.do on this server, keyed by uid, so the image is
        // served from AccountState.
        u.avatar = r.baseUrl() + "/useravatar.do?uid=" + u.uid;
        account().putAvatar(u.uid, image);
        return Reply.json(obj("status", 1, "message", "Avatar uploaded", "avatar", u.avatar));
    }

    // ---- useravatar.do?uid=: the uploaded image

    private static Reply avatar(Request r) {
        byte[] image = account().avatar(r.param("uid"));
        // 404 when no avatar was uploaded for that uid.
        if (image == null) return Reply.error(404, "no avatar");
        // The type is picked again from the first byte: 0x89 means PNG, and anything else is taken
        // as JPEG, the only other kind upload accepts.
        return Reply.bytes((image[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg", image);
    }
}
