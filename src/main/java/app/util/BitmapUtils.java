/*
 * Two image conversions: an image behind a content URI re-saved as a JPEG in the cache, and a view
 * that is not on screen rendered into a bitmap at its natural size.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The image at uri, re-encoded as a JPEG file in the app's cache directory.
     */
    public static File toFile(Uri uri, Context context) throws IOException {
        Bitmap bitmap;
        // The input stream is closed before encoding starts; decodeStream returns null for data it
        // cannot decode, which becomes the IOException below.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        // One fixed name, so each call overwrites the file written by the previous call.
        File file = new File(context.getCacheDir(), "picked_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100, and the whole image is held in memory at full size before it
            // is written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Measures and lays out a detached view at its wrapped size and draws it into a bitmap. */
    public static Bitmap viewToBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // Clamped to 1 because createBitmap rejects a zero width or height: a view measuring 0x0
        // yields a 1x1 bitmap.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // Layout must come before draw so the view and its children have bounds to draw into.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
