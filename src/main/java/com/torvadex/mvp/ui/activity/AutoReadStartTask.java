/*
 * Keeps a reference to the activity and, when run, starts auto reading through that activity's
 * reader manager.
 */
package com.torvadex.mvp.ui.activity;

/**
 * Runnable that starts auto reading on the reader manager of its activity.
 */
public class AutoReadStartTask implements Runnable {
  public final WisReadNovelActivity activity;

  public AutoReadStartTask(WisReadNovelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // mReaderManager is read when run executes, not at construction, so it must be set by then.
    this.activity.mReaderManager.startAutoRead();
  }
}
