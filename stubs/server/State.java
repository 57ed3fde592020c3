// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The server's in-memory state, changed by requests. Handlers run one at a time while holding this
// object's lock; tests read it through the synchronized accessors and can reset it.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class State {
    public static final class User {
        public final String usercode;
        public final String uid;
        /** "guest" for autoregister.do; the third-party type (facebook, twitter, google) otherwise. */
        public final String loginType;
        public String nickname;
        public String avatar = "";
        public String device = "";
        public String uuid = "";
        /** Coins (user_gold). */
        public int gold;
        public int gems;
        /** End of VIP time, in State clock milliseconds; 0 = never VIP. */
        public long vipUntil;

        User(String usercode, String uid, String loginType) {
            this.usercode = usercode;
            this.uid = uid;
            this.loginType = loginType;
        }
    }

    public static final class Device {
        public final String uuid;
        public String clientId = "";
        public String deviceModel = "";
        public String pushPlatform = "";
        public String timeZone = "";
        /** The wis_usercode that was logged in at the last binding, "" when none. */
        public String usercode = "";
        public int binds;
        public long lastBound;

        Device(String uuid) {
            this.uuid = uuid;
        }
    }

    private static final State INSTANCE = new State();

    private final Map<String, User> usersByCode = new LinkedHashMap<>();
    /** Login key ("guest:&lt;uuid&gt;", later "facebook:&lt;openid&gt;" ...) to user. */
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Integer> hits = new TreeMap<>();
    private int nextUid;
    private long clockOffset;
    private boolean openScreenEnabled;
    private int openScreensShown;

    private State() {
        reset();
    }

    public static State get() {
        return INSTANCE;
    }

    /** Forgets everything requests changed. */
    public synchronized void reset() {
        usersByCode.clear();
        usersByKey.clear();
        devices.clear();
        hits.clear();
        nextUid = 10001;
        clockOffset = 0;
        openScreenEnabled = !"false".equals(System.getProperty("stub.openScreenEnabled"));
        openScreensShown = 0;
    }

    // ---- clock (tests may move it forward to expire VIP time and so on)

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    // ---- requests seen

    synchronized void countHit(String path) {
        hits.merge(path, 1, Integer::sum);
    }

    /** How many requests arrived for a path (as sent, without leading '/'). */
    public synchronized int hits(String path) {
        return hits.getOrDefault(Request.stripSlashes(path), 0);
    }

    public synchronized Map<String, Integer> hits() {
        return new TreeMap<>(hits);
    }

    // ---- users

    /** The user with this wis_usercode, or null (also for ""). */
    public synchronized User user(String usercode) {
        return usercode == null ? null : usersByCode.get(usercode);
    }

    public synchronized User userByKey(String key) {
        return usersByKey.get(key);
    }

    /** The guest user autoregister.do made for this device uuid, or null. */
    public synchronized User guestFor(String uuid) {
        return usersByKey.get("guest:" + uuid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(usersByCode.values());
    }

    /** A new user with a fresh wis_usercode and uid, found again by key when key is not null. */
    synchronized User createUser(String key, String loginType, String nicknamePrefix) {
        String uid = String.valueOf(nextUid++);
        User u = new User(UUID.randomUUID().toString().replace("-", ""), uid, loginType);
        u.nickname = nicknamePrefix + uid;
        usersByCode.put(u.usercode, u);
        if (key != null) usersByKey.put(key, u);
        return u;
    }

    /** Adds VIP time to a user, counting from now when the old time has run out. */
    public synchronized void grantVip(User u, long seconds) {
        u.vipUntil = Math.max(u.vipUntil, now()) + seconds * 1000L;
    }

    /** Seconds of VIP time left, 0 when none. */
    public synchronized int vipSeconds(User u) {
        if (u == null) return 0;
        long left = (u.vipUntil - now()) / 1000L;
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, left));
    }

    // ---- devices

    synchronized Device bindDevice(String uuid) {
        Device d = devices.computeIfAbsent(uuid, Device::new);
        d.binds++;
        d.lastBound = now();
        return d;
    }

    /** The binding for a device uuid, or null. */
    public synchronized Device device(String uuid) {
        return devices.get(uuid);
    }

    public synchronized Map<String, Device> devices() {
        return new LinkedHashMap<>(devices);
    }

    // ---- open-screen ad

    public synchronized boolean isOpenScreenEnabled() {
        return openScreenEnabled;
    }

    /** false makes openscreen answer status 0 with no image (default from stub.openScreenEnabled). */
    public synchronized void setOpenScreenEnabled(boolean enabled) {
        openScreenEnabled = enabled;
    }

    /** How many open-screen ads were handed out; the next one promotes the book at this index. */
    public synchronized int openScreensShown() {
        return openScreensShown;
    }

    synchronized int nextOpenScreen() {
        return openScreensShown++;
    }
}
