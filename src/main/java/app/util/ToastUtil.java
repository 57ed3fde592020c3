/*
 * Shows short messages to the user. Each call is posted to a main-thread Handler, so it may come
 * from any thread. A message appears as a Snackbar on the content view of the top Activity from
 * ActivityStack; if that throws for any reason, a Toast is shown instead. One static Toast is
 * shared, and any visible one is cancelled first, so rapid messages replace each other rather than
 * queue.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.torvadex.application.BaseApplication;

import app.navigation.ActivityStack;

/**
 * toast 工具类
 */
public class ToastUtil {
    /**
     * utils can't instantiate
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Toast toast;
    /**
     * Bound to the main Looper so posted Runnables run on the UI thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Show either Toast or Snackbar depending on activity
     */
    public static void showShortMessage(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // Null or empty text is dropped before anything is posted.
            showSnackbar(text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Show either Toast or Snackbar depending on activity
     */
    public static void showLongMessage(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            showSnackbar(text, Toast.LENGTH_LONG);
        }
    }

    public static void showToast(CharSequence text) {
        //在主线程中一次执行，先加入消息队列
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //spam prevent
                    if (toast != null) {
                        toast.cancel();
                    }

                    toast = Toast.makeText(BaseApplication.instance, text, Toast.LENGTH_SHORT);
                    // Placed 80 dp above the bottom edge, converted to pixels using the
                    // application context.
                    toast.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dp2px(BaseApplication.instance, 80));
                    //show it
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Show either Toast or Snackbar depending on activity
     */
    public static void showStringResource(@StringRes int stringId) {
        // There is no empty check here, unlike the text methods; the resource text is passed
        // straight on.
        showSnackbar(ResourceUtils.getContext().getResources().getText(stringId).toString(), Toast.LENGTH_SHORT);
    }

    public static void showSnackbar(final CharSequence message, final int length) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //取栈顶 Activity
                    Activity rootView = ActivityStack.getInstance().currentActivity();
                    // Any failure here, such as having no current Activity, falls to the catch
                    // block and its Toast.
                    ViewGroup contentViewGroup = rootView.findViewById(android.R.id.content);

                    // The Snackbar is always short; the length argument only affects the fallback
                    // Toast.
                    Snackbar.make(contentViewGroup, message, Snackbar.LENGTH_SHORT).show();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        //spam prevent
                        if (toast != null) {
                            toast.cancel();
                        }

                        toast = Toast.makeText(BaseApplication.instance, message, length);
                        toast.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dp2px(BaseApplication.instance, 80));
                        //show it
                        toast.show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }
}
