/*
 * Decides whether the "more intro" arrow is shown, based on how many lines the intro text uses
 * against its line limit.
 */
package app.ui.listener;

import android.view.View;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

// 显示更多简介
public final class InfoIntroRunnable implements Runnable {
    public final WisInfoFragment fragment;

    public InfoIntroRunnable(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WisInfoFragment wisInfoFragment = fragment;
        // getLineCount reflects layout, so this check is only meaningful after the text is laid
        // out. With a limit of 3, a 2-line intro hides the arrow, while a 3-line intro shows it.
        if (wisInfoFragment.intro.getLineCount() < wisInfoFragment.intro.getMaxLines())
            wisInfoFragment.wis_moreIntroImg.setVisibility(View.GONE);
        else {
            wisInfoFragment.wis_moreIntroImg.setVisibility(View.VISIBLE);
        }
    }
}
