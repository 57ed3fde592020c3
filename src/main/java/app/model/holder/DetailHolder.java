/*
 * Pairs a WisDetailBean with a loaded flag; they start as null and false.
 */
package app.model.holder;

import com.torvadex.mvp.model.beans.WisDetailBean;

public class DetailHolder {

    public WisDetailBean detail;
    public boolean loaded;

}
