/*
 * Bridges a web page to native app features. JavaScript calls do_command with a JSON string:
 * "Action" picks one branch of a long if-else chain, and "Data" or other top-level keys carry the
 * arguments. Branches that only read or write storage return a string result at once. Branches
 * that touch views, dialogs or activities post their work to the static main-looper handler,
 * because a JavaScript interface method runs on a WebView background thread. The constructor
 * registers a receiver that dismisses the shared loading dialog, destory undoes that and drops
 * references, and dialogs are created once and reused with fresh values pushed in.
 */
package com.torvadex.mvp.ui.view.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.model.Response;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.tjbaobao.gitee.billing.OnGoogleBillingListener;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisCheckInBean;
import com.torvadex.mvp.model.config.adConfig.RewardedAdUtils;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.model.entity.SearchHistory;
import com.torvadex.mvp.ui.activity.WisGPayActivityNew;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;
import com.torvadex.mvp.ui.dialog.SwitchLanguageDialog;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;
import com.torvadex.mvp.ui.dialog.WisRedeemSuccDialog;
import com.zhangteng.imagepicker.config.ImagePickerConfig;
import com.zhangteng.imagepicker.config.ImagePickerEnum;
import com.zhangteng.imagepicker.config.ImagePickerOpen;
import com.zhangteng.imagepicker.imageloader.GlideImageLoader;

import app.event.AddReplyEvent;
import app.event.AddReviewsEvent;
import app.event.EventBus;
import app.event.InboxNumEvent;
import app.event.LoadSuccessEvent;
import app.event.RefreshAllEvent;
import app.model.holder.RefreshEvent;
import app.core.event.SignSuccessEvent;
import app.novel.event.VipTimeStartEvent;
import app.novel.util.notch.screen.StatusBarHelper;
import app.navigation.ActivityStack;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.login.SocialLogin;
import app.sync.AppDataStore;
import app.sync.BookSyncManager;
import app.sync.SearchHistoryManager;
import app.dialog.listeners.LoadingDialog;
import app.dialog.listeners.SignInDialog;
import app.dialog.listeners.SignSuccessDialog;
import app.dialog.listeners.SignedDialog;
import app.dialog.listeners.RatingDialog;
import app.ui.widget.dialog.WisMembershipDialog;
import app.ui.widget.dialog.WisShareWebClientDialog;
import app.util.CacheManager2;
import app.util.DeviceInfo;
import app.util.IntentUtil;
import app.util.NetworkUtil;
import app.util.NoticeChecker;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.RouteNavigator;
import app.util.ToastUtil;
import d.q.m.cache.JsonUtils;
import app.util.share.ShareUtils;
import com.facebook.CallbackManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one WebView. The handler and fragmentActivity are static, so every instance
 * shares them and the most recently constructed instance decides which activity the image pickers
 * open from.
 */
public class AndroidInterface {
    /**
     * Action names matched against the "Action" key. Most are compared with equalsIgnoreCase.
     * OPEN_PHOTO, OPEN_ALBUM, watch_video, HOME_MSGNUM, SHELF_FIRST_BOOK and warningReport use
     * equals, so for those the page must send the exact case.
     */
    private static final String ChangLangeaga = "changeLanguage";
    private static final String JSON_KEY_ACTION = "Action";
    private static final String JSON_KEY_DATA = "Data";
    private static final String JSON_ACTIAON_GETPARAMS = "getParams";
    private static final String JSON_GET_STATUS = "getStatusBarHeight";
    private static final String JSON_BACK_WEB = "back";
    private static final String JSON_ACTION_GOOGLEPAY = "googlepay";
    private static final String JSON_OPEN = "open";
    private static final String JSON_OPEN_MARKET = "openMarket";
    private static final String JSON_REDEEM = "redeem";
    private static final String OPEN_PHOTO = "openPhoto";
    private static final String OPEN_ALBUM = "openAlbum";
    /**
     * Overwritten by every constructor call and never cleared by destory. The picker cases in
     * mHandler read it, so they need at least one instance to have been built with a non-null
     * activity.
     */
    private static FragmentActivity fragmentActivity;
    private static final String refreshAll = "refreshAll";
    private static final String restore_purchase = "restore_purchase";
    private static final String webShare = "webShare";
    private static final String signWithLogin = "signWithLogin";
    private static final String signV2 = "signV2";
    private static final String loginByFb = "loginByFb";
    private static final String openOtherBrowser = "openOtherBrowser";
    private static final String vip_charge = "vip_charge";
    private static final String goToFb = "goToFb";
    private static final String addReply = "addReply";
    private static final String addReviews = "addReviews";
    private static final String signSuccess = "signSuccess";
    private static final String checkNotice = "checkNotice";
    private static final String read = "read";
    private static final String getNetType = "getNetType";
    private static final String getClipBoard = "getClipBoard";
    private static final String goNetSetting = "goNetSetting";
    private static final String putSharedPreferences = "putSharedPreferences";
    private static final String getSharedPreferences = "getSharedPreferences";
    private static final String getParameter = "getParameter";
    private static final String getCache = "getCache";
    private static final String getCacheNoClear = "getCacheNoClear";
    private static final String putCache = "putCache";
    private static final String putCacheNoClear = "putCacheNoClear";
    private static final String removeSharedPreferences = "removeSharedPreferences";
    private static final String getSearch = "getSearch";
    private static final String putSearch = "putSearch";
    private static final String deleteSearch = "deleteSearch";
    private static final String signed = "signed";
    private static final String putClipBoard = "putclipBoard";
    private static final String shareToFb = "shareToFB";
    private static final String shareToTT = "shareToTT";
    private static final String checkBook = "checkBook";
    private static final String addBookToLibary = "addBookToLibary";
    private static final String addFavBook = "addFavBook";
    private static final String rating = "rating";
    private static final String SHELF_FIRST_BOOK = "loadExistReadBook";
    private static final String openEmail = "openEmail";
    private static final String watch_video = "watchvideo";
    private static final String HOME_MSGNUM = "msgNum";
    private static final String loadingDone = "loadingDone";
    private static final String warningReport = "warningReport";
    /**
     * Bound to the main looper, so anything posted or sent here runs on the UI thread in the order
     * it was queued. Callers rely on that order, for example showing the loading dialog before the
     * payment message or a later dismissal is handled.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be the Bundle built in the googlepay branch or in textPay. Its keys
                // are copied as extras onto the payment activity intent.
                case MSG_GOOGLEPAY: {
                    Bundle bundle = (Bundle) msg.obj;
                    // Uses the activity stack's current context rather than this instance's
                    // activity, so the payment screen starts from whatever screen is on top.
                    Intent intent = new Intent(ActivityStack.getInstance().getContext(), WisGPayActivityNew.class);
                    intent.putExtras(bundle);
                    ActivityStack.getInstance().getContext().startActivity(intent);
                    break;
                }
                // Camera capture of a single image with cropping, shared through the app's
                // FileProvider authority, which is derived from the package name.
                case MSG_UPLOADPHOTO: {
                    // 拍照
                    ImagePickerConfig config = new ImagePickerConfig.Builder()
                            .provider(ResourceUtils.getContext().getPackageName() + ".FileProvider")
                            .imageLoader(new GlideImageLoader())
                            .multiSelect(false).isShowCamera(true).isImagePicker(true).isVideoPicker(false)
                            .imagePickerType(ImagePickerEnum.CAMERA).maxImageSize(15).isCrop(true)
                            .pathList(new ArrayList<>()).build();
                    // Request code 100 is also used by the album case, so a result handler cannot
                    // tell camera results from album results by request code alone.
                    ImagePickerOpen.getInstance().setImagePickerConfig(config).pathList(new ArrayList<>())
                            .open(fragmentActivity, 100);
                    break;
                }
                // Single-image album pick with cropping. Output goes under the app's folder in
                // external storage, and building that path calls fragmentActivity, so it must
                // already be set.
                case MSG_UPLOADABLUM: {
                    // 从相册选择
                    ImagePickerConfig config = new ImagePickerConfig.Builder()
                            .provider(ResourceUtils.getContext().getPackageName() + ".FileProvider")
                            .imageLoader(new GlideImageLoader())
                            .multiSelect(false).isShowCamera(false).isImagePicker(true)
                            .filePath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                                    + "Android/data/" + fragmentActivity.getPackageName() + File.separator)
                            .imagePickerType(ImagePickerEnum.PHOTO_PICKER).maxImageSize(15).isCrop(true)
                            .pathList(new ArrayList<>()).build();
                    ImagePickerOpen.getInstance().setImagePickerConfig(config).pathList(new ArrayList<>())
                            .open(fragmentActivity, 100);
                    break;
                }
                default:
            }
        }
    };
    /**
     * Message codes only need to differ from one another within this handler. These are
     * compile-time constants, so the handler body can use them before their declaration.
     */
    private static final int MSG_GOOGLEPAY = 329;
    private static final int MSG_UPLOADPHOTO = 336;
    private static final int MSG_UPLOADABLUM = 337;

    private AgentWeb superWeb;
    Activity activity;
    private CallbackManager mCallBackManager;
    private LoadingDialog juhuaDialog;
    private RatingDialog wisHomeRatingDialog;
    /**
     * Holds the last clipboard text read by getClipBoard. If a later read fails, that earlier
     * value is returned again.
     */
    private String clicp = "";
    private SignSuccessDialog signSuccessDialog;
    private SignedDialog signedDialog;
    /**
     * Broadcast action name built from the package name. Only broadcasts with this exact action
     * reach closeReceiver.
     */
    private String CLOSE = ResourceUtils.getContext().getPackageName() + ".CloseLoading";
    private SwitchLanguageDialog switchLanguageDialog;
    private SignInDialog wisSignAndLoginDialog;
    private WisMembershipDialog wisMembershipDialog;
    private WisReadCoinsDialog wisReadCoinsDialog;
    WisRedeemSuccDialog wisRedeemSuccDialog;
    private ComplainBottomDialog bottomDialog;
    private WisShareWebClientDialog wisShareWebClientDialog;
    /**
     * Lets other parts of the app end the loading spinner that the login and payment branches
     * show, by broadcasting CLOSE. It does nothing if the spinner was never created.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (juhuaDialog != null) {
                juhuaDialog.dismiss();
            }
        }
    };
    /**
     * Records whether registration succeeded. destory's unregister relies on the registration
     * having happened and swallows the exception if it did not.
     */
    private boolean mCodeReceiverRegistered = false;

    /**
     * All four arguments are stored. The activity is used to register closeReceiver right away, so
     * it must not be null here. mactivity replaces the shared static picker activity.
     */
    public AndroidInterface(AgentWeb agentWeb, Activity activity, CallbackManager callBackManager, FragmentActivity mactivity) {
        this.superWeb = agentWeb;
        this.activity = activity;
        fragmentActivity = mactivity;
        this.mCallBackManager = callBackManager;
        synchronized (this) {
            if (!mCodeReceiverRegistered) {
                try {
                    // From Android 14 an app's own receiver must say it is not for other apps.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // The not-exported flag limits delivery to broadcasts sent from within
                        // this app.
                        activity.registerReceiver(closeReceiver, new IntentFilter(CLOSE), Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        activity.registerReceiver(closeReceiver, new IntentFilter(CLOSE));
                    }
                    // Set only after registration succeeds. If registration fails, the exception
                    // is printed and the spinner can no longer be closed by broadcast.
                    mCodeReceiverRegistered = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Call when the hosting screen is torn down. The finally block runs even if unregistering
     * throws, and it nulls superWeb, mCallBackManager and activity. After that the back branch
     * does nothing because it checks superWeb, while branches that dereference activity must not
     * run.
     */
    public void destory() {
        try {
            if (activity != null) {
                activity.unregisterReceiver(closeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            superWeb = null;
            mCallBackManager = null;
            activity = null;
        }
    }

    private String FACEBOOK_URL = "https://m.facebook.com/examplepage";
    private String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";

    /**
     * 点击去Facebook
     */
    private void goToFb(String pageId, String pageUrl) {
        // Runs straight on the bridge thread when reached from do_command. The URL chosen by
        // getFacebookPageURL becomes the intent data.
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookPageURL(ActivityStack.getInstance().getContext(), pageId, pageUrl);
        facebookIntent.setData(Uri.parse(facebookUrl));
        ActivityStack.getInstance().getContext().startActivity(facebookIntent);
    }


    /**
     * 获取facebook跳转地址
     */
    public String getFacebookPageURL(Context context, String pageId, String pageUrl) {
        // Picks a link form by the state of the installed Facebook app. If the app is enabled with
        // versionCode 3002850, it returns the facewebmodal form wrapping pageUrl. If it is enabled
        // with versionCode 3002849, it returns the page form with pageId. If it is disabled or not
        // installed, pageUrl is returned unchanged.
        PackageManager packageManager = context.getPackageManager();
        try {
            // Throws NameNotFoundException when the package is absent, which the catch below turns
            // into the plain pageUrl result.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            boolean activated = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
            if (activated) {
                if (versionCode >= 3002850) {//newer versions of fb app
                    Log.d("main", "fb first url");
                    return "fb://facewebmodal/f?href=" + pageUrl;
                } else { //older versions of fb app
                    return "fb://page/" + pageId;
                }
            } else {
                return pageUrl;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return pageUrl; //normal web url
        }
    }


    /**
     * 恢复购买，参数添加recp
     */
    private void googlepayrecovery(String recp) {
        Map params = new HashMap();
        params.put("recp", recp);
        params.put("uid", BaseApplication.userId);
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(Constant.googlepayrecovery, String.class, params), new ResponseCallback<String>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onSuccess(Response<String> stringResponse) throws JSONException {
                int code = stringResponse.code();
                String msg = stringResponse.message();
                String body = stringResponse.body();

                // The body must be a JSON object. A malformed body throws JSONException out of
                // onSuccess, which the callback signature allows.
                JSONObject json = new JSONObject(body);
                String message = json.optString("message");
                int status = json.optInt("status");
                // Status 2 is the only value treated as a restore. It posts a VipTimeStart event
                // and persists isAdVip = 1. Any non-empty message is also toasted by the check
                // below.
                if (status == 2) {
                    //恢复成功
                    ToastUtil.showToast(message);
                    EventBus.Holder.INSTANCE.getChannel("VipTimeStart").postValue(new VipTimeStartEvent());

                    PrefsHelper pres = PrefsHelper.getInstance();
                    // commit writes synchronously, so the flag is on disk before any listener
                    // reacting to the VipTimeStart event reads it later.
                    pres.editor.putInt("isAdVip", 1);
                    pres.editor.commit();
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showToast("Data acquisition failed,please try again.");
            }
        });
    }

    /**
     * The dialog is built once with the first call's arguments, so bid only takes effect then.
     * Later calls overwrite targetId, reportType and theme with commentId, replyId and uid before
     * showing again.
     */
    private void initComplainDialog(String bid, String commentId, String replyId, String uid) {
        if (bottomDialog == null) {
            bottomDialog = new ComplainBottomDialog(ActivityStack.getInstance().getContext(), bid, commentId, replyId, uid);
        }
        bottomDialog.targetId = commentId;
        bottomDialog.reportType = replyId;
        bottomDialog.theme = uid;
        bottomDialog.show();
    }

    /**
     * Lazily creates the shared spinner against the stack's current context. The login and payment
     * branches call this before show, and closeReceiver dismisses it.
     */
    private void initDialog() {
        if (juhuaDialog == null)
            juhuaDialog = new LoadingDialog(ActivityStack.getInstance().getContext());
    }

    /**
     * The first call builds the share dialog with data. Later calls only swap its data field, so
     * the dialog must read data when shown rather than only in its constructor.
     */
    private void initDialog(JSONObject data) {
        if (wisShareWebClientDialog == null) {
            wisShareWebClientDialog = new WisShareWebClientDialog(ActivityStack.getInstance().getContext(), data);
        } else {
            wisShareWebClientDialog.data = data;
        }
        wisShareWebClientDialog.show();
    }

    /**
     * 签到
     */
    private void showCheckIn(WisCheckInBean data) throws Exception {
        if (data.getRewards() != null) {
            if (data.getRewards().size() != 7) {
                return;
            }
        }
    }


    /**
     * 切换语言
     */
    private void showLanguageDialog() {
        if (switchLanguageDialog == null) {
            switchLanguageDialog = new SwitchLanguageDialog(activity);
        }
        if (!switchLanguageDialog.isShowing()) {
            switchLanguageDialog.show();
        }
    }

    /**
     * 打开签到登陆弹框
     */
    private void showSignLogin() throws Exception {
        if (wisSignAndLoginDialog == null) {
            wisSignAndLoginDialog = new SignInDialog(ActivityStack.getInstance().getContext(), R.style.dialog1);
        }
        if (!wisSignAndLoginDialog.isShowing()) {
            wisSignAndLoginDialog.show();
        }
    }

    /**
     * 打开会员弹框
     */
    private void showVipDialog() {
        mHandler.post(new Runnable() {
            public void run() {//UI线程
                if (wisMembershipDialog == null) {
                    wisMembershipDialog = new WisMembershipDialog(activity);
                }
                if (wisMembershipDialog != null) {
                    if (!wisMembershipDialog.isShowing()) {
                        wisMembershipDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 任务弹框 兑换时长
     */
    public void showReadCoinsDialog(boolean task) {
        if (wisReadCoinsDialog == null) {
            wisReadCoinsDialog = new WisReadCoinsDialog(activity, task);
        }
        wisReadCoinsDialog.show();
        wisReadCoinsDialog.onFinishListener = new WisReadCoinsDialog.OnFinishListener() {
            @Override
            public void onfinish(String time) {
                // When redemption finishes, the returned time string is stored on the success
                // dialog and, once its text view exists, written into it as well.
                if (wisRedeemSuccDialog == null)
                    wisRedeemSuccDialog = new WisRedeemSuccDialog(activity, time);
                wisRedeemSuccDialog.time = time;
                if (wisRedeemSuccDialog.tv_time != null) {
                    wisRedeemSuccDialog.tv_time.setText(time);
                }
                wisRedeemSuccDialog.show();
                // Dismissing the success dialog always routes to the home screen with
                // home_activity_param "0". The listener is reassigned on each finish, so no
                // listeners pile up.
                wisRedeemSuccDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Map<String, String> param = new HashMap<>();
                        param.put("home_activity_param", "0");
                        RouteNavigator.navigate("/home/main", param);
                        wisRedeemSuccDialog.dismiss();
                    }
                });

            }
        };
    }

    @JavascriptInterface
    public String do_command(String arg) {

        // Logs the whole raw argument at error level under the tag "hello", including any values
        // the page sends.
        Log.e("hello", "param = " + arg);

        String param = arg;
        String action = null;

        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(param);
            // getString throws when "Action" is missing, which the catch turns into a null result.
            action = jsonObject.getString(JSON_KEY_ACTION);
        } catch (JSONException e) {
            return null;
        }

        // Returns the serialised empty value without reading any data.
        if (action.equalsIgnoreCase(JSON_ACTIAON_GETPARAMS)) {
            //getUrlParam
            return JsonUtils.toJson("");
        } else if (action.equalsIgnoreCase(JSON_OPEN)) {
            Map<String, String> params = new HashMap<>();
            String name = "";
            try {
                // getString accepts "Data" either as a JSON-encoded string or as an object,
                // because org.json coerces an object to its text form. That text is then re-parsed
                // twice.
                String data = jsonObject.getString(JSON_KEY_DATA);
                name = new JSONObject(data).getString("name");
                JSONObject params1 = new JSONObject(data).getJSONObject("params");
                Iterator<String> iterator = params1.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = params1.getString(key);
                    params.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RouteNavigator.navigate(name, params);
        } else if (action.equalsIgnoreCase(ChangLangeaga)) {
            // Posted to the main thread because the dialog cannot be created on the bridge thread.
            ResourceUtils.runOnMain(this::showLanguageDialog);
        } else if (action.equalsIgnoreCase(JSON_OPEN)) {
            Map<String, String> params = new HashMap<>();
            String name = "";
            try {
                String data = jsonObject.getString(JSON_KEY_DATA);
                name = new JSONObject(data).getString("name");
                JSONObject params1 = new JSONObject(data).getJSONObject("params");
                Iterator<String> iterator = params1.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = params1.getString(key);
                    params.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RouteNavigator.navigate(name, params);
            return JsonUtils.toJson("200");
        } else if (action.equalsIgnoreCase(JSON_GET_STATUS)) {
            // Returns the height as a plain decimal string, not passed through JsonUtils like most
            // other results.
            return StatusBarHelper.getStatusBarHeight(ResourceUtils.getContext()) + "";
        } else if (action.equalsIgnoreCase(JSON_REDEEM)) {
            try {
                // Needs Data.task as a boolean. A missing or wrongly typed value is printed and no
                // dialog appears.
                JSONObject data = jsonObject.getJSONObject(JSON_KEY_DATA);
                boolean task = data.getBoolean("task");
                //显示弹框
                ResourceUtils.runOnMain(() -> showReadCoinsDialog(task));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(JSON_BACK_WEB)) {//web内返回或者退出
            // Checks WebView history first, so a page with history steps back inside the WebView.
            // Otherwise a sole activity gets onBackPressed, leaving the exit decision to it, and a
            // deeper stack finishes the top activity. Once destory has nulled superWeb, nothing
            // happens.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (superWeb != null) {
                        if (superWeb.getWebCreator().getWebView().canGoBack()) {
                            superWeb.back();
                        } else {
                            //只剩一个activity时交给onBackPressed处理
                            if (ActivityStack.getInstance().activities.size() == 1) {
                                ActivityStack.getInstance().getCurrentActivity().onBackPressed();
                            } else {
                                try {
                                    ActivityStack.getInstance().getCurrentActivity().finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        } else if (action.equalsIgnoreCase(JSON_OPEN_MARKET)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Opens the store listing for this app's own package. It runs on the main
                    // thread because it starts an activity.
                    IntentUtil.openMarket(activity, activity.getPackageName());
                }
            });
        } else if (action.equalsIgnoreCase(openEmail)) {
            try {
                // Data is parsed on the bridge thread. The mailto, title and content keys are only
                // read inside the posted runnable, so a missing key there is printed and no email
                // screen opens.
                JSONObject data = jsonObject.getJSONObject("Data");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IntentUtil.sendEmail(activity, data.getString("mailto"), data.getString("title"), data.getString("content"));
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(rating)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            {
                                // The rating dialog is created once. Its email, subject and body
                                // are replaced before the isShowing check, so a dialog already on
                                // screen keeps showing but holds the new values. Any exception is
                                // swallowed.
                                if (wisHomeRatingDialog == null) {
                                    wisHomeRatingDialog = new RatingDialog(activity, R.style.dialog1);
                                }
                                String mailto = data.getString("mailto");
                                String title = data.getString("title");
                                String content = data.getString("content");
                                wisHomeRatingDialog.body = content;
                                wisHomeRatingDialog.email = mailto;
                                wisHomeRatingDialog.subject = title;
                                if (wisHomeRatingDialog.isShowing()) {
                                    return;
                                }
                                wisHomeRatingDialog.show();
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(getSharedPreferences)) {
            try {
                String name = jsonObject.getString("Data");
                PrefsHelper.getInstance().getString(name, JsonUtils.toJson(""));
                // Returns the stored string for the key named by Data, or the serialised empty
                // value when the key is absent.
                return PrefsHelper.getInstance().getString(name, JsonUtils.toJson(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(removeSharedPreferences)) {
            try {
                String name = jsonObject.getString("Data");

                // Removing the "userbean" key also logs the user out first, so the page can sign
                // out by deleting that entry.
                if (name.equals("userbean")) {
                    BaseApplication.getInstance().logout();
                }
                PrefsHelper.getInstance().remove(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(putSharedPreferences)) {
            try {
                // Needs Data.name and Data.value. Non-string values are coerced to text by
                // getString before storing.
                JSONObject data = jsonObject.getJSONObject("Data");
                String name = data.getString("name");
                String value = data.getString("value");
                PrefsHelper.getInstance().putString(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("toast")) {
            try {
                // Shows Data as a short toast. Any error, including a missing Data key, is printed
                // and nothing is shown.
                ToastUtil.showShortMessage(jsonObject.getString("Data"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase(putClipBoard)) {
            try {
                String data = jsonObject.getString("Data");
                //字符串数据复制到系统剪贴板
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The clipboard is written on the main thread with the label "text". A
                            // failure is printed and does not reach the page.
                            ClipData textCd = ClipData.newPlainText("text", data);
                            ClipboardManager textCm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            textCm.setPrimaryClip(textCd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase(getClipBoard)) {
            try {
                // Runs on the bridge thread. An empty clipboard or a non-text first item throws,
                // and the catch leaves clicp with the previous value, which is then returned.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = cm.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);
                clicp = item.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return clicp;
        } else if (action.equalsIgnoreCase(getParameter)) {
            // Returns app and device identity as a serialised map: version, user code, uuid,
            // channel, time zone and language. wis_sex and client are fixed values. The web page
            // uses these as request parameters.
            Map<String, Object> params = new HashMap<>();
            params.put("version", Constant.versionName);
            params.put("versionCode", Constant.VC);
            params.put("model", Build.MODEL);
            params.put("release", Build.VERSION.RELEASE);
            params.put("wis_usercode", BaseApplication.getUserCode());
            params.put("wis_version", Constant.wisVersion);
            params.put("client", "android");
            params.put("wis_sex", "nan");
            params.put("wis_uuid", BaseApplication.uuid);
            params.put("wis_channel", Constant.wisChannel);
            params.put("wis_timezone", BaseApplication.timeZoneId);
            params.put("wis_lan", DeviceInfo.getLanguageCode());
            params.put("baseUrl", "http://android.app.example/");
            JsonUtils.toJson(params);
            return JsonUtils.toJson(params);

        } else if (action.equalsIgnoreCase(refreshAll)) {
            try {
                // Posts a RefreshAllEvent on the "RefreshAllWeb" channel. Only listeners on that
                // channel react.
                EventBus.getDefault().getEvent("RefreshAllWeb").postValue(new RefreshAllEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase(getNetType)) {
            try {
                // Returns NetworkUtil's state code as a decimal string. If the lookup throws, the
                // default result is returned instead.
                int networkState = NetworkUtil.getNetworkState();
                return String.valueOf(networkState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(goNetSetting)) {
            try {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the app-level context, not an
                        // activity, starts the settings screen.
                        ResourceUtils.getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(checkNotice)) {
            try {
                // Returns "1" when notifications are enabled for the app and "0" otherwise, both
                // serialised.
                return JsonUtils.toJson(NoticeChecker.isEnabled(ActivityStack.getInstance().getContext()) ? "1" : "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(loadingDone)) {
            try {
                String data = jsonObject.getString("Data");
                // Forwards Data unchanged inside a LoadSuccessEvent on the "loadSuccess" channel.
                EventBus.getDefault().getEvent("loadSuccess").postValue(new LoadSuccessEvent(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(loginByFb)) {
            try {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Shows the spinner, then starts the Facebook login through the shared
                            // callback manager. Mode 1 is passed when the current page URL
                            // contains andsign=1, otherwise 0. The spinner stays up until
                            // something broadcasts CLOSE.
                            initDialog();
                            juhuaDialog.show();
                            if (superWeb != null && superWeb.getWebCreator().getWebView().getUrl().contains("andsign=1")) {
                                SocialLogin.Holder.INSTANCE.loginWithFacebook(mCallBackManager, 1);
                            } else {
                                SocialLogin.Holder.INSTANCE.loginWithFacebook(mCallBackManager, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("loginByTT")) {
            try {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same spinner-then-login pattern as loginByFb, using the Twitter
                            // login with the same andsign=1 mode check.
                            initDialog();
                            juhuaDialog.show();
                            if (superWeb != null && superWeb.getWebCreator().getWebView().getUrl().contains("andsign=1")) {
                                SocialLogin.Holder.INSTANCE.loginWithTwitter(1);
                            } else {
                                SocialLogin.Holder.INSTANCE.loginWithTwitter(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("loginByGG")) {
            try {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same spinner-then-login pattern, using the Google login with the
                            // same andsign=1 mode check.
                            initDialog();
                            juhuaDialog.show();
                            if (superWeb != null && superWeb.getWebCreator().getWebView().getUrl().contains("andsign=1")) {
                                SocialLogin.Holder.INSTANCE.loginWithGoogle(1);
                            } else {
                                SocialLogin.Holder.INSTANCE.loginWithGoogle(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("loginByAuto")) {
            try {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same spinner-then-login pattern, calling autoRegister instead of a
                            // social provider, with the same andsign=1 mode check.
                            initDialog();
                            juhuaDialog.show();
                            if (superWeb != null && superWeb.getWebCreator().getWebView().getUrl().contains("andsign=1")) {
                                SocialLogin.Holder.INSTANCE.autoRegister(1);
                            } else {
                                SocialLogin.Holder.INSTANCE.autoRegister(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase(putCache)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                String name = data.getString("name");
                String value = data.getString("value");
                // Stored in the default cache of CacheManager2. putCacheNoClear below writes to a
                // separate directory, Constant.NOCLEAR, so each pair of put and get calls must use
                // the same store.
                CacheManager2.getDefault(BaseApplication.getInstance()).putString(name, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(putCacheNoClear)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                String name = data.getString("name");
                String value = data.getString("value");
                CacheManager2.getForDir(new File(Constant.NOCLEAR)).putString(name, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(getCache)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                String name = data.getString("name");
                // Returns the serialised value from the default cache. A missing Data object or
                // name falls through to the default result.
                return JsonUtils.toJson(CacheManager2.getDefault(BaseApplication.getInstance()).getString(name));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase(getCacheNoClear)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                String name = data.getString("name");
                // Reads from the Constant.NOCLEAR store that putCacheNoClear writes to.
                String value = JsonUtils.toJson(CacheManager2.getForDir(new File(Constant.NOCLEAR)).getString(name));
                CacheManager2.getForDir(new File(Constant.NOCLEAR)).getString(name);
                return value;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase(putSearch)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                String name = data.getString("name");
                String url = data.getString("url");
                // Saves the search name together with its url. Duplicate handling is left to
                // SearchHistoryManager.
                SearchHistoryManager.getInstance().saveSearch(name, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(deleteSearch)) {
            try {
                SearchHistoryManager.getInstance();
                // Clears the whole search history. There is no action to remove a single entry.
                SearchHistoryManager.getInstance().clearSearch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(getSearch)) {
            try {
                SearchHistoryManager.getInstance();
                // Returns the serialised list. A null list falls through to the default result, so
                // the page gets a non-list value in that case.
                List<SearchHistory> histories = SearchHistoryManager.getInstance().getSearchHistory();
                if (histories != null) {
                    return JsonUtils.toJson(histories);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(signSuccess)) {
            try {
                // The key "name" goes into num and the key "num" into coin. The dialog text is num
                // + " +" + coin, so name "Coins" with num "5" shows "Coins +5". The SignSuccess
                // event is posted before the dialog is queued.
                JSONObject data = jsonObject.getJSONObject("Data");
                String num = data.getString("name");
                String coin = data.getString("num");
                EventBus.getDefault().getEvent("SignSuccess").postValue(new SignSuccessEvent());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (signSuccessDialog == null) {
                                signSuccessDialog = new SignSuccessDialog(activity, R.style.dialogscal, coin, num);
                            } else {
                                signSuccessDialog.rewardNum = coin;
                                signSuccessDialog.rewardName = num;
                                if (signSuccessDialog.coinsText != null) {
                                    signSuccessDialog.coinsText.setText(num + " +" + coin);
                                }
                            }
                            if (signSuccessDialog.isShowing()) {
                                return;
                            }
                            signSuccessDialog.show();
                        } catch (Exception e) {
                        }

                    }
                });
                // Dismisses the success dialog 2000 ms after queueing. It runs even if the show
                // step returned early because the dialog was already visible.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (signSuccessDialog != null) {
                                signSuccessDialog.dismiss();
                            }
                        } catch (Exception e) {
                        }

                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(signed)) {
            try {
                // Same key mapping and dialog reuse as signSuccess, but without an event and
                // without the timed dismissal.
                JSONObject data = jsonObject.getJSONObject("Data");
                String num = data.getString("name");
                String coin = data.getString("num");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (signedDialog == null) {
                                signedDialog = new SignedDialog(activity, R.style.dialogscal, coin, num);
                            } else {
                                signedDialog.rewardNum = coin;
                                signedDialog.rewardName = num;
                                if (signedDialog.coinsText != null) {
                                    signedDialog.coinsText.setText(num + " +" + coin);
                                }
                            }
                            if (signedDialog.isShowing()) {
                                return;
                            }
                            signedDialog.show();
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(shareToFb)) {
            try {
                // All four keys must be present. A missing one toasts share_fail on the bridge
                // thread, and no share is attempted.
                JSONObject data = jsonObject.getJSONObject("Data");
                String title = data.getString("title");
                String des = data.getString("des");
                String img = data.getString("img");
                String url = data.getString("url");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ShareUtils.Holder.INSTANCE.shareFB(title, des, img, url);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShortMessage(ResourceUtils.getString(R.string.share_fail));
            }
        } else if (action.equalsIgnoreCase(shareToTT)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                String title = data.getString("title");
                String des = data.getString("des");
                String img = data.getString("img");
                String url = data.getString("url");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only des, img and url are passed to the Twitter share. A failure
                            // inside it toasts share_fail on the main thread.
                            ShareUtils.Holder.INSTANCE.shareTwitter(des, img, url);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortMessage(ResourceUtils.getString(R.string.share_fail));
                        }


                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortMessage(ResourceUtils.getString(R.string.share_fail));
            }
        } else if (action.equalsIgnoreCase(checkBook)) {
            /**
             * 检测是否收藏-书籍
             */
            try {
                String ACTION_DATA = jsonObject.getString("Data");

                // Returns "1" when the book table has a row for the bid in Data and "0" otherwise,
                // both serialised.
                return JsonUtils.toJson(AppDataStore.getInstance().getBookDao().queryByBid(ACTION_DATA) != null ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShortMessage(ResourceUtils.getString(R.string.share_fail));
            }
        } else if (action.equalsIgnoreCase(addBookToLibary)) {
            /**
             * 加入书架-书籍
             */
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                // Values are read as strings. chapterIndex and max are then parsed with
                // Integer.valueOf, so the page must send them as numeric text such as "3".
                BookSyncManager.getInstance().updateFavoriteProgress(data.getString("bid"),
                        data.getString("cid"), data.getString("page"), data.getString("charIndex"),
                        Integer.valueOf(data.getString("chapterIndex")), Integer.valueOf(data.getString("max")));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShortMessage("share failure");
            }
        } else if (action.equalsIgnoreCase(addFavBook)) {
            // 添加收藏
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                JSONObject cover = data.getJSONObject("cover");
                // Builds a Book with "0" as its second field and the current time, then saves it.
                // The RefreshFav event is delayed 1000 ms, and {"status":"1"} is returned right
                // away. A missing key falls through to the default result without saving.
                Book book = new Book(data.getString("bid"),
                        "0", data.getString("author"), data.getString("catename"),
                        data.getString("classid"), data.getString("classid2"), cover.getString("small"),
                        cover.getString("large"), new Date());
                AppDataStore.getInstance().saveRecord(book);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.Holder.INSTANCE.getChannel("RefreshFav").postValue(new RefreshEvent());
                    }
                }, 1000);
                Map<String, String> params = new HashMap<>();
                params.put("status", "1");
                return JsonUtils.toJson(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (action.equalsIgnoreCase(read)) {
            // 打开阅读页
            try {
                // Opens the reader route with bid and bookname, the latter taken from
                // Data.catename.
                JSONObject data = jsonObject.getJSONObject("Data");
                Map<String, String> params = new HashMap<>();
                params.put("bid", data.getString("bid"));
                params.put("bookname", data.getString("catename"));
                RouteNavigator.navigate("/reader/activity", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase(JSON_ACTION_GOOGLEPAY)) {
            String payid;
            String productid;
            boolean dingyue;
            try {
                // The spinner is queued first. The payment message is sent to the same handler
                // afterwards, so the main queue shows the spinner before the payment activity
                // starts.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initDialog();
                            juhuaDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // payid and productid are read from the top level of the command, not from Data.
                // If either is missing, control jumps to the dismissal below. dingyue defaults to
                // false, and a missing bid is kept as an empty string.
                payid = jsonObject.getString("payid");
                productid = jsonObject.getString("productid");
                dingyue = jsonObject.optBoolean("dingyue");
                String bid = "";
                try {
                    bid = jsonObject.getString("bid");
                } catch (Exception e) {
                }
                Message message = mHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("payid", payid);
                bundle.putString("bid", bid);
                bundle.putString("productid", productid);
                bundle.putBoolean("dingyue", dingyue);
                message.what = MSG_GOOGLEPAY;
                message.obj = bundle;
                mHandler.sendMessage(message);
            } catch (JSONException e) {
                // This dismissal is queued after the show posted above, so the main-thread order
                // guarantees the spinner exists and has been shown before it is removed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (juhuaDialog != null) {
                                if (juhuaDialog.isShowing())
                                    juhuaDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(restore_purchase)) {
            /**
             * 恢复购买
             */
            try {
                // Starts both purchase queries and then registers a listener for this activity.
                // Only onQueryHistory is overridden, so results from queryPurchasesInApp trigger
                // no action here.
                GoogleBillingUtil.getInstance().queryPurchaseHistoryAsyncInApp(activity);
                GoogleBillingUtil.getInstance().queryPurchasesInApp(activity);
                GoogleBillingUtil.getInstance().addOnGoogleBillingListener(activity, new OnGoogleBillingListener() {
                    @Override
                    public void onQueryHistory(@NonNull List<PurchaseHistoryRecord> billingList) {
                        super.onQueryHistory(billingList);
                        if (billingList != null && billingList.size() != 0) {

                            // Joins every purchase token with a trailing comma and trims the last
                            // one with substring. Tokens "a" and "b" give "a,b," and then "a,b",
                            // which googlepayrecovery sends as recp.
                            StringBuffer sb = new StringBuffer();

                            for (int i = 0; i < billingList.size(); i++) {
                                PurchaseHistoryRecord sku = billingList.get(i);
                                sb.append(sku.getPurchaseToken());
                                sb.append(",");
                            }
                            googlepayrecovery(sb.substring(0, sb.length() - 1));
                        } else {
                            ToastUtil.showToast(ResourceUtils.getString(R.string.no_perchase_history));
                        }
                    }
                });

            } catch (Exception e) {
                // Only the spinner is dismissed on failure. The page gets the default result
                // either way.
                if (juhuaDialog != null && juhuaDialog.isShowing()) {
                    juhuaDialog.dismiss();
                }
                String message = e.getMessage();
            }
        } else if (action.equalsIgnoreCase(addReviews)) {
            /**
             * 写评论
             */
            try {
                // Reads bid from the top level of the command, not from Data, and forwards it in
                // an AddReviewsEvent.
                String bid = jsonObject.getString("bid");
                EventBus.getDefault().getEvent("AddReviews").postValue(new AddReviewsEvent(bid));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(addReply)) {
            /**
             *  回复
             */
            try {
                // The reply target is read from the top-level "bid" key and forwarded as the
                // AddReplyEvent value.
                String uid = jsonObject.getString("bid");
                EventBus.getDefault().getEvent("AddReply").postValue(new AddReplyEvent(uid));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(goToFb)) {
            /**
             * 点击去Facebook
             */
            try {
                // Both keys are top-level. The intent is started right here on the bridge thread,
                // not through mHandler.
                String fbPageId = jsonObject.getString("fb_page_id");
                String fbPageUrl = jsonObject.getString("fb_page_url");
                goToFb(fbPageId, fbPageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(webShare)) {
            try {
                // The Data object is handed unchanged to the share dialog, which is created or
                // refreshed on the main thread.
                JSONObject data = jsonObject.getJSONObject("Data");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initDialog(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(vip_charge)) {
            /**
             * 打开VIP充值弹窗
             */
            try {
                // showVipDialog posts to the main thread itself, so no extra posting is needed
                // here.
                showVipDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(openOtherBrowser)) {
            /**
             * 用手机原生浏览器去打开对应的地址
             */
            try {
                String ACTION_DATA = jsonObject.getString("Data");

                // The activity is wrapped in a WeakReference, so the navigator does not keep it
                // alive.
                RouteNavigator.openOtherBrowser(new WeakReference<>(activity), ACTION_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(signV2)) {
            /**
             * 签到v2
             */
            try {
                // Data is a JSON string parsed with Gson into WisCheckInBean. Only a bean with
                // status 1 goes on to showCheckIn.
                String ACTION_DATA = jsonObject.getString("Data");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                WisCheckInBean data = gson.fromJson(ACTION_DATA, WisCheckInBean.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data.getStatus() == 1) {

                            try {
                                showCheckIn(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase(signWithLogin)) {
            try {
                // Called directly from the bridge thread, unlike most dialog branches. It reuses
                // one SignInDialog.
                showSignLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(OPEN_PHOTO)) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_UPLOADPHOTO;
            // The handler's photo case ignores obj and opens from the static fragmentActivity
            // instead of this activity.
            message.obj = activity;
            mHandler.sendMessage(message);

            return JsonUtils.toJson("");
        } else if (action.equals(OPEN_ALBUM)) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_UPLOADABLUM;
            // No obj is attached. The album case uses the static fragmentActivity.
            mHandler.sendMessage(message);
            return JsonUtils.toJson("");
        } else if (action.equals(watch_video)) {
            // Loads a rewarded ad after a 500 ms delay, using whatever context is on top of the
            // activity stack at that moment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RewardedAdUtils.getInstance().startLoadRewardAd(ActivityStack.getInstance().getContext());
                }
            }, 500);
            return JsonUtils.toJson("");
        } else if (action.equals(HOME_MSGNUM)) {
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                // Data.sum must be an int. Any failure is printed and no InboxNumEvent is posted.
                int sum = data.getInt("sum");
                EventBus.getDefault().getEvent("InboxNum").postValue(new InboxNumEvent(sum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(SHELF_FIRST_BOOK)) {
            //获取最近阅读的书籍
            List<ReadHistory> all = AppDataStore.getInstance().getHistoryDao().queryAll();
            // An empty history returns a raw empty string, not a serialised one. Otherwise the
            // first row from queryAll is reported. index is computed left to right as an int
            // before becoming text, so chapterIndex 0 gives "1".
            if (all.size() == 0) {
                return "";
            }
            ReadHistory bookread = all.get(0);
            Map<String, String> param1 = new HashMap<>();
            param1.put("bid", bookread.getBid());
            param1.put("cid", bookread.getCid());
            param1.put("cover", bookread.getSmallcover());
            param1.put("catename", bookread.getCatename());
            param1.put("index", bookread.getChapterIndex() + 1 + "");
            return JsonUtils.toJson(param1);
        } else if (action.equals(warningReport)) {
            //举报
            try {
                // Needs all four keys in Data. Any failure is dropped silently. This branch always
                // returns a raw empty string, whether or not the dialog is queued.
                JSONObject data = jsonObject.getJSONObject("Data");
                String bid = data.getString("bid");//bid
                String commentId = data.getString("commentId");//commentId
                String replyId = data.getString("replyId");//replyId
                String uid = data.getString("uid");//uid
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initComplainDialog(bid, commentId, replyId, uid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {

            }
            return "";
        }
        // The shared default result for branches that return nothing of their own and for unknown
        // actions.
        return JsonUtils.toJson("");
    }

    /**
     * Queues the same message as the googlepay branch, but with fixed payid and productid and no
     * bid or dingyue, so the payment activity receives only those two extras.
     */
    public void textPay() {
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("payid", "test_order");
        bundle.putString("productid", "test_order");
        message.what = MSG_GOOGLEPAY;
        message.obj = bundle;
        mHandler.sendMessage(message);
    }
}
