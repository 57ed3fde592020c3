/*
 * Resolves the seven views of a WisShareDialog from a view tree into its public fields and clears
 * them on unbind. line is fetched with findRequiredView as a plain View, while the others are
 * checked against their class; share_tw is filled from the share_qq id. A missing or mistyped view
 * makes the lookup throw. unbind() nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisShareDialog_ViewBinding implements Unbinder {
    public WisShareDialog target;

    @UiThread
    public WisShareDialog_ViewBinding(WisShareDialog target, View source) {
        this.target = target;

        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
        target.share_fb = Utils.findRequiredViewAsType(source, R.id.share_fb, "field 'share_fb'", LinearLayout.class);
        target.share_tw = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'share_tw'", LinearLayout.class);
        target.share_ins = Utils.findRequiredViewAsType(source, R.id.share_ins, "field 'share_ins'", LinearLayout.class);
        target.share_snap = Utils.findRequiredViewAsType(source, R.id.share_snap, "field 'share_snap'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WisShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as cleared for the check above.
        this.target = null;

        target.rootview = null;
        target.line = null;
        target.cancle = null;
        target.share_fb = null;
        target.share_tw = null;
        target.share_ins = null;
        target.share_snap = null;
    }
}
