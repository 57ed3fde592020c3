package com.torvadex.mvp.ui.activity;

/**
 * Runnable that starts auto reading on the reader manager of its activity.
 */
public class WisReadNovelActivity$2 implements Runnable {
  public final WisReadNovelActivity this$0;

  public WisReadNovelActivity$2(WisReadNovelActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void run() {
    this.this$0.mReaderManager.startAutoRead();
  }
}
