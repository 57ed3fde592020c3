/*
 * Stores reader display settings (animation, font, font size, brightness, page background,
 * auto-play time) as ints in the preferences exposed by PrefsHelper, reached through the single
 * instance from getInstance. Enum settings are saved as ordinals and read back through a guarded
 * array lookup. Most setters write and commit before posting an event on a named sticky channel of
 * EventBus, so a listener that reads the matching getter gets the new value.
 */
package com.torvadex.mvp.model.config;

import com.torvadex.mvp.ui.view.style.AnimStyle;
import com.torvadex.mvp.ui.view.style.FontStyle;
import com.torvadex.mvp.ui.view.style.PageStyle;

import app.common.event.AnimChangeEvent;
import app.event.EventBus;
import app.common.event.FontSizeChangeEvent;
import app.common.event.FontStyleChangeEvent;
import app.common.event.PageStyleChangeEvent;
import app.util.PrefsHelper;

public class ReadConfig {

    /**
     * Public, unlike the other keys, so other code can refer to the auto-play preference key
     * directly.
     */
    public static final String auto_playtime = "auto_playtime";

    private static final String animstyle = "animstyle";
    private static final String fontstyle = "fontstyle";
    private static final String fontsize = "fontsize";
    private static final String lightsize = "lightsize";
    private static final String pagestyle = "pagestyle";
    private static final String pagestyle_last = "pagestyle_last";
    private static final String autolock = "autolock";


    /**
     * Private so getInstance is the only way to reach a ReadConfig.
     */
    private ReadConfig(){

    }

    /**
     * Ordinals are what get stored, so reordering AnimStyle constants changes the meaning of saved
     * values; a stored index outside the enum, such as 7 with fewer constants, throws and falls
     * back to the first constant.
     */
    public AnimStyle getAnimStyle(){
        int index = PrefsHelper.getInstance().preferences.getInt(animstyle,AnimStyle.PAGING.ordinal());
        try {
            return AnimStyle.values()[index];
        }catch (Exception e){
            e.printStackTrace();
            return AnimStyle.values()[0];
        }
    }

    public int getAutoPlayTime(){
        return PrefsHelper.getInstance().preferences.getInt(auto_playtime,15);
    }

    public int getFontSize(){
        // Returns -1 when no size has been saved; lightsize behaves the same way.
        return PrefsHelper.getInstance().preferences.getInt(fontsize,-1);
    }


    /**
     * An out-of-range stored index, including a negative one, falls back to the first FontStyle
     * constant without logging.
     */
    public FontStyle getFontStyle(){
        int index = PrefsHelper.getInstance().preferences.getInt(fontstyle,FontStyle.ALEO.ordinal());
        try {
            return FontStyle.values()[index];
        }catch (Exception e){
            return FontStyle.values()[0];
        }

    }


    public int getLightSize(){
        return PrefsHelper.getInstance().preferences.getInt(lightsize,-1);
    }

    public PageStyle getPageStyle(){
        int index = PrefsHelper.getInstance().preferences.getInt(pagestyle,PageStyle.BG_0.ordinal());
        try {
            return PageStyle.values()[index];
        }catch (Exception e){
            return PageStyle.values()[0];
        }
    }

    /**
     * Holds the most recent non-NIGHT style, since setPageStyle never writes NIGHT under this key.
     */
    public PageStyle getPageStyleLast(){
        int index = PrefsHelper.getInstance().preferences.getInt(pagestyle_last,PageStyle.BG_0.ordinal());
        try {
            return PageStyle.values()[index];
        }catch (Exception e){
            return PageStyle.values()[0];
        }
    }


    public void setAnimStyle(AnimStyle style){
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.editor.putInt(animstyle,style.ordinal());
        prefs.editor.commit();
        EventBus.Holder.INSTANCE.getSticky("AnimChange").postValue(new AnimChangeEvent(style.ordinal()));

    }

    public void setAutoPlayTime(int autoplayTime){
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.editor.putInt(auto_playtime,autoplayTime);
        prefs.editor.commit();
    }

    public void setFontSize(int fontsize){
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.editor.putInt(ReadConfig.fontsize,fontsize);
        prefs.editor.commit();
        EventBus.Holder.INSTANCE.getSticky("FontSizeChange").postValue(new FontSizeChangeEvent(fontsize));
    }

    public void setFontStyle(FontStyle fontstyle){
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.editor.putInt(ReadConfig.fontstyle,fontstyle.ordinal());
        prefs.editor.commit();
        // Channel names differ per setting ("FontChangeStyle" here), and listeners must subscribe
        // with the exact same string.
        EventBus.Holder.INSTANCE.getSticky("FontChangeStyle").postValue(new FontStyleChangeEvent(fontstyle.ordinal()));

    }


    public void setLightSize(int lightsize){
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.editor.putInt(ReadConfig.lightsize,lightsize);
        prefs.editor.commit();
    }

    /**
     * Posts a page style change event and saves the new page style.
     */
    public void setPageStyle(PageStyle pageStyle){
        // getPageStyle still returns the previous style here because the new one is not written
        // until the end, so the event can tell whether NIGHT is being left.
        if(pageStyle.ordinal() != PageStyle.NIGHT.ordinal()) {
            if(getPageStyle() == PageStyle.NIGHT ){
                EventBus.Holder.INSTANCE.getSticky("ChangePageStyle").postValue(new PageStyleChangeEvent(false,true));
            }else{
                EventBus.Holder.INSTANCE.getSticky("ChangePageStyle").postValue(new PageStyleChangeEvent(false,false));
            }

            PrefsHelper lastPrefs = PrefsHelper.getInstance();
            lastPrefs.editor.putInt(pagestyle_last, pageStyle.ordinal());
            lastPrefs.editor.commit();
        }else{
            // Choosing NIGHT leaves pagestyle_last untouched, keeping the previous daytime style
            // available.
            EventBus.Holder.INSTANCE.getSticky("ChangePageStyle").postValue(new PageStyleChangeEvent(true,true));
        }
        // Runs for every style, NIGHT included, and must stay after the comparison above.
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.editor.putInt(pagestyle, pageStyle.ordinal());
        prefs.editor.commit();

    }

    /**
     * Holder's field is created when Holder is first loaded, so the instance is built on the first
     * call.
     */
    public static ReadConfig getInstance(){
        return Holder.mReadConfig;
    }

    public static class Holder{
        private static final ReadConfig mReadConfig = new ReadConfig();

        private Holder(){}
    }
}
