/*
 * Draws a string over at most two lines, with a fixed orange label pinned to the right end of the
 * second line. onDraw puts the longest prefix that fits the view width on line one, then puts the
 * rest on line two, cut short with "..." so it stops before the label and a margin. onMeasure
 * derives height only from the text size and line count. Both paints are set up in init before any
 * drawing.
 */
package com.torvadex.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torvadex.R;
import com.torvadex.application.BaseApplication;

import app.util.ScreenUtils;

public class AddFavTextView extends View {


    /**
     * Paint for the body text; lastTextPaint draws the label at the same size in its own color.
     */
    private Paint textPaint;
    private Paint lastTextPaint;

    /**
     * ----------- 文本配置 ----------
     */
    // text size
    private int textSize = ScreenUtils.spToPx(BaseApplication.instance, 10.0F);
    // line spacing
    private int lineSpace = ScreenUtils.dpToPx(BaseApplication.instance, 4.0F);
    // lines
    private int lines = 2 ;
    // 省略文本
    private String lastText = "Read Now >";
    // 省略文 color
    private int lastTextColor = Color.parseColor("#FF8D29");
    // margin
    private int lastMargin = ScreenUtils.dpToPx(BaseApplication.instance, 23.0F);

    /**
     * ----------- 读取配置 ----------
     */
    // text color
    private int textColor = getResources().getColor(R.color.color_83838f);

    private int mWidth;
    private int mHeight;

    private String text = "";

    public AddFavTextView(Context context) {
        this(context, null);
    }

    public AddFavTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AddFavTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        lastTextPaint = new Paint();
        lastTextPaint.setTextSize(textSize);
        lastTextPaint.setColor(lastTextColor);
        lastTextPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty text draws nothing, not even the label.
        if (TextUtils.isEmpty(text)) return;
        char[] chars = text.toCharArray();
        // length of the longest prefix that fits the view width
        int i = 0;
        // k runs up to chars.length inclusive because measureText(text, 0, k) measures the first k
        // chars; with width 100 and prefix widths 0, 40, 80, 120 the loop breaks at k=3 and leaves
        // i=2.
        for (int k = 0; k <= chars.length; k++) {
            float v = textPaint.measureText(text, 0, k);
            if (v > getWidth()) {
                break;
            }
            i = k;
        }
        canvas.drawText(text, 0, i, 0, textSize, textPaint);

        float lastTextWidth = lastTextPaint.measureText(lastText);
        // x is the label's left edge, so its right end sits flush with the view's right edge.
        float x = getWidth() - lastTextWidth;
        // 行，显示2行
        if (i < text.length()) {
            String str2 = text.substring(i);
            char[] chars1 = str2.toCharArray();
            int j = 0;
            // Room for line two excludes the label and the margin, e.g. width 300, label 60,
            // margin 23 leaves 217.
            int maxWidth = (int) (x - lastMargin);
            for (int k = 0; k <= chars1.length; k++) {
                float v = textPaint.measureText(str2, 0, k);
                if (v > maxWidth) {
                    break;
                }
                j = k;
            }
            String endStr;
            // The ellipsis is added only when the remainder was actually cut.
            if (j != chars1.length) {
                endStr = str2.substring(0, j) + "...";
            } else {
                endStr = str2;
            }
            // The second baseline sits one textSize plus lineSpace below the first, which is at
            // textSize.
            canvas.drawText(endStr, 0, textSize *2+lineSpace, textPaint);
        }
        canvas.drawText(lastText, x, textSize *2+lineSpace, lastTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // With lines = 2 this is three times textSize, e.g. 30px text gives 90px.
        int height = textSize * lines + textSize * (lines - 1);
        // AT_MOST and EXACTLY take the offered width; UNSPECIFIED falls back to 100px.
        mWidth = mode == MeasureSpec.UNSPECIFIED ? 100 : size;
        mHeight = height;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * invalidate alone suffices because the measured size never depends on the text.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
