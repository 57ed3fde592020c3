/*
 * Launches the app under Robolectric with native graphics and walks it as a user would, printing
 * what it finds and saving screenshots. It grants storage permission, resolves the launcher intent
 * and builds the splash. It waits up to ten seconds for the open-screen image and taps skip if the
 * image appeared. It then waits up to fifteen seconds for the splash to start the home screen and
 * builds that screen from the recorded intent. If the home screen is never started, it prints so
 * and returns without failing.
 */
package com.torvadex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.torvadex.mvp.ui.activity.SplashActivity;
import com.torvadex.mvp.ui.activity.WisHomeMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): the manifest's application under Robolectric, then the launcher
 * activity (the splash with its open-screen image), then the home screen with its tabs, with the
 * stand-in server answering the app's hosts. Leaves a PNG of each screen it reached in
 * target/screenshots/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Relative to the working directory of the run.
     */
    private static final File SCREENSHOTS = new File("target/screenshots");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getName());
        // Granted before any activity starts, so screens that check storage access find it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher " + launch.getComponent().getClassName());

        // setup() drives create, start and resume, so the splash is on screen when it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        boolean image = waitFor(() -> splash.splish_holder.getVisibility() == View.VISIBLE, 10);
        System.out.println(image ? "splash: open-screen image shown" : "splash: no open-screen image");
        screenshot(splash, "1-splash");

        // the skip button, as a user would; without an image the splash goes on by itself
        if (image) splash.skip_btn.performClick();
        // A one-element array, so the lambda can hand back the intent it found.
        Intent[] home = new Intent[1];
        // nextStarted drains the record of started activities and skips any that are not the home
        // screen.
        waitFor(() -> (home[0] = nextStarted(app, WisHomeMainActivity.class)) != null, 15);
        if (home[0] == null) {
            System.out.println("the home screen was not opened");
            return;
        }
        WisHomeMainActivity main = Robolectric.buildActivity(WisHomeMainActivity.class, home[0]).setup().get();
        // The condition never holds, so this only runs the main looper for three seconds, letting
        // the home screen's requests and first frames finish.
        waitFor(() -> false, 3);
        System.out.println("home: tabs " + main.tabPaths);
        screenshot(main, "2-home");
        System.out.println("screenshots in " + SCREENSHOTS.getAbsolutePath());
    }

    private static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // Polls in 20 ms steps: it runs 20 ms of main-looper work, checks, then sleeps 20 ms so
        // background threads can get on. It returns false at the deadline.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private static Intent nextStarted(Application app, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        return null;
    }

    /** Draws the screen's window into target/screenshots/NAME.png. */
    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has no size, so it is measured as a 1080 by 1920 screen
        // to give createBitmap a non-zero size.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENSHOTS.mkdirs();
        File file = new File(SCREENSHOTS, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect on lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getPath());
    }
}
