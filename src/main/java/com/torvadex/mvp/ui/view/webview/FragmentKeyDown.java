package com.torvadex.mvp.ui.view.webview;

import android.view.KeyEvent;

/**
 * A fragment that gets its activity's key presses first.
 */
public interface FragmentKeyDown {
    /**
     * @return true when the fragment handled the key, so the activity does not.
     */
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
