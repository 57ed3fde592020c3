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
    /** Device uuid to the usercode of its latest login or registration, "" after its logout. */
    private final Map<String, String> sessions = new HashMap<>();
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
        sessions.clear();
        hits.clear();
        nextUid = 10001;
        clockOffset = 0;
        openScreenEnabled = !"false".equals(System.getProperty("stub.openScreenEnabled"));
        openScreensShown = 0;
        deliveries.clear();
        deliveryBook = null;
        latestClientCode = 0;
        latestClientForce = "0";
        transferExport = null;
        transferCodes.clear();
        rewardedUsers.clear();
        signDays.clear();
        genreQueries.clear();
        failures.clear();
        pageLimit = 0;
        stats.clear();
        webBundleDir = null;
        webBundleDigest = null;
        webBundleVersion = 7;
        records.clear();
        libraryShowVip = true;
        popupsOff.clear();
        detail.reset(now());
        reader.reset();
        paid.reset();
        coins.reset();
        webReplies.clear();
        account.reset();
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

    /** The usercode a device last logged in or registered, "" after its logout, null when neither happened. */
    synchronized String session(String uuid) {
        return sessions.get(uuid);
    }

    /** The device's latest login or registration (u), or its logout (null); nothing for an unknown device. */
    synchronized void setSession(String uuid, User u) {
        if (!uuid.isEmpty()) sessions.put(uuid, u == null ? "" : u.usercode);
    }

    /**
     * A user registered where its device was unknown (autoregister.do through Retrofit) is first
     * named on a device: that registration is the device's session, and its guest unless it has one.
     */
    synchronized void placeOnDevice(User u, String uuid) {
        if (!u.uuid.isEmpty() || uuid.isEmpty()) return;
        u.uuid = uuid;
        if ("guest".equals(u.loginType)) usersByKey.putIfAbsent("guest:" + uuid, u);
        sessions.put(uuid, u.usercode);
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

    // ---- genre list (GenresRoutes)

    private final List<Map<String, String>> genreQueries = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private int pageLimit;

    synchronized void recordGenreQuery(Map<String, String> params) {
        genreQueries.add(new LinkedHashMap<>(params));
    }

    /** The parameters of every getthirdinfobysecondid.do request, oldest first. */
    public synchronized List<Map<String, String>> genreQueries() {
        return new ArrayList<>(genreQueries);
    }

    /** The largest page the list endpoints hand out, whatever pagesize asks for; 0 = no limit. */
    public synchronized void setPageLimit(int limit) {
        pageLimit = limit;
    }

    public synchronized int pageLimit() {
        return pageLimit;
    }

    /** The next request to this path (without leading '/') answers status 0. */
    public synchronized void failNext(String path) {
        failures.merge(Request.stripSlashes(path), 1, Integer::sum);
    }

    /** true (once per failNext) when the request to this path is to answer status 0. */
    synchronized boolean takeFailure(String path) {
        Integer n = failures.get(path);
        if (n == null) return false;
        if (n <= 1) failures.remove(path); else failures.put(path, n - 1);
        return true;
    }

    // ---- home screen (HomeRoutes): install attribution, client releases, transfer codes,
    // new-user rewards, sign days

    private final Map<String, String> deliveries = new LinkedHashMap<>();
    private String deliveryBook;
    private int latestClientCode;
    private String latestClientForce = "0";
    private String transferExport;
    private final Map<String, String> transferCodes = new LinkedHashMap<>();
    private final java.util.Set<String> rewardedUsers = new java.util.HashSet<>();
    private final Map<String, String> signDays = new HashMap<>();

    /** The book an ad campaign promotes to new installs; null (default) = no campaign running. */
    public synchronized void setDeliveryBook(String bid) {
        deliveryBook = bid;
    }

    synchronized String deliveryBook() {
        return deliveryBook;
    }

    /** Attributes a device (its resettable id) to the campaign's book; false when already attributed. */
    synchronized boolean attribute(String rdid, String bid) {
        if (deliveries.containsKey(rdid)) return false;
        deliveries.put(rdid, bid);
        return true;
    }

    /** device id -> promoted book, for every attributed install. */
    public synchronized Map<String, String> deliveries() {
        return new LinkedHashMap<>(deliveries);
    }

    /** Publishes a client release; force "1" makes the update prompt undismissable. 0 = none yet. */
    public synchronized void releaseClient(int versionCode, String force) {
        latestClientCode = versionCode;
        latestClientForce = force;
    }

    synchronized int latestClientCode() {
        return latestClientCode;
    }

    synchronized String latestClientForce() {
        return latestClientForce;
    }

    /** The transfer-code export switch handed out with the code: "on" (must export), "off", or null (no export). */
    public synchronized void setTransferExport(String export) {
        transferExport = export;
    }

    synchronized String transferExport() {
        return transferExport;
    }

    /** The user's transfer code, made on first ask. */
    public synchronized String transferCode(User u) {
        return transferCodes.computeIfAbsent(u.usercode, k -> "T" + u.uid + Integer.toString(Math.abs(k.hashCode()) % 46656, 36).toUpperCase());
    }

    /** The user a transfer code belongs to, or null. */
    public synchronized User userByTransferCode(String code) {
        for (Map.Entry<String, String> e : transferCodes.entrySet()) {
            if (e.getValue().equalsIgnoreCase(code)) return usersByCode.get(e.getKey());
        }
        return null;
    }

    /** Moves a user to another device: that device's guest login now finds this user. */
    synchronized void moveToDevice(User u, String uuid) {
        u.uuid = uuid;
        usersByKey.put("guest:" + uuid, u);
    }

    /** Marks the new-user reward given; false when the user already had it. */
    synchronized boolean takeNewUserReward(User u) {
        return rewardedUsers.add(u.usercode);
    }

    public synchronized boolean hadNewUserReward(User u) {
        return rewardedUsers.contains(u.usercode);
    }

    /** The day (State clock, yyyy-MM-dd UTC) of a date in milliseconds. */
    static String day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).toString().substring(0, 10);
    }

    /** Records a daily sign-in for today. */
    public synchronized void recordSign(User u) {
        signDays.put(u.usercode, day(now()));
    }

    public synchronized boolean signedToday(User u) {
        return day(now()).equals(signDays.get(u.usercode));
    }

    // ---- background jobs (BackgroundRoutes): usage statistics, offline web bundle

    /** One report statistics.do received. */
    public static final class Stat {
        public final String kind;
        public final String name;
        public final String usercode;
        public final String uuid;
        public final Map<String, String> params;

        Stat(String kind, String name, String usercode, String uuid, Map<String, String> params) {
            this.kind = kind;
            this.name = name;
            this.usercode = usercode;
            this.uuid = uuid;
            this.params = params;
        }
    }

    private final List<Stat> stats = new ArrayList<>();
    private java.nio.file.Path webBundleDir;
    private String webBundleDigest;
    private int webBundleVersion;

    /** Records a report; how many of this kind and name arrived so far. */
    synchronized int recordStat(String kind, String name, String usercode, String uuid, Map<String, String> params) {
        stats.add(new Stat(kind, name, usercode, uuid, new LinkedHashMap<>(params)));
        return statCount(kind, name);
    }

    /** Every report statistics.do received, oldest first. */
    public synchronized List<Stat> stats() {
        return new ArrayList<>(stats);
    }

    /** How many reports of this kind (event, landmine, uuidcount, readtime) and name arrived. */
    public synchronized int statCount(String kind, String name) {
        int n = 0;
        for (Stat s : stats) {
            if (s.kind.equals(kind) && s.name.equals(name)) n++;
        }
        return n;
    }

    /** The web bundle the offline endpoints serve; null = the project's own (src/main/assets/web). */
    public synchronized void setWebBundleDir(java.nio.file.Path dir) {
        webBundleDir = dir;
    }

    synchronized java.nio.file.Path webBundleDir() {
        if (webBundleDir != null) return webBundleDir;
        String prop = System.getProperty("stub.server.web");
        if (prop != null && !prop.isEmpty()) return java.nio.file.Paths.get(prop);
        return Data.dir().toAbsolutePath().resolve("../../../src/main/assets/web").normalize();
    }

    /** The bundle's version for this content digest: one more than before when the content changed. */
    synchronized int webBundleVersion(String digest) {
        if (!digest.equals(webBundleDigest)) {
            if (webBundleDigest != null) webBundleVersion++;
            webBundleDigest = digest;
        }
        return webBundleVersion;
    }

    // ---- library (LibraryRoutes): each user's synced records and the shelf's promo switches

    /** A synced favourite (type "1") or reading-history row (type "0") of a user. */
    public static final class Record {
        public final String bid;
        public String chapterid = "";
        public String position = "";
        /** Seconds, as the app sends them. */
        public long updateTime;

        Record(String bid) {
            this.bid = bid;
        }
    }

    /** usercode + "/" + type to the user's records of that type, by bid. */
    private final Map<String, Map<String, Record>> records = new HashMap<>();
    private boolean libraryShowVip = true;
    private final java.util.Set<String> popupsOff = new java.util.HashSet<>();

    synchronized Map<String, Record> recordsOf(String usercode, String type) {
        return records.computeIfAbsent(usercode + "/" + type, k -> new LinkedHashMap<>());
    }

    /** A copy of a user's records of a type ("0" history, "1" favourites), by bid. */
    public synchronized Map<String, Record> records(String usercode, String type) {
        return new LinkedHashMap<>(recordsOf(usercode, type));
    }

    /** A record as another device of the user would have synced it. */
    public synchronized Record putRecord(String usercode, String type, String bid, String chapterid, long updateTimeSeconds) {
        Record r = recordsOf(usercode, type).computeIfAbsent(bid, Record::new);
        r.chapterid = chapterid;
        r.updateTime = updateTimeSeconds;
        return r;
    }

    /** Whether checkusercode tells the library to show its VIP entry (default true). */
    public synchronized void setLibraryShowVip(boolean show) {
        libraryShowVip = show;
    }

    public synchronized boolean libraryShowVip() {
        return libraryShowVip;
    }

    /** Turns a page's promo popup (getpopup.do pagename) off or back on. */
    public synchronized void setPopupEnabled(String pagename, boolean enabled) {
        if (enabled) popupsOff.remove(pagename); else popupsOff.add(pagename);
    }

    public synchronized boolean popupEnabled(String pagename) {
        return !popupsOff.contains(pagename);
    }

    // ---- book detail pages (DetailRoutes): comments written, deleted, liked, blocked and reported

    private final DetailState detail = new DetailState();

    // ---- reader (ReaderRoutes): paid chapters owned, reading rewards given

    private final ReaderState reader = new ReaderState();

    public ReaderState reader() {
        return reader;
    }

    // ---- the reader's paid side (ReaderPaidRoutes): auto-buy, coin unlocks, chapter reports

    private final PaidState paid = new PaidState();

    public PaidState paid() {
        return paid;
    }

    // ---- coins and VIP (CoinsRoutes): coin orders, Google Play's purchases, videos, VIP redeemed

    private final CoinsState coins = new CoinsState();

    public CoinsState coins() {
        return coins;
    }

    public DetailState detail() {
        return detail;
    }

    // ---- account (AccountRoutes): sign-in runs, reminders, avatars, logouts, transfers

    private final AccountState account = new AccountState();

    public AccountState account() {
        return account;
    }

    // ---- replies written on the H5 comment page (WebRoutes)

    private final Map<String, List<Map<String, Object>>> webReplies = new HashMap<>();

    synchronized void addWebReply(String commentId, Map<String, Object> reply) {
        webReplies.computeIfAbsent(commentId, k -> new ArrayList<>()).add(reply);
    }

    /** The replies written to a comment on the H5 comment page, oldest first. */
    public synchronized List<Map<String, Object>> webReplies(String commentId) {
        return new ArrayList<>(webReplies.getOrDefault(commentId, new ArrayList<>()));
    }
}
