/*
 * Shows a small wrap-content popup with a single "manager" entry and forwards taps on it to a
 * ManagerMenuListener. The view is looked up before the click is wired, and the listener can be
 * set or replaced at any time after construction. A tap that arrives before a listener is set does
 * nothing.
 */
package com.torvadex.mvp.ui.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvadex.R;

public class WisManagerMenuPopWin extends PopupWindow {

    private TextView manager;
    private ManagerMenuListener onClickListener;

    public WisManagerMenuPopWin(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.manager_pop, null);
        initView(view);
        initData();
        initClick();
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background lets the focusable popup close on outside touches and the back key
        // on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initClick() {
        manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still takes
                // effect.
                if (onClickListener != null) {
                    onClickListener.manager();
                }
            }
        });
    }

    private void initView(View view) {
        manager = (TextView) view.findViewById(R.id.manager);
    }

    public void setOnClickListener(ManagerMenuListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void initData() {

    }


    /**
     * Callback used by the owner to react when the entry is tapped.
     */
    public interface ManagerMenuListener {
        void manager();
    }
}
