/*
 * Puts a fragment into the content view of a freshly set-up plain activity with a synchronous
 * commit, then drains the main looper so the work it posted at startup has run before the caller
 * inspects it.
 */
package com.torvadex.library;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Hosting the library's screens. */
final class LibraryTestSupport {
    private LibraryTestSupport() {
    }

    /** A screen in a plain activity, the way a host shows it. */
    static <T extends Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }
}
