/*
 * Loads images into ImageViews through Picasso, either cut to a full circle or given rounded
 * corners whose radius comes from a dimension resource in pixels. The public methods are aliases
 * that lead to loadCircle, loadRounded, loadRoundedUrl or loadResource. Each of these builds one
 * request, attaches one of the two nested Transformation classes and starts the load. Any
 * Exception thrown while building the request is caught and printed, so it does not reach the
 * caller.
 */
package d.q.m.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.torvadex.R;

import app.util.ScreenUtils;

public class ImageLoader {

    public static ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Lazily creates the single shared loader. The lock is taken only while the instance is still
     * null.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载纯圆图片
     */
    public void loadCircle(Uri uri, ImageView iv_target){
        try {
            RequestCreator rc = Picasso.with(iv_target.getContext()).load(uri);
            rc.error(R.drawable.personal);
            rc.placeholder(R.drawable.personal);
            rc.transform(new CircleTransform());
            // A null callback means the caller is not told whether the load succeeded or failed.
            rc.into(iv_target, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     */
    public void loadRounded(int cornerDimenId, Uri uri, ImageView iv_target, Integer placeHolder){
        try{
            Context context = iv_target.getContext();
            int radius = ScreenUtils.getDimenPx(context, cornerDimenId);
            RequestCreator rc = Picasso.with(context).load(uri);
            rc.error(R.drawable.collection_holder);
            // placeHolder is unboxed here. A null value throws before into() runs, and the catch
            // below ends the call without loading anything.
            rc.placeholder(placeHolder);
            // fit() waits for the view's measured size and resizes to it before the transformation
            // runs, so the corner radius applies at display scale.
            rc.fit();
            rc.transform(new RoundedTransform(radius));
            rc.into(iv_target, null);
        } catch (Exception e){
            Log.e("hello", "e = " + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    public void loadRoundedUrl(int cornerDimenId, String url, ImageView ivTarget){
        // An empty url or a missing view returns before any request is made, so the view keeps
        // whatever it already shows.
        if(TextUtils.isEmpty(url) || ivTarget == null){
            return;
        }
        try {
            Context context = ivTarget.getContext();
            int radius = ScreenUtils.getDimenPx(context, cornerDimenId);
            RequestCreator rc = Picasso.with(context).load(url);
            rc.error(R.drawable.collection_holder);
            rc.placeholder(R.drawable.collection_holder);
            rc.fit();
            rc.transform(new RoundedTransform(radius));
            rc.into(ivTarget, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load and both loadImage overloads only forward to the rounded loaders, with the same
     * arguments.
     */
    public void load(int cornerDimenId, String url, ImageView ivTarget) {
        loadRoundedUrl(cornerDimenId, url, ivTarget);
    }

    public void loadImage(int cornerDimenId, Uri uri, ImageView iv_target, int placeHolder) {
        loadRounded(cornerDimenId, uri, iv_target, placeHolder);
    }

    public void loadImage(int cornerDimenId, String url, ImageView ivTarget) {
        loadRoundedUrl(cornerDimenId, url, ivTarget);
    }

    /** A reviewer's avatar, cut to a circle. */
    public void loadUri(Uri uri, ImageView iv_target) {
        loadCircle(uri, iv_target);
    }

    public void displayAvatar(Uri uri, ImageView iv_target) {
        loadCircle(uri, iv_target);
    }

    /** A drawable of the app, with the same rounded corners as the covers. */
    public void loadResource(int cornerDimenId, int resId, ImageView ivTarget) {
        try {
            Context context = ivTarget.getContext();
            int radius = ScreenUtils.getDimenPx(context, cornerDimenId);
            // Unlike the other loaders, no placeholder or error drawable is set for resource
            // loads.
            RequestCreator rc = Picasso.with(context).load(resId);
            rc.fit();
            rc.transform(new RoundedTransform(radius));
            rc.into(ivTarget, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 纯圆变换
     */
    public class CircleTransform implements Transformation {

        @Override
        public String key() {
            // The empty key adds nothing to the cache key that Picasso builds for the request.
            return "";
        }

        /**
         * 自定义 Picasso 加载图片方式需要实现的方法
         * @param source 原图Bitmap
         */
        @Override
        public Bitmap transform(Bitmap source) {
            return scaleResizeBitmap(source);
        }

        /**
         * 按原图宽度裁剪为圆形图片
         */
        private Bitmap scaleResizeBitmap(Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }

            // The output is a square whose side is the source width. For a 200x300 source, the
            // output is 200x200 with a circle of radius 100 centred at (100,100), and source rows
            // below 200 are dropped. A 300x200 source gives a 300x300 output whose lower part of
            // the circle stays transparent. An odd width such as 101 gives a centre and radius of
            // 50 through integer division.
            int edge = bitmap.getWidth();
            //获取Bitmap的画布
            Bitmap output = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            //画一个圆
            canvas.drawCircle(edge / 2, edge / 2, edge / 2, paint);

            //SRC_IN：取两层绘制交集。显示上层。
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);

            //回收原来的Bitmap
            bitmap.recycle();
            // Picasso expects a transformation that returns a new bitmap to recycle the source,
            // which the line above does.
            return output;
        }
    }

    /**
     * 圆角变换
     */
    public static class RoundedTransform implements Transformation {

        /**
         * Corner radius in pixels, used for both the x and y radii of the rounded rectangle.
         */
        public float radius;

        public RoundedTransform(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {

            int width = source.getWidth();
            int height = source.getHeight();

            // The output has the same size as the source, for example 300x200 stays 300x200. Only
            // the corners outside the radius become transparent.
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(out);

            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // 有抗锯齿
            RectF rectf = new RectF(new Rect(0, 0, width, height));
            canvas.drawRoundRect(rectf, radius, radius, paint);
            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Drawing the source again with SRC_IN keeps its pixels only where the rounded shape
            // is already opaque, now with bitmap filtering on.
            canvas.drawBitmap(source, 0, 0, paint);
            // As in the circle transform, the source is recycled because a new bitmap is returned
            // to Picasso.
            source.recycle();
            return out;
        }

        @Override
        public String key() {
            // The radius is part of the key, so Picasso caches results with different radii
            // separately.
            return "round : radius = " + radius;
        }
    }
}
