/*
 * Full-width bottom dialog. onCreate finds the views, wires the two buttons and posts the current
 * book id to ask for recommendations, which RecommendBooksCallback receives. populate shows one
 * recommended book and requests its chapter with id 0; ChapterContentCallback receives that with
 * the dialog, and decodeContent turns the chapter's content into readable text. All requests are
 * subscribed through subscribeOnMainThread, so the callbacks can update these views directly.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.entity.WsiReadBottomBookEntity;
import com.torvadex.mvp.ui.adapter.GalleryAdapter;

import java.util.HashMap;
import java.util.List;

import app.dialog.listeners.BottomRecommendCloseListener;
import app.dialog.listeners.ChapterContentCallback;
import app.dialog.listeners.RecommendBooksCallback;
import app.net.callback.HttpRequests;
import app.util.ContentDecoder;
import common.util.DimenConvert;

/**
 * The dialog a reader of an unshelved book gets on leaving: add the book to the shelf, or close.
 * "Add to library" goes through BottomRecommendCloseListener (dismiss, then clickAdd); "not now"
 * calls clickClose. Below, a gallery of recommended books (RecommendBooksCallback); the book
 * centred in it is shown with a preview of its first chapter (ChapterContentCallback).
 */
public class WisReadBottomRecommendDialog extends Dialog {

    public interface ActionListener {
        void clickAdd();

        void clickClose();
    }

    /**
     * The book being read. It is sent as "bid" when asking for recommendations.
     */
    public final String bid;
    /**
     * May stay null; the close button checks for that before calling it.
     */
    public ActionListener listener;
    public RecyclerView bot_recy;
    public TextView bookname_tv;
    public TextView chaptername_tv;
    public TextView chapter_content_tv;
    public List<WsiReadBottomBookEntity.ResultBean> resultBeans;
    public GalleryAdapter galleryAdapter;

    public WisReadBottomRecommendDialog(Context context, String bid) {
        super(context, R.style.dialog1);
        this.bid = bid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_bottom_recommend);
        Window window = getWindow();
        // The window can be null, so gravity and size are applied only when it exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bot_recy = findViewById(R.id.bot_recy);
        bookname_tv = findViewById(R.id.rp_recommend_book);
        chaptername_tv = findViewById(R.id.chaptername_tv);
        chapter_content_tv = findViewById(R.id.chapter_content_tv);
        // The add button goes to a listener class that is given this dialog, not to ActionListener
        // directly.
        findViewById(R.id.rp_recommend_add).setOnClickListener(new BottomRecommendCloseListener(this));
        findViewById(R.id.rp_recommend_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.clickClose();
            }
        });
        // The result goes to RecommendBooksCallback together with this dialog and its context.
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("http://android.app.example/readbottomrecommend.do",
                WsiReadBottomBookEntity.class, DimenConvert.mapOf("bid", bid)), new RecommendBooksCallback(this, getContext()));
    }

    /** Shows a recommended book: its title, and the preview of its first chapter once it arrives. */
    public static void populate(WisReadBottomRecommendDialog dialog, WsiReadBottomBookEntity.ResultBean book) {
        dialog.bookname_tv.setText(book.getCatename());
        // The chapter request names the recommended book, not the one being read.
        HashMap<String, String> params = DimenConvert.mapOf("bid", book.getBid());
        // Chapter id "0" with isdownload "N"; the answer reaches ChapterContentCallback, which
        // holds the dialog.
        params.put("chpid", "0");
        params.put("isdownload", "N");
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("https://android.reader.example/downloadchapter.do",
                WisChapterBean.class, params), new ChapterContentCallback(dialog));
    }

    /** A chapter's Content as sent: decoded, then XORed with book id + chapter id, as the reader does. */
    public String decodeContent(String content, String bookId, String chapterId) throws Exception {
        byte[] bytes = ContentDecoder.decode(content);
        String key = bookId + chapterId;
        // The key repeats over the bytes. For example, with bookId "12" and chapterId "5" the key
        // is "125", so byte 4 uses key.charAt(4 % 3), which is '2'. Only the low 8 bits of the XOR
        // survive the cast back to byte.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % key.length()));
        }
        // The bytes are read as UTF-8. A failure inside ContentDecoder.decode propagates to the
        // caller as an exception.
        return new String(bytes, "utf-8");
    }
}
