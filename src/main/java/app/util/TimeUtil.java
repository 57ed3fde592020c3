/*
 * Date and time helpers. They give today's date as text, build a relative "time ago" phrase from
 * localized string resources, and check whether two instants fall on the same calendar day in a
 * given zone.
 */
package app.util;

import com.torvadex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * @return yyyy-MM-dd
     */
    public static String getTodayDate() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date(currentTimeMillis));
        return format;
    }

    public static String formatTimeAgo(long delta) {
        // A year here is 12 months of 31 days (372 days), and a month is 31 days. Each branch
        // needs delta strictly greater than its unit, then divides by it. For example, 10 days is
        // over a week, 10 / 7 = 1, giving "1" plus week_ago.
        if (delta > (1000L * 60 * 60 * 24 * 31 * 12)) {
            long count = delta / (1000L * 60 * 60 * 24 * 31 * 12);
            return count + ResourceUtils.getString(count > 1 ? R.string.years_ago : R.string.year_ago);
        } else if (delta > (1000 * 60 * 60 * 24 * 31L)) {
            long count = delta / (1000 * 60 * 60 * 24 * 31L);
            return count + ResourceUtils.getString(count > 1 ? R.string.months_ago : R.string.month_ago);
        } else if (delta > (1000 * 60 * 60 * 24 * 7L)) {
            long count = delta / (1000 * 60 * 60 * 24 * 7L);
            return count + ResourceUtils.getString(count > 1 ? R.string.weeks_ago : R.string.week_ago);
        } else if (delta > (1000 * 60 * 60 * 24L)) {
            long count = delta / (1000 * 60 * 60 * 24L);
            return count + ResourceUtils.getString(count > 1 ? R.string.days_ago : R.string.day_ago);
        } else if (delta > (1000 * 60 * 60L)) {
            long count = delta / (1000 * 60 * 60L);
            return count + ResourceUtils.getString(count > 1 ? R.string.hours_ago : R.string.hour_ago);
        } else if (delta > (1000 * 60L)) {
            long count = delta / (1000 * 60L);
            return count + ResourceUtils.getString(count > 1 ? R.string.minutes_ago : R.string.minute_ago);
        } else if (delta > (1000 * 10L)) {
            long count = delta / (1000L);
            return count + ResourceUtils.getString(R.string.seconds_ago);
        } else {
            // Ten seconds or less, and any negative delta from a future date, read as just now.
            return ResourceUtils.getString(R.string.just_now);
        }
    }

    public static String formatRelativeTime(Date date) {
        // A null date yields null rather than a phrase.
        if (date == null) {
            return null;
        } else {
            long now = new Date().getTime();
            return formatTimeAgo(now - date.getTime());
        }
    }

    public static boolean isSameDay(long a, long b, TimeZone tz) {
        long dt = 24 * 60 * 60 * 1000;
        // Instants 24 hours or more apart can never be the same day, so only closer pairs are
        // checked.
        if (a - b < dt && a - b > -dt) {
            // Each instant is shifted by its own zone offset, then integer division by the day
            // length gives a local day index. In UTC+8, 23:00 local and 01:00 local two hours
            // later give different indexes.
            long ald = (a + tz.getOffset(a)) / dt;
            long bld = (b + tz.getOffset(b)) / dt;
            return ald == bld;
        } else {
            return false;
        }
    }
}
