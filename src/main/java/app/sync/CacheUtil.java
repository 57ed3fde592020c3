/*
 * Keeps one current SyncTask and one SyncHistoryTask in a process-wide instance held by
 * CacheHelper. Starting either kind cancels the previous task of that kind with interruption, then
 * creates and executes a new one, because an AsyncTask instance can run only once. refresh, reload
 * and clear just forward to the start and cancel methods.
 */
package app.sync;

public class CacheUtil {
  private CacheUtil() {}

  public static class CacheHelper {

    public static CacheUtil instance = new CacheUtil();

    private CacheHelper() {}
  }

  public SyncHistoryTask historyTask;
  public SyncTask syncTask;

  public void startTask() {
      if (syncTask != null) {
          syncTask.cancel(true);
      }
      syncTask = new SyncTask();
      syncTask.execute();
  }

  public void startHistorySync() {
    if (historyTask != null) {
      historyTask.cancel(true);
    }
    historyTask = new SyncHistoryTask();
    historyTask.execute();
  }

  public void cancelAll() {
    if (syncTask != null) {
      syncTask.cancel(true);
    }
    if (historyTask != null) {
      historyTask.cancel(true);
    }
  }

  public void refresh() { startTask(); }

  public void reload() { startHistorySync(); }

  public void clear() { cancelAll(); }
}
