/*
 * Keeps its own copy of the checked-change listener, so setCheckedNoEvent can detach it, change
 * the state and attach it again.
 */
package com.torvadex.mvp.ui.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch whose state can also be set without telling its listener.
 */
public class SwitchButton extends SwitchCompat {

    /**
     * Holds every listener set, since CompoundButton has no public getter; without it the restore
     * would have nothing to put back.
     */
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without calling the checked-change listener. */
    public void setCheckedNoEvent(boolean checked) {
        // Calls super so that mListener is kept during the silent change.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }
}
