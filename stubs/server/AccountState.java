// Part of the stand-in server that replaces the app's backend, which can't be had here.
// What the account endpoints change: each user's run of daily sign-ins, the task reminder switch,
// the uploaded avatars, the logouts and the transfers made. Held by State and cleared with it.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountState {
    /** One transfer-code take-over: the code, whose account it was and the device it moved to. */
    public static final class Transfer {
        public final String code;
        public final String usercode;
        public final String toUuid;

        Transfer(String code, String usercode, String toUuid) {
            this.code = code;
            this.usercode = usercode;
            this.toUuid = toUuid;
        }
    }

    /** usercode to the days in a row signed in, counting the last sign-in. */
    private final Map<String, Integer> streaks = new HashMap<>();
    /** usercode to the day (State.day) of the last sign-in. */
    private final Map<String, String> lastSign = new HashMap<>();
    /** usercode to the task reminder switch (1 on, 0 off; on until switched). */
    private final Map<String, Integer> reminders = new HashMap<>();
    /** uid to the image bytes of the uploaded avatar. */
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final List<String> logouts = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();

    synchronized void reset() {
        streaks.clear();
        lastSign.clear();
        reminders.clear();
        avatars.clear();
        logouts.clear();
        transfers.clear();
    }

    /** The days in a row the user will have signed in after signing today (1 after a gap). */
    synchronized int streakIfSignedOn(String usercode, String today, String yesterday) {
        String last = lastSign.get(usercode);
        if (today.equals(last)) return streaks.get(usercode);
        return yesterday.equals(last) ? streaks.get(usercode) + 1 : 1;
    }

    synchronized void recordSign(String usercode, String today, int streak) {
        lastSign.put(usercode, today);
        streaks.put(usercode, streak);
    }

    /** The days in a row signed in up to today or yesterday, 0 when the run is broken. */
    public synchronized int streak(String usercode, String today, String yesterday) {
        String last = lastSign.get(usercode);
        return today.equals(last) || yesterday.equals(last) ? streaks.get(usercode) : 0;
    }

    public synchronized int reminder(String usercode) {
        return reminders.getOrDefault(usercode, 1);
    }

    synchronized void setReminder(String usercode, int on) {
        reminders.put(usercode, on);
    }

    synchronized void putAvatar(String uid, byte[] image) {
        avatars.put(uid, image);
    }

    /** The avatar a user uploaded, or null. */
    public synchronized byte[] avatar(String uid) {
        return avatars.get(uid);
    }

    synchronized void recordLogout(String usercode) {
        logouts.add(usercode);
    }

    /** The usercodes of the logouts received, oldest first. */
    public synchronized List<String> logouts() {
        return new ArrayList<>(logouts);
    }

    synchronized void recordTransfer(String code, String usercode, String toUuid) {
        transfers.add(new Transfer(code, usercode, toUuid));
    }

    public synchronized List<Transfer> transfers() {
        return new ArrayList<>(transfers);
    }
}
