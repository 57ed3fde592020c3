/*
 * Small dialog that reports a successful redemption and shows the time string passed to its
 * constructor. Its close and read regions each hand clicks to a separate listener that receives
 * the dialog.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;

import app.dialog.listeners.CloseClickListener;
import app.dialog.listeners.ReadClickListener;

public class WisRedeemSuccDialog extends Dialog {


    public final Context context;

    /**
     * Text put into tv_time during onCreate; a change only shows if it is made before onCreate
     * runs.
     */
    public String time;

    public WisRedeemSuccDialog(@NonNull Context context,String time) {
        super(context, R.style.dialog1);
        this.context = context;
        this.time = time;
    }

    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.rl_read)
    public RelativeLayout rl_read;
    @BindView(R.id.tv_time)
    public TextView tv_time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then bound against that view, so ids are looked up in this
        // layout only.
        View view = LayoutInflater.from(context).inflate(R.layout.redeem_success_dialog, null);
        setContentView(view);
        ButterKnife.bind(this,view);
        // A space is appended after the time; a null time would show as "null " through string
        // concatenation.
        tv_time.setText(time+" ");
        rl_close.setOnClickListener(new CloseClickListener(this));
        rl_read.setOnClickListener(new ReadClickListener(this));

    }
}
