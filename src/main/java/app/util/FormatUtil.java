/*
 * Formatting helpers for display: stripping markup from HTML, shortening counts to K or M form,
 * and turning epoch strings in seconds or milliseconds into Date objects. All methods are static
 * and keep no state.
 */
package app.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式工具类
 */
public class FormatUtil {

    /**
     * utils can't instantiate
     */
    private FormatUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Script and style blocks are removed first, bodies included, so their code is not left behind
     * when the final pass strips only the tags. Entities such as &amp; are left as they are.
     */
    public static String stripHtml(String html) {
        Pattern p = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);
        html = m.replaceAll("");

        p = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
        m = p.matcher(html);
        html = m.replaceAll("");

        p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        m = p.matcher(html);
        html = m.replaceAll("");

        html = html.trim();

        return html;
    }

    public static String formatCount(int count) {
        String szReturn;

        // Below 1000, negatives included, the number is shown whole. 1500 gives "1.5K", 2,300,000
        // gives "2.3M", and 999,999 rounds up to "1000.0K". The decimal separator follows the
        // default locale.
        if (count < 1000) {
            szReturn = "" + count;
        } else if (count < 1000000) {
            DecimalFormat df = new DecimalFormat("#.0K");
            szReturn = df.format(count / 1000.0);
        } else {
            DecimalFormat df = new DecimalFormat("#.0M");
            szReturn = df.format(count / 1000000.0);
        }

        return szReturn;
    }

    public static String formatCountString(String count_string) {
        try {
            // Null or non-numeric input throws NumberFormatException, which is caught below so the
            // original string is returned unchanged.
            int count = Integer.parseInt(count_string);
            String szReturn = "";

            if (count < 1000) {
                szReturn = "" + count;
            } else if (count < 1000000) {
                DecimalFormat df = new DecimalFormat("#.0K");
                szReturn = df.format(count / 1000.0);
            } else {
                DecimalFormat df = new DecimalFormat("#.0M");
                szReturn = df.format(count / 1000000.0);
            }

            return szReturn;
        } catch (Exception e) {

        }
        return count_string;
    }

    public static String formatCountOrEmpty(int count) {
        String szReturn;

        // Zero yields an empty string so no count is shown; other values format as in formatCount.
        if (count == 0) {
            szReturn = "";
        } else if (count < 1000) {
            szReturn = "" + count;
        } else if (count < 1000000) {
            DecimalFormat df = new DecimalFormat("#.0K");
            szReturn = df.format(count / 1000.0);
        } else {
            DecimalFormat df = new DecimalFormat("#.0M");
            szReturn = df.format(count / 1000000.0);
        }

        return szReturn;
    }

    public static Date parseToDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return new Date();
        } else if (dateString.length() == 10) {
            return new Date(Long.parseLong(dateString) * 1000);
        } else if (dateString.length() == 13) {
            return new Date(Long.parseLong(dateString));
        } else {
            return new Date();
        }
    }

}
