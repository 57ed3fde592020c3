/*
 * Bottom-anchored reader settings panel that shows the reading configuration stored in ReadConfig:
 * page-turn mode (paging or scrolling), font size, brightness, font face and page background.
 * onCreate sets the layout, binds the views and loads the mode icons. It then paints the night or
 * day look and checks the radio buttons for the stored font and background. Listeners are attached
 * last, and each one receives this dialog so it can reach the public fields. The apply and update
 * methods repaint parts of the panel through the bound views and icons, so they can only be used
 * after onCreate has run, and animStyle holds the mode currently shown as selected.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.view.CustomSeekbar;
import com.torvadex.mvp.ui.view.style.AnimStyle;
import com.torvadex.mvp.ui.view.style.FontStyle;
import com.torvadex.mvp.ui.view.style.PageStyle;
import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

import app.dialog.listeners.CustomSeekbarTouchListener;
import app.dialog.listeners.LightSeekChangeListener;
import app.dialog.listeners.FontSeekChangeListener;
import app.dialog.listeners.ScrollingClickListener;
import app.dialog.listeners.PagingClickListener;
import app.dialog.listeners.DefaultFontClickListener;
import app.dialog.listeners.BgGroupCheckListener;
import app.dialog.listeners.SystemLightClickListener;
import app.dialog.listeners.FontGroupCheckListener;
import app.util.ResourceUtils;
import app.util.ScreenBrightnessUtils;

public class WisReadSettingDialog extends Dialog {

public static Handler uiHandler = new Handler();
    /**
     * Mode currently highlighted in the panel; applyAnimStyle reloads it from ReadConfig and
     * updateAnimStyle overwrites it with the value passed in.
     */
    public AnimStyle animStyle;
    /**
     * Host activity, used for the brightness calls and for reading the system brightness setting
     * through its content resolver.
     */
    public Activity activity;

    @BindView(R.id.custom)
    public CustomSeekbar custom;
    @BindView(R.id.rootview)
    public LinearLayout rootview;
    @BindView(R.id.liner_anim)
    public LinearLayout liner_anim;
    @BindView(R.id.paging)
    public LinearLayout paging;
    @BindView(R.id.scrolling)
    public LinearLayout scrolling;
    @BindView(R.id.font_group)
    public RadioGroup font_group;
    @BindView(R.id.bg_group)
    public RadioGroup bg_group;

    @BindView(R.id.aleo)
    public RadioButton aleo;

    @BindView(R.id.lora)
    public RadioButton lora;

    @BindView(R.id.aileron)
    public RadioButton aileron;

    @BindView(R.id.roboto)
    public RadioButton roboto;

    @BindView(R.id.bg_one)
    public RadioButton bg_one;
    @BindView(R.id.bg_two)
    public RadioButton bg_two;
    @BindView(R.id.bg_three)
    public RadioButton bg_three;
    @BindView(R.id.bg_four)
    public RadioButton bg_four;


    @BindView(R.id.system_light)
    public TextView system_light;


    @BindView(R.id.text_scroll)
    public TextView text_scroll;

    @BindView(R.id.text_paging)
    public TextView text_paging;

    @BindView(R.id.default_font)
    public TextView default_font;


    @BindView(R.id.light_progress)
    public IndicatorSeekBar light_progress;

    @BindView(R.id.font_progress)
    public IndicatorSeekBar font_progress;


    /**
     * pagingIcon and scrollingSelectedIcon are shown for the active mode, and pagingDefaultIcon
     * and scrollingIcon for the inactive one; all four are loaded and given bounds in onCreate.
     */
    public Drawable pagingDefaultIcon;
    public Drawable pagingIcon;
    public Drawable scrollingIcon;
    public Drawable scrollingSelectedIcon;


    /**
     * Only stores the activity and picks the dialog style; views are not bound until onCreate, so
     * no apply method may be called before the dialog has been created.
     */
    public WisReadSettingDialog(Activity activity) {
        super(activity, R.style.ReadSettingDialog);
        this.activity = activity;
    }


    /**
     * Repaints the whole panel for night or day: first the mode row, font-size state and
     * brightness state, then the root colour, font buttons, seek-bar tracks and mode strip.
     */
    public void applyTheme(boolean isNight) {
        applyAnimStyle(isNight);
        applyFontSize(isNight);
        applyLightSize(isNight);
        if (isNight) {
            rootview.setBackgroundColor(ResourceUtils.getColor(R.color.color_141414));
            // In night mode the four background swatches are dimmed to half opacity, so they read
            // as inactive.
            bg_four.setAlpha(0.5f);
            bg_one.setAlpha(0.5f);
            bg_two.setAlpha(0.5f);
            bg_three.setAlpha(0.5f);

            lora.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector_night));
            lora.setTextColor(ResourceUtils.getColor(R.color.bg_select_night));

            aleo.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector_night));
            aleo.setTextColor(ResourceUtils.getColor(R.color.bg_select_night));

            aileron.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector_night));
            aileron.setTextColor(ResourceUtils.getColor(R.color.bg_select_night));

            roboto.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector_night));
            roboto.setTextColor(ResourceUtils.getColor(R.color.bg_select_night));


            // Night uses one dark grey for both tracks of the font bar and for custom, while the
            // brightness bar keeps a separate progress colour.
            font_progress.setmProgressTrackColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            font_progress.setmBackgroundTrackColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            light_progress.setmBackgroundTrackColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            light_progress.setmProgressTrackColor(ResourceUtils.getColor(R.color.color_804c5fe2));
            liner_anim.setBackground(ResourceUtils.getDrawable(R.drawable.slide_mode_bg_night));
            custom.setColor(ResourceUtils.getColor(R.color.color_3b3b3d));
            // Night forces the night swatch to be checked regardless of the stored page style;
            // once listeners are attached in onCreate, a change of check here fires bg_group's
            // listener.
            bg_four.setChecked(true);
        } else {
            // Day mode restores full opacity to every swatch.
            bg_four.setAlpha(1f);
            bg_one.setAlpha(1f);
            bg_two.setAlpha(1f);
            bg_three.setAlpha(1f);
            rootview.setBackgroundColor(ResourceUtils.getColor(android.R.color.white));

            lora.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector));
            lora.setTextColor(ResourceUtils.getColor(R.color.bg_select));

            aleo.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector));
            aleo.setTextColor(ResourceUtils.getColor(R.color.bg_select));

            aileron.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector));
            aileron.setTextColor(ResourceUtils.getColor(R.color.bg_select));

            roboto.setBackground(ResourceUtils.getDrawable(R.drawable.radiobutton_selector));
            roboto.setTextColor(ResourceUtils.getColor(R.color.bg_select));

            font_progress.setmProgressTrackColor(ResourceUtils.getColor(R.color.color_e5e5e5));
            font_progress.setmBackgroundTrackColor(ResourceUtils.getColor(R.color.color_e5e5e5));
            custom.setColor(ResourceUtils.getColor(R.color.color_e5e5e5));
            light_progress.setmBackgroundTrackColor(ResourceUtils.getColor(R.color.color_e5e5e5));
            light_progress.setmProgressTrackColor(ResourceUtils.getColor(R.color.color_4c5fe2));
            liner_anim.setBackground(ResourceUtils.getDrawable(R.drawable.slide_mode_bg));
            // Re-checks the swatch that matches the stored page style; a value matching none of
            // the four leaves the group's check unchanged.
            PageStyle pageStyle = ReadConfig.getInstance().getPageStyle();
            if (pageStyle == PageStyle.BG_0) {
                bg_one.setChecked(true);
            } else if (pageStyle == PageStyle.BG_1) {
                bg_two.setChecked(true);
            } else if (pageStyle == PageStyle.BG_2) {
                bg_three.setChecked(true);
            } else if (pageStyle == PageStyle.NIGHT) {
                bg_four.setChecked(true);
            }

        }

    }

    /**
     * Records a newly chosen mode and highlights it. Unlike applyAnimStyle, it takes night or day
     * from the stored page style rather than a parameter, and it does not read the mode from
     * ReadConfig. Example: with page style NIGHT and SCROLLING, the scrolling row gets the night
     * highlight, paging's background is cleared, and the labels show pagingDefaultIcon and
     * scrollingSelectedIcon.
     */
    public final void updateAnimStyle(AnimStyle animStyle) {
        this.animStyle = animStyle;
        if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
            if (this.animStyle == AnimStyle.PAGING) {
                paging.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_anim_night_bg));
                scrolling.setBackground(null);
                // setCompoundDrawables draws each icon within the bounds it already has, which is
                // why onCreate sets them; a mode matching neither branch changes nothing.
                text_paging.setCompoundDrawables(pagingIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingIcon, null, null, null);
            } else if (this.animStyle == AnimStyle.SCROLLING) {
                scrolling.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_anim_night_bg));
                paging.setBackground(null);
                text_paging.setCompoundDrawables(pagingDefaultIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingSelectedIcon, null, null, null);
            }
        } else {
            if (this.animStyle == AnimStyle.PAGING) {
                paging.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_bg_color_ffffff_select));
                scrolling.setBackground(null);
                text_paging.setCompoundDrawables(pagingIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingIcon, null, null, null);
            } else if (this.animStyle == AnimStyle.SCROLLING) {
                scrolling.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_bg_color_ffffff_select));
                paging.setBackground(null);
                text_paging.setCompoundDrawables(pagingDefaultIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingSelectedIcon, null, null, null);
            }
        }
    }

    /**
     * Reloads the mode from ReadConfig into animStyle and highlights it with the night or day
     * background chosen by the parameter; the icon choices are the same as in updateAnimStyle.
     */
    public final void applyAnimStyle(boolean isNIGHT) {
        animStyle = ReadConfig.getInstance().getAnimStyle();
        if (isNIGHT) {
            if (animStyle == AnimStyle.PAGING) {
                paging.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_anim_night_bg));
                scrolling.setBackground(null);
                text_paging.setCompoundDrawables(pagingIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingIcon, null, null, null);
            } else if (animStyle == AnimStyle.SCROLLING) {
                scrolling.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_anim_night_bg));
                paging.setBackground(null);
                text_paging.setCompoundDrawables(pagingDefaultIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingSelectedIcon, null, null, null);
            }
        } else {
            if (animStyle == AnimStyle.PAGING) {
                paging.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_bg_color_ffffff_select));
                scrolling.setBackground(null);
                text_paging.setCompoundDrawables(pagingIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingIcon, null, null, null);
            } else if (animStyle == AnimStyle.SCROLLING) {
                scrolling.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_bg_color_ffffff_select));
                paging.setBackground(null);
                text_paging.setCompoundDrawables(pagingDefaultIcon, null, null, null);
                text_scroll.setCompoundDrawables(scrollingSelectedIcon, null, null, null);

            }
        }

    }

    /**
     * Highlights the default-font button when the stored size is -1 and gives it the plain
     * background otherwise, then moves font_progress to the stored size, passing -1 on unchanged.
     */
    public final void applyFontSize(boolean isNIGHT) {
        int size = ReadConfig.getInstance().getFontSize();
        // -1 stands for the default font size
        if (size == -1) {
            default_font.setBackground(ResourceUtils.getDrawable(isNIGHT ? R.drawable.readercore_bg_select_night : R.drawable.readercore_bg_select));
        } else {
            default_font.setBackground(ResourceUtils.getDrawable(isNIGHT ? R.drawable.readercore_bg_nomal_night : R.drawable.readercore_bg_nomal));
        }
        font_progress.setProgress(size);
    }

    /**
     * Does for brightness what applyFontSize does for font size. When the stored value is -1, the
     * system-light button is highlighted and the bar shows the current system brightness;
     * otherwise the bar shows the stored value.
     */
    public final void applyLightSize(boolean isNIGHT) {
        int size = ReadConfig.getInstance().getLightSize();
        Log.e("size is", size + "" + isNIGHT);
        // -1 stands for following the system brightness
        if (size == -1) {
            system_light.setBackground(ResourceUtils.getDrawable(isNIGHT ? R.drawable.readercore_bg_select_night : R.drawable.readercore_bg_select));
            // Passes the value reported by ScreenBrightnessUtils.getBrightness straight back to
            // setBrightness for this activity before the bar is positioned.
            ScreenBrightnessUtils.setBrightness(activity, ScreenBrightnessUtils.getBrightness(activity));
            int currentLight = 0;
            try {
                // Settings.System.getInt throws SettingNotFoundException when the key is absent;
                // the catch then leaves the bar at 0.
                currentLight = android.provider.Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
                currentLight = 0;
                e.printStackTrace();
            }
            light_progress.setProgress(currentLight);
        } else {
            system_light.setBackground(ResourceUtils.getDrawable(isNIGHT ? R.drawable.readercore_bg_nomal_night : R.drawable.readercore_bg_nomal));
            light_progress.setProgress(size);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after the layout is set, because every later step in this method
        // uses the bound fields.
        setContentView(R.layout.readercore_setting);
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        // Stretches the window to full width, sizes it to its content and pins it to the bottom of
        // the screen.
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Initial position of custom: a stored size of -1 becomes 0, so -1 gives 0 while 14 gives
        // 14.
        int size = ReadConfig.getInstance().getFontSize();
        if (size == -1) {
            custom.setProgress(0);
        } else {
            custom.setProgress(size);
        }
        custom.setResponseOnTouch(new CustomSeekbarTouchListener(this));
        // Icons are loaded before any apply call, because the mode row reads them.
        pagingIcon = ResourceUtils.getDrawable(R.drawable.ic_readercore_paging);
        pagingDefaultIcon = ResourceUtils.getDrawable(R.drawable.ic_readercore_paging_default);
        scrollingIcon = ResourceUtils.getDrawable(R.drawable.ic_readercore_scrolling);
        scrollingSelectedIcon = ResourceUtils.getDrawable(R.drawable.ic_readercore_scrolling_selected);

        // Each icon gets bounds equal to its intrinsic size; setCompoundDrawables uses the
        // existing bounds and draws nothing when they are empty.
        pagingDefaultIcon.setBounds(0, 0, pagingDefaultIcon.getIntrinsicWidth(), pagingDefaultIcon.getIntrinsicHeight());
        pagingIcon.setBounds(0, 0, pagingIcon.getIntrinsicWidth(), pagingIcon.getIntrinsicHeight());
        scrollingSelectedIcon.setBounds(0, 0, scrollingSelectedIcon.getIntrinsicWidth(), scrollingSelectedIcon.getIntrinsicHeight());
        scrollingIcon.setBounds(0, 0, scrollingIcon.getIntrinsicWidth(), scrollingIcon.getIntrinsicHeight());

        // Night runs the full applyTheme. Day runs only the mode and font steps and handles
        // brightness inline; there, unlike in applyLightSize, a stored -1 highlights system-light
        // without moving the bar or calling ScreenBrightnessUtils.
        if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
            applyTheme(true);
        } else {
            applyAnimStyle(false);
            applyFontSize(false);
            int size1 = ReadConfig.getInstance().getLightSize();
            Log.e("size is", size1 + "" + false);
            if (size1 == -1) {
                system_light.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_bg_select));
            } else {
                system_light.setBackground(ResourceUtils.getDrawable(R.drawable.readercore_bg_nomal));
                light_progress.setProgress(size1);
            }
        }

        // Checks the button for the stored font; this happens before listeners are attached, so no
        // change callback fires.
        FontStyle fontStyle = ReadConfig.getInstance().getFontStyle();
        if (fontStyle == FontStyle.ALEO) {
            aleo.setChecked(true);
        } else if (fontStyle == FontStyle.LORA) {
            lora.setChecked(true);
        } else if (fontStyle == FontStyle.AILERON) {
            aileron.setChecked(true);
        } else if (fontStyle == FontStyle.ROBOTO) {
            roboto.setChecked(true);
        }

        // Same swatch selection as the day branch of applyTheme, done here for both themes.
        PageStyle pageStyle = ReadConfig.getInstance().getPageStyle();
        if (pageStyle == PageStyle.BG_0) {
            bg_one.setChecked(true);
        } else if (pageStyle == PageStyle.BG_1) {
            bg_two.setChecked(true);
        } else if (pageStyle == PageStyle.BG_2) {
            bg_three.setChecked(true);
        } else if (pageStyle == PageStyle.NIGHT) {
            bg_four.setChecked(true);
        }
        // Listeners are attached last so that the initial checks and progress values above do not
        // trigger them; each gets this dialog so it can read and update the dialog's fields and
        // call its apply methods.
        font_group.setOnCheckedChangeListener(new FontGroupCheckListener(this));
        bg_group.setOnCheckedChangeListener(new BgGroupCheckListener(this));
        paging.setOnClickListener(new PagingClickListener(this));
        scrolling.setOnClickListener(new ScrollingClickListener(this));
        default_font.setOnClickListener(new DefaultFontClickListener(this));
        system_light.setOnClickListener(new SystemLightClickListener(this));
        light_progress.setOnSeekChangeListener(new LightSeekChangeListener(this));
        font_progress.setOnSeekChangeListener(new FontSeekChangeListener(this));


    }
}
