/*
 * Wraps RxBinding's click stream for a view, and undoes it by clearing the view's click listener.
 */
package app.rx.binding.view;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * View clicks as an Observable (RxBinding), and their release.
 */
public class RxViewUtils {

    private RxViewUtils() {
    }

    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view);
    }

    /** Stops delivering the view's clicks, as disposing the clicks subscription does. */
    public static void dispose(View view) {
        // A view holds only one click listener, so clearing it also removes the listener RxBinding
        // installed on subscribe.
        view.setOnClickListener(null);
    }
}
