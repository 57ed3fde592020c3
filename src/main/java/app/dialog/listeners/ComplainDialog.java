/*
 * A dialog built entirely in its constructor. It lays itself out as a full-width sheet at the
 * bottom, wires a reason list whose adapter reports through ComplainDialogReasonListener and
 * ComplainDialogHelper, and hooks up submit and close. Each show() fetches the reasons from
 * REASONS_URL again. submit() posts bookId, commentId, replyId and the chosen reason to
 * REPORT_URL. selectedReason starts null, and submit will not send until it is set. Both requests
 * report a network failure with a toast.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.GeneralResponse;
import com.torvadex.mvp.model.entity.ComplainItemModel;
import com.torvadex.mvp.ui.adapter.ComplainReasonAdapter;

import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Report sheet for a comment (or, with replyId, a reply): loads the reasons to pick from, then
 * sends the picked one.
 */
public class ComplainDialog extends Dialog {
    /**
     * The endpoint for the report reasons, posted with an empty form.
     */
    public static final String REASONS_URL = "http://api.bookhub.example/complaintype.do";
    public static final String REPORT_URL = "http://api.bookhub.example/complain.do";

    public final Context context;
    public final String bookId;
    public final String commentId;
    public final String replyId;
    /**
     * The backing list shared with the adapter. show() replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    public final List<ComplainItemModel.ResultBean> reasons = new ArrayList<>();
    public final ComplainReasonAdapter adapter;
    public final TextView submitButton;
    /**
     * Null until a reason is picked; submit checks it before sending.
     */
    public ComplainItemModel.ResultBean selectedReason;

    public ComplainDialog(@NonNull Context context, String bookId, String commentId, String replyId) {
        super(context, R.style.dialog1);
        this.context = context;
        this.bookId = bookId;
        this.commentId = commentId;
        this.replyId = replyId;
        // The content must be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.complain_detail);
        Window window = getWindow();
        // MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity make the window a full-width
        // sheet anchored to the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        RecyclerView reasonList = findViewById(R.id.complain_reasons);
        reasonList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ComplainReasonAdapter(context, reasons);
        // The helper wraps this dialog so that the reason callback can reach it.
        adapter.callback = new ComplainDialogReasonListener(new ComplainDialogHelper(this));
        reasonList.setAdapter(adapter);

        submitButton = findViewById(R.id.complain_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.complain_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The sheet appears first and the reasons load afterwards. Until they arrive, the list
        // shows what it last held, which is empty on the first show.
        super.show();
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(REASONS_URL, ComplainItemModel.class,
                new HashMap<String, String>()), new ResponseCallback<ComplainItemModel>() {
            @Override
            public void onSuccess(Response<ComplainItemModel> response) {
                // Only status 1 with a non-null result replaces the list. Any other answer leaves
                // the old reasons in place and shows no message.
                if (response.body().getStatus() == 1 && response.body().getResult() != null) {
                    reasons.clear();
                    reasons.addAll(response.body().getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.showToast(ResourceUtils.getString(R.string.network_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /** Sends the report with the picked reason; without one, asks to pick one. */
    public void submit() {
        if (selectedReason == null) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.complain_pick_reason));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bookId);
        params.put("comment_id", commentId);
        // A report on a top-level comment sends reply_id as an empty string; with replyId set, the
        // report targets that reply.
        params.put("reply_id", replyId == null ? "" : replyId);
        params.put("reason_id", selectedReason.getId());
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(REPORT_URL, GeneralResponse.class, params),
                new ResponseCallback<GeneralResponse>() {
                    @Override
                    public void onSuccess(Response<GeneralResponse> response) {
                        // The server's message is shown whatever the status. Only status 1 closes
                        // the sheet, so a rejected report leaves it open for another try.
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().getStatus() == 1) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // A network failure keeps the sheet open with the chosen reason intact.
                        ToastUtil.showToast(ResourceUtils.getString(R.string.network_error));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
