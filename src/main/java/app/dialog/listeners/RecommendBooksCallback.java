/*
 * Builds the bottom recommendation carousel from a book list response. The first book is marked
 * selected and shown, and the list is copied into the dialog's resultBeans. A GalleryAdapter over
 * that copy is set on bot_recy under a GalleryLayoutManager, and a position callback later
 * repopulates the dialog with whichever book it reports. Errors only print a stack trace.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.callback.ResponseCallback;
import app.core.ui.view.widget.gallery.GalleryTransformer;
import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.entity.WsiReadBottomBookEntity;
import com.torvadex.mvp.ui.adapter.GalleryAdapter;
import com.torvadex.mvp.ui.dialog.WisReadBottomRecommendDialog;
import com.torvadex.mvp.ui.widget.gallery.GalleryLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecommendBooksCallback implements ResponseCallback<WsiReadBottomBookEntity> {

    public final WisReadBottomRecommendDialog dialog;
    public final Context context;

    public RecommendBooksCallback(WisReadBottomRecommendDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Response<WsiReadBottomBookEntity> response) {
        // A status other than 1, or an empty result list, leaves the dialog untouched; a null body
        // throws here.
        if (response.body().getStatus() == 1) {
            if (response.body().getResult().size() == 0)
                return;
            // The first book is marked selected before the copy is made, so the adapter's list
            // starts with item 0 selected.
            WsiReadBottomBookEntity.ResultBean resultBean = response.body().getResult().get(0);
            resultBean.setSelect(true);
            WisReadBottomRecommendDialog.populate(dialog, resultBean);
            // A new list replaces any earlier one, so a later response rebuilds the adapter over
            // its own books instead of appending.
            dialog.resultBeans = new ArrayList<>();
            dialog.resultBeans.addAll(response.body().getResult());
            dialog.galleryAdapter = new GalleryAdapter(context,dialog.resultBeans);
            GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
            layoutManager.l = new GalleryTransformer();
            // attach the layout manager to the list, starting at position 2
            RecyclerView recyclerView = dialog.bot_recy;
            // bot_recy must be bound before the response arrives, otherwise this throws after the
            // first book has already been populated.
            if (recyclerView == null) {
                throw new IllegalArgumentException("The attach RecycleView must not null!!");
            }
            layoutManager.n = recyclerView;
            layoutManager.c = 2;
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.g.attachToRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(layoutManager.h);
            // The adapter is set only after the layout manager is installed on the list.
            dialog.bot_recy.setAdapter(dialog.galleryAdapter);
            // The callback looks up resultBeans by the position it receives, so positions must
            // match the list built above; for example, position 2 shows the third book.
            layoutManager.m = new GalleryLayoutManager.e_2() {
                @Override
                public void a(RecyclerView recyclerView, View item, int position) {
                    WisReadBottomRecommendDialog.populate(dialog, dialog.resultBeans.get(position));
                }
            };
        }
    }


}
