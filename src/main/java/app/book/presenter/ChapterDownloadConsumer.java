/*
 * Success handler for ChapterPresenter.downloadChapter: it serializes the chapter to JSON, decodes
 * it through ChapterDecoder, hands it to the reading view and records unlocked chapters in
 * BookSyncManager; nothing runs while mView is null.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisChapterBean;

import app.view.contract.ReadPageView;
import app.sync.BookSyncManager;
import app.util.ChapterDecoder;
import d.q.m.cache.JsonUtils;

import io.reactivex.functions.Consumer;

public final class ChapterDownloadConsumer implements Consumer {
	public final ChapterPresenter presenter;
	public final String chapterId;
	public final String bookId;

	public ChapterDownloadConsumer(ChapterPresenter presenter, String chapterId, String bookId) {
		this.presenter = presenter;
		this.chapterId = chapterId;
		this.bookId = bookId;
	}

	public final void accept(Object value) {
		ChapterPresenter chapterPresenter = this.presenter;
		String chapterId = this.chapterId;
		String bookId = this.bookId;
		WisChapterBean bean = (WisChapterBean) value;
		if (chapterPresenter.mView != null) {
			try {
				WisChapterBean decoded = ChapterDecoder.decodeChapter(JsonUtils.toJson(bean));
				((ReadPageView) chapterPresenter.mView).orderSuccess(chapterId, decoded, false);
				// Only a flag value of exactly 1 records the unlock; any exception from decoding,
				// the view or the sync manager is printed and swallowed here.
				if (decoded.getDownloadajax_hasUnlocked() == 1) {
					BookSyncManager.InstanceHolder.INSTANCE.addUnlockedChapters(bookId, decoded.getChapter_ID());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
