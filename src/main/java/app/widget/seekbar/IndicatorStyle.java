/*
 * Holds the default colors, text sizes and spacings for the indicator seek bar, scaled to the
 * given context's display. Every color slot except divider and text takes the same accent color.
 */
package app.widget.seekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import app.util.ScreenUtils;

public class IndicatorStyle {
    public int accentColor;
    public int textColor;
    public int thumbColor;
    public int subTextSize;
    public int textSize;
    public int trackColor;
    public int dividerColor;
    public int tickColor;
    public int highlightColor;
    public int tickSelectedColor;
    public int marginTop;
    public int paddingTop;
    public int paddingBottom;
    public int bottomMargin;
    public Typeface typeface;
    public IndicatorStyle(Context context) {
        accentColor = Color.parseColor("#FF4081");
        trackColor =  accentColor;
        thumbColor = accentColor;
        highlightColor = accentColor;
        tickSelectedColor= accentColor;
        tickColor= accentColor;
        dividerColor = Color.parseColor("#D7D7D7");
        textColor = Color.WHITE;
        // Sizes are zeroed first, then overwritten below from the display metrics and dp
        // conversions.
        textSize = 0;
        subTextSize = 0;
        marginTop = 0;
        paddingTop = 0;
        paddingBottom = 0;
        bottomMargin = 0;
        typeface = Typeface.DEFAULT;

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converts sp to pixels, where scaledDensity includes the user's font scale and adding 0.5
        // before the int cast rounds to the nearest integer. For example, with scaledDensity 2.75,
        // 14 gives 38.5, then 39.0, stored as 39.
        textSize = (int) (14 * dm.scaledDensity + 0.5f);
        paddingTop =  ScreenUtils.dp2px(context, 2f);
        paddingBottom =  ScreenUtils.dp2px(context, 2f);
        bottomMargin =  ScreenUtils.dp2px(context, 10f);
        subTextSize = (int) (13 * dm.scaledDensity + 0.5f);
        marginTop =  ScreenUtils.dp2px(context, 14f);
    }
}
