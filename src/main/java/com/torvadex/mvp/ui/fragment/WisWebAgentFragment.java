/*
 * Shows a web page in a fragment through AgentWeb, starting at the routed url, with a centered
 * loading spinner and a JavaScript bridge exposed to the page as "android". The WebViewClient
 * answers .css, .js and .png requests under the bundled assets or the offline cache directory with
 * local streams, and leaves every other request to default handling. App-wide LiveData events and
 * the fragment becoming visible either reload the current page from its offline copy or call page
 * functions such as refreshData(), depending on the reload flag. Key presses go to the page's
 * back() once loading has finished. Activity results are passed on to the Facebook, Twitter and
 * Google sign-in flows. url is only filled once getContentView has run, and initView reads it to
 * start the load.
 */
package com.torvadex.mvp.ui.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.torvadex.R;
import com.torvadex.base.LazyBaseFragment;
import com.torvadex.mvp.ui.view.webview.AndroidInterface;
import com.torvadex.mvp.ui.view.webview.FragmentKeyDown;
import com.torvadex.mvp.ui.view.webview.UIController;

import app.di.component.ActivityComponent;
import app.event.EventBus;
import app.event.LoadSuccessEvent;
import app.model.holder.LabelHolder;
import app.model.holder.RefreshDataEvent;
import common.core.event.RefreshOfflineWebEvent;
import app.core.event.SignSuccessEvent;
import app.login.SocialLogin;
import app.offline.OfflineManager;
import app.util.CacheManager2;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.util.ToastUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

@Route(path = "/web/fragment")
public class WisWebAgentFragment extends LazyBaseFragment implements FragmentKeyDown {

    /**
     * Created in initView and null until then; onResume checks for null, but most other users do
     * not.
     */
    public AgentWeb mAgentWeb;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private AndroidInterface androidInterface;
    /**
     * Static, so every instance shares it. It is bound to the looper of whichever thread first
     * initializes the class, and it runs the JavaScript calls and the delayed history clearing.
     */
    private static Handler mHandler = new Handler();
    /**
     * Mirrors the last onHiddenChanged value, so onResume acts only while the fragment is shown.
     */
    private boolean isHidden = false;
    /**
     * Still false during the first onResume, so that call skips the reload and refresh logic; set
     * to true at the end of every onResume.
     */
    private boolean isResumed = false;
    /**
     * The bundle should carry a "url" string, because the generated injector reads that key to
     * fill the url field.
     */
    public static WisWebAgentFragment getInstance(Bundle bundle) {
        WisWebAgentFragment fragment = new WisWebAgentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Releases the JavaScript bridge. It is a no-op before initView has created it; onDestroyView
     * does the same.
     */
    public void destory(){
        if(androidInterface != null){
            androidInterface.destory();
        }
    }

    /**
     * Filled by ARouter injection from the "url" argument. initView loads it, and the loadSuccess
     * observer matches event urls against its end.
     */
    @Autowired(name = "url")
    public String url;
    public WebChromeClient mWebChromeClient;
    /**
     * When true, the next onResume or show reloads the page from its offline copy instead of
     * calling refreshData(). It is cleared only when that offline reload actually happens, or when
     * a RefreshOfflineWeb event arrives.
     */
    public boolean reload = false;
    public WebViewClient mWebViewClient;
    /**
     * Shared with AndroidInterface and fed every result in onActivityResult, so the Facebook login
     * started from the page can complete.
     */
    private CallbackManager mCallBackManager = new CallbackManagerImpl();
    /**
     * Centered spinner added over the web view. It is hidden by onPageFinished, by progress
     * reaching 99, or by a matching loadSuccess event, and shown again before each offline reload.
     */
    private ProgressBar wisProgressBar;

    @Override
    public View getContentView() {
        // Injection happens here so that url holds the routed value before initView starts the
        // load.
        ARouter.getInstance().inject(this);
        // Inflated without a parent. initView casts the resulting mView to RelativeLayout, so the
        // layout's root must be one.
        View v = View.inflate(getContext(), R.layout.fragment_web, null);
        return v;
    }

    /**
     * Builds a new middleware chrome client on every call and keeps the latest one in
     * mMiddleWareWebChrome; initView calls it once.
     */
    public MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return mMiddleWareWebChrome = new MiddlewareChromeClient() {

        };
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // AgentWeb's own progress indicator is closed, and the spinner added below shows loading
        // instead. mWebViewClient already exists here, because the instance initializer runs
        // during construction.
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent((RelativeLayout) mView, -1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .closeIndicator()
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(new CommonWebChromeClient())
                .setSecurityType(com.just.agentweb.AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .setAgentWebUIController(new UIController())
                .createAgentWeb()
                .ready();
        // The spinner is added before go(url), so it is visible during the first load.
        wisProgressBar = new ProgressBar(getContext());
        wisProgressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.loadding));

        // 30 dp converted to pixels, used for both the spinner's width and its height.
        int 汉字高度 = ScreenUtils.dp2px(getContext(), 30);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(汉字高度, 汉字高度);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        wisProgressBar.setLayoutParams(layoutParams);
        ((RelativeLayout)mView).addView(wisProgressBar);
        // Starts loading url. The returned AgentWeb is what every later step and event handler
        // uses.
        mAgentWeb = preAgentWeb.go(url);
        // AgentWeb debugging is switched on only when the app is built debuggable.
        if ((mView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AgentWebConfig.debug();
        }
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returning false leaves the long press unconsumed, so the WebView's default long-press
        // handling still runs.
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        androidInterface = new AndroidInterface(mAgentWeb, getLifecycleActivity(), mCallBackManager, getLifecycleActivity());
        // The bridge is reachable from page scripts as the global object android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);
        // Observers are tied to this fragment's lifecycle and are removed when it is destroyed.
        EventBus.$().getLiveData("loadSuccess").observe(this, new Observer<LoadSuccessEvent>() {
            @Override
            public void onChanged(LoadSuccessEvent event) {
                // Suffix match. For example, a url ending in "/home/index.html" matches an event
                // url of "index.html" and hides the spinner.
                if (url.endsWith(event.url) && wisProgressBar != null) {
                    wisProgressBar.setVisibility(View.GONE);
                }
            }
        });
        // Only the visible fragment acts on this event. It clears reload, then swaps the current
        // page for its offline copy if OfflineManager reports one.
        EventBus.$().getLiveData("RefreshOfflineWeb").observe(this, new Observer<RefreshOfflineWebEvent>() {
            @Override
            public void onChanged(RefreshOfflineWebEvent refreshOfflineWebEvent) {
                if (mAgentWeb != null && isVisible()) {
                    reload = false;
                    mAgentWeb.getWebCreator().getWebView().getUrl();
                    OfflineManager.toOfflineUrl(mAgentWeb.getWebCreator().getWebView().getUrl());
                    if (OfflineManager.getInstance().isUrlOffline(mAgentWeb.getWebCreator().getWebView().getUrl())) {
                        wisProgressBar.setVisibility(View.VISIBLE);
                        String targetUrl = OfflineManager.toOfflineUrl(mAgentWeb.getWebCreator().getWebView().getUrl());
                        // The page is blanked first, then the offline url is loaded.
                        mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null,"","text/html","utf-8",null);
                        mAgentWeb.getWebCreator().getWebView().loadUrl(targetUrl);
                        // History is cleared 300 ms later, after the new load has begun, so back
                        // navigation does not return to the blank page or the previous url.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAgentWeb.getWebCreator().getWebView().clearHistory();
                            }
                        },300);

                    }

                }

            }
        });
        EventBus.$().getLiveData("SignSuccess").observe(this, new Observer<SignSuccessEvent>() {
            @Override
            public void onChanged(SignSuccessEvent event) {
                // Posted to the shared handler rather than run inline. Any exception, including a
                // null mAgentWeb, is caught and dropped.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:refreshSign()");
                        }catch (Exception e){

                        }
                    }
                });

            }
        });
        EventBus.$().getLiveData("RefreshData").observe(this, new Observer<RefreshDataEvent>() {
            @Override
            public void onChanged(RefreshDataEvent event) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // Calls the page's own refreshData(); this runs on each RefreshData
                            // event, whether or not the fragment is visible.
                            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:refreshData()");
                        }catch (Exception e){

                        }
                    }
                });

            }
        });
        EventBus.$().getLiveData("refreshBlock").observe(this, new Observer<LabelHolder>() {
            @Override
            public void onChanged(LabelHolder refreshBlockEvent) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // Runs blockTheUserAction() in the page on every refreshBlock event;
                            // the LabelHolder payload is not read.
                            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:blockTheUserAction()");
                        }catch (Exception e){

                        }
                    }
                });
            }
        });

    }

    /**
     * Installed through useMiddlewareWebChrome. Its only added behavior is hiding the spinner once
     * progress reaches 99 or more.
     */
    public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            consoleMessage.message();
            consoleMessage.toString();
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Uses 99 rather than 100 so the spinner also goes away when a load reports 99 and
            // then stalls.
            if (newProgress >= 99 && wisProgressBar != null) {
                wisProgressBar.setVisibility(View.GONE);
            }
        }
    }

    {
        // Both clients are built in this instance initializer, which runs during construction
        // before any lifecycle method, so initView can hand mWebViewClient to the builder.
        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                String ss = "onProgressChanged:" + newProgress + "  view:" + view;
            }
        };
        // Hides the spinner when a page finishes, times page loads, and serves local .css, .js and
        // .png files itself.
        mWebViewClient = new WebViewClient() {
            // page load start times, keyed by url
            private HashMap<String, Long> timer = new HashMap<>();

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request, so pages with such errors do not
                // load.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegates entirely to AgentWeb's client, which applies the ASK open-other-page
                // setting and interceptUnkownUrl from the builder.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Nullable
            @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner is hidden on every finished page, including those loaded in frames
                // or after redirects.
                super.onPageFinished(view, url);
                if (wisProgressBar != null) {
                    wisProgressBar.setVisibility(View.GONE);
                }
                // Looks up the start time recorded by onPageStarted for the same url. For example,
                // a start at 1000 ms and a finish at 1450 ms gives a cost of 450 ms. A url that
                // never passed through onPageStarted has no entry, and nothing is computed.
                Long startT = timer.get(url);
                if (startT != null) {
                    long cost = System.currentTimeMillis() - startT;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The key is the exact url string, so a later start of the same url overwrites the
                // earlier time.
                timer.put(url, System.currentTimeMillis());
            }


            // Chooses a response by where the url points. http and https go to default handling.
            // Bundled assets and files under the offline directory with a .css, .js or .png ending
            // are streamed locally with a matching MIME type. Everything else, including other
            // extensions in those places, falls through to the default at the end.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // The "http" prefix also covers "https" urls.
                boolean intercept = url.startsWith("http");
                if (intercept) {
                    return super.shouldInterceptRequest(view, url);
                }
                if (url.startsWith("file:///android_asset/")) {
                    if (url.endsWith(".css")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Access-Control-Allow-Origin", "*");
                        map.put("Access-Control-Allow-Headers", "Content-Type");

                        InputStream stream = null;
                        try {
                            stream = getLifecycleActivity().getAssets().open(url.replace("file:///android_asset/", ""));
                            if (stream != null) {
                                return new WebResourceResponse("text/css", "UTF-8", stream);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                    // Same handling as the .css branch, served as text/javascript.
                    if (url.endsWith(".js")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Access-Control-Allow-Origin", "*");
                        map.put("Access-Control-Allow-Headers", "Content-Type");

                        InputStream stream = null;
                        try {
                            stream = getLifecycleActivity().getAssets().open(url.replace("file:///android_asset/", ""));
                            if (stream != null) {
                                return new WebResourceResponse("text/javascript", "UTF-8", stream);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                    // Same handling again, served as image/png; the UTF-8 encoding is ignored for
                    // image data.
                    if (url.endsWith(".png")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Access-Control-Allow-Origin", "*");
                        map.put("Access-Control-Allow-Headers", "Content-Type");

                        InputStream stream = null;
                        try {
                            stream = getLifecycleActivity().getAssets().open(url.replace("file:///android_asset/", ""));
                            if (stream != null) {
                                return new WebResourceResponse("image/png", "UTF-8", stream);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                }
                // The offline prefix is rebuilt from CacheManager2 on every request, so it follows
                // the directory it currently reports.
                if (url.startsWith("file://" + CacheManager2.getOfflineDir().getAbsolutePath())) {
                    if (url.endsWith(".css")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Access-Control-Allow-Origin", "*");
                        map.put("Access-Control-Allow-Headers", "Content-Type");

                        InputStream stream = null;
                        try {
                            stream = new FileInputStream(url.replace("file://", ""));
                            if (stream != null) {
                                return new WebResourceResponse("text/css", "UTF-8", stream);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                    if (url.endsWith(".js")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Access-Control-Allow-Origin", "*");
                        map.put("Access-Control-Allow-Headers", "Content-Type");

                        InputStream stream = null;
                        try {
                            stream = new FileInputStream(url.replace("file://", ""));
                            if (stream != null) {
                                return new WebResourceResponse("text/javascript", "UTF-8", stream);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                    if (url.endsWith(".png")) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Access-Control-Allow-Origin", "*");
                        map.put("Access-Control-Allow-Headers", "Content-Type");
                        InputStream stream = null;
                        try {
                            stream = new FileInputStream(url.replace("file://", ""));
                            if (stream != null) {
                                return new WebResourceResponse("image/png", "UTF-8", stream);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                }

                // Reached for non-http urls outside both local roots, and for local files whose
                // extension is not .css, .js or .png.
                return super.shouldInterceptRequest(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }


        };
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {

    }

    /**
     * The main chrome client passed to the builder. Like the middleware client, it hides the
     * spinner once progress reaches 99.
     */
    public class CommonWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            consoleMessage.message();
            consoleMessage.toString();
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 99 && wisProgressBar != null) {
                wisProgressBar.setVisibility(View.GONE);
            }
            String ss = "CommonWebChromeClient onProgressChanged:" + newProgress + "  view:" + view;
        }
    }

    /**
     * Takes one of three paths. The first resume, or a resume while hidden, does nothing. A later
     * resume with reload set and an offline-capable page does the offline reload. Otherwise the
     * page's refreshData() runs. With reload set but no offline copy, nothing runs and reload
     * stays true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            if (!isHidden && isResumed) {
                if (reload) {

                    // OfflineManager decides from the page currently shown, not from the original
                    // url field.
                    if (OfflineManager.getInstance().isUrlOffline(mAgentWeb.getWebCreator().getWebView().getUrl())) {
                        reload = false;
                        wisProgressBar.setVisibility(View.VISIBLE);
                        String targetUrl = OfflineManager.toOfflineUrl(mAgentWeb.getWebCreator().getWebView().getUrl());
                        // Same blank, load and delayed history-clear sequence as the
                        // RefreshOfflineWeb handler.
                        mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null,"","text/html","utf-8",null);
                        mAgentWeb.getWebCreator().getWebView().loadUrl(targetUrl);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAgentWeb.getWebCreator().getWebView().clearHistory();
                            }
                        },300);
                    }

                } else {
                    String url = mAgentWeb.getWebCreator().getWebView().getUrl();
                    // A plain resume does not reload the page; it only asks the page to refresh
                    // its data.
                    mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:refreshData()");
                }
            }
        }
        isResumed = true;
    }

    /**
     * Applies the same offline reload or refreshData() choice as onResume when the fragment is
     * shown. It does not wait for a prior resume, and it does nothing when the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!hidden) {
            if (reload) {
                // This branch reads mAgentWeb without the null check that the else branch has.
                if (OfflineManager.getInstance().isUrlOffline(mAgentWeb.getWebCreator().getWebView().getUrl())) {
                    reload = false;
                    wisProgressBar.setVisibility(View.VISIBLE);
                    String targetUrl = OfflineManager.toOfflineUrl(mAgentWeb.getWebCreator().getWebView().getUrl());
                    mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null,"","text/html","utf-8",null);
                    mAgentWeb.getWebCreator().getWebView().loadUrl(targetUrl);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAgentWeb.getWebCreator().getWebView().clearHistory();
                        }
                    },300);
                }

            } else {
                if (mAgentWeb != null) {
                    String url = mAgentWeb.getWebCreator().getWebView().getUrl();
                    mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:refreshData()");
                }

            }
        }
    }

    /**
     * Releases the bridge when the view goes away; the fragment's observers live until the
     * fragment is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (androidInterface != null){
            androidInterface.destory();
        }
    }

    /**
     * Once the spinner is gone, every key code, not just back, is passed to the page's back() and
     * reported as handled. While the spinner is still showing, AgentWeb handles the key, which for
     * back means stepping through web history.
     */
    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (wisProgressBar != null && wisProgressBar.getVisibility() == View.GONE) {
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:back()");
            return true;
        }
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Passes each result on in a fixed order: the Facebook callback manager first, then Twitter
     * auth if its request code matches, then request code 9001 as a Google sign-in result. super
     * is called last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("SmartRefreshWebFragment", "onActivityResult");
        if (mCallBackManager != null) {
            mCallBackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (SocialLogin.$().getTwitterAuth().getRequestCode() == requestCode) {
            Log.e("Info11", "activity result");
            SocialLogin.$().getTwitterAuth().onActivityResult(requestCode, resultCode, data);
        }
        Log.e("Info11", "activity result");
        if (requestCode == 9001) {
            // The Google account is read from the result Intent. Success hands it to
            // SocialLogin.firebaseAuthWithGoogle.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.toString();
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                SocialLogin.$().firebaseAuthWithGoogle(account);
                // Google Sign In was successful, authenticate with Firebase
            } catch (ApiException e) {
                // On failure, a login-failed toast is shown and the sign-in loading state is
                // closed.
                e.printStackTrace();
                ToastUtil.showStringResource(R.string.login_fail);
                SocialLogin.$().closeLoading();
                // Google Sign In failed, update UI appropriately
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
