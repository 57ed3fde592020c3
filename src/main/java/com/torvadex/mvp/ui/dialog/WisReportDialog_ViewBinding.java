/*
 * Fills the public view fields of a WisReportDialog from a view tree and empties them again on
 * unbind. The constructor looks up each of six ids in source and stores the typed view in the
 * matching field. A missing view, or a view of another type, makes findRequiredViewAsType throw.
 * unbind() nulls the same fields and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.torvadex.mvp.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public class WisReportDialog_ViewBinding implements Unbinder {
    public WisReportDialog target;

    @UiThread
    public WisReportDialog_ViewBinding(WisReportDialog target, View source) {
        this.target = target;

        target.reportGroup = Utils.findRequiredViewAsType(source, R.id.report_group, "field 'reportGroup'", RadioGroup.class);
        target.seven = Utils.findRequiredViewAsType(source, R.id.seven, "field 'seven'", RadioButton.class);
        target.other_v = Utils.findRequiredViewAsType(source, R.id.other_v, "field 'other_v'", EditText.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", Button.class);
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WisReportDialog target = this.target;
        // A null target means unbind already ran once; the check keeps a second call from passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportGroup = null;
        target.seven = null;
        target.other_v = null;
        target.close = null;
        target.report = null;
        target.rootview = null;
    }
}
