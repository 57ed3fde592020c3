// Stand-in for the OkRx2 adapter of the OkGo HTTP library (not served here): only the members this app calls, on top of RxJava 2.
package com.lzy.okrx2.adapter;

/**
 * Marks Request.adapt(...) to return an io.reactivex.Observable of com.lzy.okgo.model.Response;
 * Request.adapt does the work.
 */
public class ObservableResponse<T> {
}
