// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

/** A POST request: all params go in an application/x-www-form-urlencoded body. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected void applyParams(okhttp3.Request.Builder builder, Map<String, List<String>> allParams) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("invalid url: " + url);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : allParams.entrySet()) {
            for (String v : e.getValue()) form.add(e.getKey(), v == null ? "" : v);
        }
        builder.url(parsed).post(form.build());
    }
}
