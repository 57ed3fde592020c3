/*
 * Runs on an RxJava I/O thread after a package has been extracted, and records that package in
 * local storage. It replaces the stored refresh-URL list and file list with the bean's contents.
 * If the new version is accepted, it persists that version, repoints Constant.FILE_DATA at the
 * matching index page and prunes an old version folder. It emits 1 only on that accepted path, and
 * it always signals completion.
 */
package app.offline;

import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisFullPkgBean;
import com.torvadex.mvp.model.entity.FileList;
import com.torvadex.mvp.model.entity.OfflineRefreshList;

import app.startup.AppLifecycleTracker;
import app.sync.AppDataStore;
import app.util.CacheManager2;
import app.util.PrefsHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

public class FullPackSaver implements ObservableOnSubscribe<Integer> {

    public final OfflineManager manager;
    public final String version;
    public final WisFullPkgBean bean;

    public FullPackSaver(OfflineManager manager, String version, WisFullPkgBean bean) {
        this.manager = manager;
        this.version = version;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        try {
            // Both tables are wiped before refilling, so stored rows always mirror the latest
            // package and never accumulate across updates.
            AppDataStore.getInstance().downloadDao.deleteAll();
            AppDataStore.getInstance().settingDao.deleteAll();
            // Refresh URLs are stored only when force_update is exactly "1". Otherwise the
            // settings table stays empty, and OfflineManager.isUrlOffline then reports every URL
            // as not offline.
            if(bean.getData().getForce_update().equals("1")) {
                for(int i = 0; i < bean.getData().getUpdate_list().size(); i++ ){
                    OfflineRefreshList model = new OfflineRefreshList();
                    model.setUrls(bean.getData().getUpdate_list().get(i));
                    model.setOpen(bean.getData().getForce_update());
                    AppDataStore.getInstance().settingDao.insertItem(model);
                }
            }
            bean.toString();
            // One row per file, holding its crc, its path and the package-wide sign shared by
            // every row.
            for(int i = 0; i < bean.getData().getFilelist().size(); i++ ){
                FileList model = new FileList();
                model.setCer(bean.getData().getFilelist().get(i).getCrc());
                model.setFile(bean.getData().getFilelist().get(i).getFile());
                model.setSign(bean.getData().getSign());
                AppDataStore.getInstance().downloadDao.insertItem(model);
            }
            Thread.sleep(1000);
            if (AppLifecycleTracker.isOfflineCacheValid(version)) {
                PrefsHelper helper = PrefsHelper.getInstance();
                helper.editor.putString("offline_version", this.version);
                // commit writes synchronously, so the preference reads just below already see the
                // new version.
                helper.editor.commit();
                String data_path = "";

                // A stored version equal to "6" (or none at all) selects the page bundled in the
                // APK assets. Any other version selects <offlineDir>/<version>/index.html#.
                if (PrefsHelper.getInstance().prefs.getString("offline_version", "6").equals("6")) {
                    data_path = "file:///android_asset/web/index.html#";
                } else {
                    data_path = "file://" + CacheManager2.getOfflineDir().getAbsolutePath() + "/" +  PrefsHelper.getInstance().prefs.getString("offline_version", "6") +  "/index.html#";
                }
                Constant.FILE_DATA = data_path;
                List list = this.manager.refreshList;
                if (list != null) {
                    // Clearing the cached list makes the next isUrlOffline call reload it from the
                    // settings table written above.
                    list.clear();
                }
                String path = CacheManager2.getOfflineDir().getAbsolutePath()  + "/" ;
                OfflineManager.deleteOldestVersion(new File(path));
                emitter.onNext(1);
            }
        } catch (Exception e) {
            emitter.onError(e);
        } finally {
            // Runs even after onError. A subscriber sees at most one terminal event, because
            // RxJava's create emitter ignores onComplete once it has errored.
            emitter.onComplete();
        }
    }
}
