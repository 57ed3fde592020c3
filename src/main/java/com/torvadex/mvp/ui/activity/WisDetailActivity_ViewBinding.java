/*
 * Binds the activity's eight annotated view fields by looking up each id in a root view and
 * casting it to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the window's decor view as root, so the content view must already be set when it runs.
 */
package com.torvadex.mvp.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisDetailActivity_ViewBinding implements Unbinder {
    private WisDetailActivity target;

    @UiThread
    public WisDetailActivity_ViewBinding(WisDetailActivity wisDetailActivity) {
        this(wisDetailActivity, wisDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public WisDetailActivity_ViewBinding(WisDetailActivity wisDetailActivity, View view) {
        this.target = wisDetailActivity;
        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type, so one missing view fails the whole binding.
        wisDetailActivity.infav_bottom = Utils.findRequiredViewAsType(view, R.id.infav_bottom, "field 'infav_bottom'", LinearLayout.class);
        wisDetailActivity.fav_image = Utils.findRequiredViewAsType(view, R.id.fav_image, "field 'fav_image'", ImageView.class);
        wisDetailActivity.fav_txt = Utils.findRequiredViewAsType(view, R.id.fav_txt, "field 'fav_txt'", TextView.class);
        wisDetailActivity.bookdetail_viewstub = Utils.findRequiredViewAsType(view, R.id.bookdetail_viewstub, "field 'bookdetail_viewstub'", ViewStub.class);
        // error_view is looked up by the id nonet, not by its own name.
        wisDetailActivity.error_view = Utils.findRequiredViewAsType(view, R.id.nonet, "field 'error_view'", ViewStub.class);
        wisDetailActivity.neterror = Utils.findRequiredViewAsType(view, R.id.neterror, "field 'neterror'", ViewStub.class);
        wisDetailActivity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
        wisDetailActivity.read_now_btn = Utils.findRequiredViewAsType(view, R.id.read_now_btn, "field 'read_now_btn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WisDetailActivity wisDetailActivity = this.target;
        // The target is cleared first, so a second unbind finds null and throws "Bindings already
        // cleared." Only these eight fields are nulled; views found with findViewById are
        // untouched.
        if (wisDetailActivity != null) {
            this.target = null;
            wisDetailActivity.infav_bottom = null;
            wisDetailActivity.fav_image = null;
            wisDetailActivity.fav_txt = null;
            wisDetailActivity.bookdetail_viewstub = null;
            wisDetailActivity.error_view = null;
            wisDetailActivity.neterror = null;
            wisDetailActivity.progress = null;
            wisDetailActivity.read_now_btn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
