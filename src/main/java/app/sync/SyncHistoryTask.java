/*
 * Syncs reading history with a server off the main thread. doInBackground reads every local
 * ReadHistory row and posts type 0 to the records endpoint. It parses a 200 reply into a
 * WisSyncHistoryBean and passes both to mergeRecords. That method saves newer or missing server
 * entries through AppDataStore.saveRecord, and when local rows existed it uploads history through
 * BookSyncManager. A SyncHistoryDone event is posted only if all of this finishes; any exception
 * is printed and the event is skipped.
 */
package app.sync;

import android.os.AsyncTask;

import com.lzy.okgo.OkGo;
import com.torvadex.mvp.model.beans.WisSyncHistoryBean;
import com.torvadex.mvp.model.entity.ReadHistory;

import app.event.EventBus;
import app.model.holder.ReadingStateHolder;

import d.q.m.cache.JsonUtils;

import common.util.DimenConvert;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

public class SyncHistoryTask extends AsyncTask<Void, Object, Object> {
  @Override
  public Object doInBackground(Void[] objects) {
    List<ReadHistory> accounts = AppDataStore.getInstance().historyDao.getAll();
    HashMap<String, String> params = DimenConvert.paramMap("type", "0");

    try {
      WisSyncHistoryBean sync;
      Response response =
          OkGo.<String>post("https://android.reader.example/getcrecords.do").params(params).execute();
      if (response.code() == 200) {
        // A non-200 reply gives a null bean, which mergeRecords handles as an empty server list.
        sync = JsonUtils.fromJson(response.body().string(), WisSyncHistoryBean.class);
      } else {
        sync = null;
      }
      mergeRecords(accounts, sync);
      EventBus.BusHolder.registry.getChannel("SyncHistoryDone").postValue(new ReadingStateHolder());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public final void mergeRecords(List<ReadHistory> local, WisSyncHistoryBean server)
      throws Exception {
    // Four cases. Local rows with an empty or null server list are uploaded unchanged. Local rows
    // with server data are merged, then uploaded. No local rows with server data means every
    // server entry is saved. Both empty does nothing.
    if (local != null && local.size() != 0) {
      if (server == null || server.getData() == null || server.getData().getTotal() == 0) {
        BookSyncManager.InstanceHolder.INSTANCE.uploadHistory(local);
        return;
      }

      List<WisSyncHistoryBean.DataBean.ListsBean> serverS = server.getData().getLists();

      for (ReadHistory item : local) {
        String bid = item.getBid();
        Iterator<WisSyncHistoryBean.DataBean.ListsBean> iterator = serverS.iterator();
        while (iterator.hasNext()) {
          WisSyncHistoryBean.DataBean.ListsBean serverItem = iterator.next();
          if (serverItem.getBid().equals(bid)) {
            // update_time is in seconds and the local date in milliseconds; for example 120
            // becomes 120000. Only a strictly newer server entry overwrites the local fields. A
            // non-numeric value throws NumberFormatException, which ends the whole sync.
            if (item.getDate().getTime() < Long.valueOf(serverItem.getUpdate_time()) * 1000) {
              item.setDate(new Date(Long.valueOf(serverItem.getUpdate_time()) * 1000));
              item.setBid(serverItem.getBid());
              item.setCatename(serverItem.getCatename());
              item.setSmallcover(serverItem.getBookcover());
              item.setChapterIndex(serverItem.getChapterorder());
              item.setMax(serverItem.getTotalchapter());
              item.setCid(serverItem.getChapterid());
              AppDataStore.getInstance().saveRecord(item);
            }
            // Every matched server entry is removed, newer or not, so the loop below sees only
            // books missing locally.
            iterator.remove();
          }
        }
      }

      if (serverS.size() > 0) {
        // One record object is refilled for each remaining server entry before saveRecord is
        // called.
        ReadHistory record = new ReadHistory();
        for (WisSyncHistoryBean.DataBean.ListsBean item : server.getData().getLists()) {
          record.setDate(new Date(Long.valueOf(item.getUpdate_time()) * 1000));
          record.setBid(item.getBid());
          record.setCatename(item.getCatename());
          record.setSmallcover(item.getBookcover());
          record.setChapterIndex(item.getChapterorder());
          record.setMax(item.getTotalchapter());
          record.setCid(item.getChapterid());
          AppDataStore.getInstance().saveRecord(record);
        }
      }
      // The table is re-read after saving so the upload includes the entries just added from the
      // server.
      BookSyncManager.InstanceHolder.INSTANCE
          .uploadHistory(AppDataStore.getInstance().historyDao.getAll());
    } else if (server != null && server.getData() != null && server.getData().getTotal() != 0) {
      // No local history, so each server entry is written straight to the local store and nothing
      // is uploaded.
      ReadHistory record = new ReadHistory();
      for (WisSyncHistoryBean.DataBean.ListsBean item : server.getData().getLists()) {
        record.setDate(new Date(Long.valueOf(item.getUpdate_time()) * 1000));
        record.setBid(item.getBid());
        record.setCatename(item.getCatename());
        record.setSmallcover(item.getBookcover());
        record.setChapterIndex(item.getChapterorder());
        record.setMax(item.getTotalchapter());
        record.setCid(item.getChapterid());
        AppDataStore.getInstance().saveRecord(record);
      }
    }
  }
}
