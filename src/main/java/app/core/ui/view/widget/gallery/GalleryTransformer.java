/*
 * Called for each item with its distance fraction from the gallery centre; the layoutManager
 * argument is not read.
 */
package app.core.ui.view.widget.gallery;

import android.view.View;

import com.torvadex.mvp.ui.widget.gallery.GalleryLayoutManager;

/**
 * Shrinks the gallery's items away from its centre: full size when centred (fraction 0), 80% one
 * strip width away (fraction ±1).
 */
public class GalleryTransformer {

    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // For example, fraction 0.5 gives scale 0.9 and fraction 2 gives 0.6, because the formula
        // is not clamped.
        float scale = 1f - 0.2f * Math.abs(fraction);
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
