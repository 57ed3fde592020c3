/*
 * Manages the offline copy of the web front end, from checking for a new version to loading pages
 * from the local copy. checkForUpdate sends a signed version request; a positive reply triggers a
 * signed full-package request handled by FullPackCallback, which calls downloadPackage. The
 * downloaded archive then goes to PackageDownloadCallback, which extracts it and hands it to
 * FullPackSaver. The "offline_version" preference chooses which extracted folder toOfflineUrl
 * points into. refreshList caches the settings-table rows used by isUrlOffline and is cleared by
 * FullPackSaver after each save.
 */
package app.offline;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisFullPkgBean;
import com.torvadex.mvp.model.beans.WisVersionBean;
import com.torvadex.mvp.model.entity.OfflineRefreshList;

import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.sync.AppDataStore;
import app.util.CacheManager2;
import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.Md5Util;
import app.util.PrefsHelper;

import io.reactivex.disposables.Disposable;

import common.util.DimenConvert;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class OfflineManager {

    public List<OfflineRefreshList> refreshList = new ArrayList<>();


    private OfflineManager(){

    }
    public static String toOfflineUrl(String httpUrl) {
        String loadUrl = "";

        try {
            String[] offlineCache = httpUrl.split("\\?");
            String[] offline = offlineCache[0].split("index.html#");

            String[] querystr = offline;
            querystr.toString();

            loadUrl = "file://" + CacheManager2.getOfflineDir().getAbsolutePath()
                    + "/" + PrefsHelper.getInstance().prefs.getString("offline_version", "1")
                    + "/index.html#" + (offline.length > 1 ? offline[1] : "");
            boolean isHttp = loadUrl.startsWith("http");

            StringBuffer buffer = new StringBuffer();
            buffer.append(loadUrl);
            // Every segment after the first '?' is re-joined with '?', so extra question marks in
            // the original query are preserved.
            for (int i = 0; i < offlineCache.length; i++) {
                if (i >= 1) {
                    buffer.append("?");
                    buffer.append(offlineCache[i]);
                }
            }

            return buffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "file:///android_asset/web/index.html#/";
        }

    }

    /**
     * Reports whether the route after ".html#" is one of the stored refresh URLs. The scan returns
     * false as soon as it meets an entry whose open flag is not "1". A URL with no ".html#" part
     * throws on offline[1], and the catch turns that into false.
     */
    public boolean isUrlOffline(String httpUrl) {

        try {
            String[] offlineCache = httpUrl.split("\\?");
            String[] offline = offlineCache[0].split(".html#");
            // The cache is reloaded from the settings table whenever it is null or empty, so a
            // list cleared by FullPackSaver is refilled on the next call.
            if (refreshList == null || refreshList.size() == 0) {
                refreshList = AppDataStore.getInstance().settingDao.queryAll();
            }

            if (refreshList != null) {
                for (int i = 0; i < refreshList.size(); i++) {
                    if (refreshList.get(i).getOpen().equals("1")) {
                        if (refreshList.get(i).getUrls().equals(offline[1])) {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
            return false;
        } catch (
                Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static OfflineManager instance = null;
    private static List<String> fileList = new ArrayList<>();

    /**
     * Creates the single manager lazily, with a second null check inside the lock, so threads
     * racing on the first call still share one instance.
     */
    public static OfflineManager getInstance() {
        if (instance == null) {
            synchronized (OfflineManager.class) {
                if (instance == null) {
                    instance = new OfflineManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the request parameters and their signature. The URL-encoded values are sorted by key
     * and joined as key=value pairs separated by '&'. That string is hashed with MD5 to hex, and
     * the hex text is hashed again. The returned map carries the same fields unencoded plus
     * "sign", so the server must rebuild the string from encoded values to verify it.
     */
    public final Map<String,String> buildSignedParams() {
        Map<String, String> params = DimenConvert
                .mapOf("", "");

        params.put("", URLEncoder.encode(
                BaseApplication.uuid));
        params.put("wis_version", URLEncoder.encode(Constant.wisVersion));
        params.put("wis_timezone", URLEncoder.encode(BaseApplication.timeZoneId));
        params.put("wis_channel", URLEncoder.encode(Constant.wisChannel));
        params.put("wis_usercode", URLEncoder.encode(BaseApplication.userCode));
        params.put("", DeviceInfo.getDeviceId());
        params.put("client", URLEncoder.encode("android"));
        params.put("", URLEncoder.encode(""));
        params.put("", PrefsHelper.getInstance().prefs.getString("offline_version", "6"));
        String signStr = "";

        // 对param按照key字典序排序
        Map<String, String> orderedParam = null;
        if (!params.isEmpty()) {
            // String.compareTo orders keys by UTF-16 code unit, so "client" precedes "wis_channel"
            // and any uppercase key sorts before lowercase ones.
            orderedParam = new TreeMap<>(new OrderedStringComparator(true));
            orderedParam.putAll(params);
        }

        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> param : orderedParam
                .entrySet()) {
            sb.append(param.getKey() + "=" + param.getValue() + "&");
        }
        // Drops the final '&'. For example, a=1 and b=2 give "a=1&b=2&", which becomes "a=1&b=2".
        String paramStr = sb.toString().substring(0,
                sb.toString().length() - 1);
        signStr = Md5Util.md5HexOfBytes((Md5Util
                .md5HexOfBytes(paramStr.getBytes()) + "").getBytes());

        Map<String, String> signParams = DimenConvert
                .mapOf("", "");

        signParams.put("", BaseApplication.uuid);
        signParams.put("wis_version", Constant.wisVersion);
        signParams.put("wis_timezone", BaseApplication.timeZoneId);
        signParams.put("wis_usercode", BaseApplication.userCode);
        signParams.put("wis_channel", Constant.wisChannel);
        signParams.put("", DeviceInfo.getDeviceId());
        signParams.put("client", "android");
        params.put("", "");
        signParams.put("", PrefsHelper.getInstance().prefs.getString("offline_version", "6"));
        signParams.put("sign", signStr);

        return signParams;
    }

    /**
     * First asks the version endpoint, then on status 1 requests the full package with freshly
     * built signed parameters. Both calls are asynchronous, so this method returns before either
     * reply arrives.
     */
    public void checkForUpdate() {
        ResponseCallback<WisVersionBean> callback = new ResponseCallback<WisVersionBean>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Response<WisVersionBean> data) {
                try {
                    if (data.body().getStatus() == 1) {
                        OfflineManager manager = OfflineManager.getInstance();
                        String offlineVersion = PrefsHelper.getInstance().prefs.getString("offline_version", "0");
                        Objects.requireNonNull(manager);
                        HttpRequests.subscribeInBackground(
                                HttpRequests.getRequest(Constant.FullPack, WisFullPkgBean.class, manager.buildSignedParams()),
                                new FullPackCallback(manager));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        HttpRequests.subscribeInBackground(
                HttpRequests.getRequest(Constant.Offlineajaxversion, WisVersionBean.class, buildSignedParams()),
                callback);
    }

    /**
     * Walks dir recursively and adds each file's path relative to <offlineDir>/<packageName>/. For
     * example, <offlineDir>/9/js/a.js is added as "js/a.js" when packageName is "9".
     */
    public static void listRelativePaths(String packageName, File dir, List<String> list) {
        if (dir.exists() && dir.isDirectory()) {      // 判断是文件还是文件夹
            String[] listDirs = dir.list();
            for (int i = 0; i < listDirs.length; i++) {
                File fs = new File(dir, listDirs[i]);
                String name = fs.getName();
                if (fs.isFile()) {  // 如果是文件
                    list.add(fs.getAbsolutePath().replace(CacheManager2.getOfflineDir().getAbsolutePath()
                            + "/" + packageName + "/", ""));
                } else { // 如果是文件夹
                    listRelativePaths(packageName, fs, list);
                }
            }
        }
    }

    /**
     * Checks that the version only names paths inside the two offline directories. It then cancels
     * any earlier download, removes a stale archive and starts a GET that saves to
     * <defaultDir>/offline under a name built from the version and ".zip".
     */
    public static void downloadPackage(OfflineManager manager, final WisFullPkgBean bean, String param, String version) {
        Objects.requireNonNull(manager);
        try {
            File offlineDir = new File(CacheManager2.getDefaultDir(BaseApplication.instance).getAbsolutePath() + "/offline");
            File rootDir = CacheManager2.getOfflineDir();
            // Canonical paths resolve "..", so a version like "../x" lands outside its base
            // directory and the download is refused.
            if (!isInsideDir(offlineDir, new File(offlineDir, version + ".zip"))
                    || !isInsideDir(rootDir, new File(rootDir, version + ""))) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Earlier downloads share the "download" tag. Cancelling it means only the most recent
        // package request keeps writing the archive.
        OkGo.getInstance().cancelTag("download");
        try {
            String baseUrl = CacheManager2.getDefaultDir(BaseApplication.instance).getAbsolutePath() + "/offline/" + version + ".zip";
            File zipFile = new File(baseUrl);
            FileUtils.deleteFile(zipFile);
        } catch (Exception e) {
            // a stale archive that cannot be removed does not stop the download
        }

        GetRequest getRequest = (GetRequest) OkGo.get(param).tag("download");
        getRequest.execute(new PackageDownloadCallback(manager, CacheManager2.getDefaultDir(BaseApplication.instance).getAbsolutePath() + "/offline", DimenConvert.appendSuffix(version, ".zip"), version, bean));

    }



    /**
     * The separator is appended so a sibling such as "/a/offline2" does not pass as inside
     * "/a/offline". The base directory itself is also rejected.
     */
    private static boolean isInsideDir(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        return file.getCanonicalPath().startsWith(basePath + File.separator);
    }

    /**
     * Deletes one version folder per call, and only when root holds more than two entries. The
     * folder with the smallest lastModified is chosen. For example, among folders modified at 300,
     * 100 and 200, the one at 100 is removed.
     */
    public static void deleteOldestVersion(File root) {
        if (root.exists()) {
            if (root.isDirectory()) {
                String[] temps = root.list();
                if (temps != null) {
                    if (temps.length > 2) {
                        Map<File, Long> folderMap = new HashMap();
                        for (int i = 0; i < temps.length; ++i) {
                            File temp = new File(root, temps[i]);
                            if (temp.isDirectory()) {
                                folderMap.put(temp, temp.lastModified());
                            }
                        }

                        File oldDirectory = null;
                        long timestamp = 0L;
                        for (File file : folderMap.keySet()) {
                            // The first folder seeds the minimum. Each later folder replaces it
                            // only if strictly older, and ties keep the earlier candidate.
                            if (timestamp == 0) {
                                timestamp = folderMap.get(file);
                            } else if (timestamp > folderMap.get(file)) {
                                timestamp = folderMap.get(file);
                            } else {
                                continue;
                            }
                            oldDirectory = file;
                        }

                        try {
                            FileUtils.deleteFile(oldDirectory);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }

    }





}
