/*
 * Hosts one WisWebAgentFragment that shows a web page and passes screen events through to it.
 * wisLayoutViewId injects the routed url and landmine arguments, and initWisData reports a
 * landmine statistic. initWisView turns url into a full address, adds the fragment unless the
 * manager already holds one, and closes the screen when a matching payment-success event arrives.
 * Activity results, the back key and destruction are forwarded to the fragment. A picker result
 * with request code 100 is also read as an image, Base64-encoded and posted as an avatar upload.
 */
package com.torvadex.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.torvadex.R;
import com.torvadex.base.BaseActivity;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisUploadAvatarBean;
import com.torvadex.mvp.ui.fragment.WisWebAgentFragment;

import app.di.component.ActivityComponent;
import app.event.EventBus;
import app.core.event.PayEvent;
import app.net.callback.HttpRequests;
import app.readstat.StatsReporter;
import app.util.BitmapUtils;
import app.core.util.PickerHolder;
import app.util.AvatarUploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 这是一个自定义配置web的Activity
 *
 */
@Route(path = "/web/activity")
public class WisWebAgentActivity extends BaseActivity {
    /**
     * 统计地雷数据
     */
    @Autowired(name = "#landmine")
    public String landmine;
    @Autowired(name = "url")
    public String url;

    private FragmentManager mFragmentManager;
    private WisWebAgentFragment mWisWebAgentFragment;

    private String TAG = "WebActivity";

    @Override
    public void initWisBundle() {
        try {
            // Failures while styling the system bars are caught and printed, so they don't stop
            // the screen from opening.
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWisData() {
        // Only a non-empty landmine produces a report, and the value is sent after the fixed
        // prefix "devicePush_click_6_".
        if (!TextUtils.isEmpty(landmine)) {
            StatsReporter.reportLandmine("devicePush_click_6_" + landmine);
        }
    }

    @Override
    public void initWisView() {
        // A missing url defaults to "/", which the next step turns into the root of
        // Constant.FILE_DATA.
        if (url == null) {
            url = "/";
        }
        // Addresses that start with neither "http" nor "file:" become paths under
        // Constant.FILE_DATA, and a slash is added when the path lacks one: "a/b.html" and
        // "/a/b.html" both become FILE_DATA + "/a/b.html".
        if (!url.startsWith("http") && !url.startsWith("file:")) {
            if (url.startsWith("/")) url = Constant.FILE_DATA + url;
            else url = Constant.FILE_DATA + "/" + url;
        }
        mFragmentManager = getSupportFragmentManager();
        // a recreated screen keeps the page the manager restored
        mWisWebAgentFragment = (WisWebAgentFragment) mFragmentManager.findFragmentByTag(WisWebAgentFragment.class.getName());
        if (mWisWebAgentFragment == null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            Bundle args = new Bundle();
            mWisWebAgentFragment = WisWebAgentFragment.getInstance(args);
            transaction.add(R.id.container_framelayout, mWisWebAgentFragment,
                    WisWebAgentFragment.class.getName());
            args.putString("url", url);
            transaction.commit();
        }
        // The subscription is tied to this activity's lifecycle. The screen closes only when url
        // ends with the purchase path for the paid bid, so for bid 42 the url must end with
        // "user/purchase?bid=42".
        EventBus.BusHolder.EventRegistry.with("PaySuccess").observe(this, new Observer<PayEvent>() {
            @Override
            public void onChanged(PayEvent payEvent) {
                if (url.endsWith("user/purchase?bid=" + payEvent.bid)) {
                    finish();
                }
            }
        });
    }

    @Override
    public void setWisActivityComponent(ActivityComponent WisActivityComponent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "activity result");
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment sees every activity result first, whatever the request code.
        if (mWisWebAgentFragment != null)
            mWisWebAgentFragment.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used. Its file is obtained through BitmapUtils.toFile and
        // read whole, with Files.readAllBytes on API 26 and later and into a buffer sized to the
        // file length on older versions.
        if (requestCode == 100 && data != null) {//handle result from picker;
            ArrayList<String> pictures = data.getStringArrayListExtra("PICKER_PATH");
            Objects.requireNonNull(PickerHolder.Holder.INSTANCE);
            try {
                Uri uri = Uri.parse("file://" + new File(pictures.get(0)).getAbsolutePath());
                Uri preView = Uri.parse(pictures.get(0));
                File bitmapFile = BitmapUtils.toFile(uri, this);
                byte[] bytArray = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bytArray = Files.readAllBytes(bitmapFile.toPath());
                } else {
                    bytArray = new byte[(int) bitmapFile.length()];
                    FileInputStream fis = new FileInputStream(bitmapFile);
                    fis.read(bytArray);
                    fis.close();
                }
                // The Base64 text is URL-encoded before it goes into the "pic" form field, because
                // Base64 output can contain '+', '/', '=' and line breaks. An empty encoding,
                // which comes from an empty file, sends nothing.
                String cretificate = Base64.encodeToString(bytArray, Base64.DEFAULT);
                if (cretificate.length() != 0) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    String avatarBase64 = URLEncoder.encode(cretificate);
                    paramMap.put("pic", avatarBase64);
                    final String writeURL = "http://mobile.example/uploadavatar.do";
                    // The upload's result is handed to a new AvatarUploadCallback.
                    HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(writeURL, WisUploadAvatarBean.class, paramMap),
                            new AvatarUploadCallback());
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment's destory runs after the activity's own teardown.
        if (mWisWebAgentFragment != null)
            mWisWebAgentFragment.destory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to the fragment first. When it returns true the key is consumed;
        // otherwise the normal activity handling runs, as it does for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWisWebAgentFragment != null) {
                if (mWisWebAgentFragment.onFragmentKeyDown(keyCode, event)) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Hides any soft keyboard left open when the user returns to this screen. peekDecorView
        // returns null rather than creating the window view, so this acts only when a window view
        // already exists.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 从意外保存的数据中恢复 url
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A url already injected from the Intent wins, and the saved value only fills in an empty
        // one.
        if (TextUtils.isEmpty(url))
            url = savedInstanceState.getString("url");
    }

    // 意外保存 url
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved url is the one initWisView has already expanded into a full address.
        outState.putString("url", url);
    }

    // Injects the routed arguments before the layout is set up
    @Override
    public int wisLayoutViewId() {
        // ARouter passes this activity to WisWebAgentActivity$$ARouter$$Autowired, which fills url
        // and landmine from the Intent extras.
        ARouter.getInstance().inject(this);
        return R.layout.web_activity;
    }
}
