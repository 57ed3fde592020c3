/*
 * Centred new-user reward dialog, set up entirely in the constructor. It inflates the layout,
 * binds the views, writes the given time into the time view and wires OK to
 * RewardUserCloseListener. Touching outside does not cancel it, so OK or the back button are the
 * ways out.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.ui.view.CustomTextView;

import app.dialog.listeners.RewardUserCloseListener;

/**
 * The new-user reward: the time the reward is worth, and an OK button that closes it.
 */
public class WisRewardUserDialog extends Dialog {
    @BindView(R.id.ok)
    public RelativeLayout ok;

    @BindView(R.id.time)
    public CustomTextView timeTextView;

    public WisRewardUserDialog(@NonNull Context context, int themeResId, String time) {
        super(context, themeResId);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_reward_user, null);
        setContentView(rootView);
        // Binding needs the root view already inflated, and must come before the fields are used
        // below.
        ButterKnife.bind(this, rootView);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        timeTextView.setText(time);
        ok.setOnClickListener(new RewardUserCloseListener(this));
    }
}
