/*
 * Adapts an RxJava Observer to download callbacks: each item that arrives goes to
 * onDownLoadSuccess and an error goes to onDownLoadFail, while subscription and completion do
 * nothing.
 */
package com.ralrobex.beltevio_api.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the result of ApiHelper.downloadFile on the main thread.
 */
public abstract class FileDownLoadObserver<T> implements Observer<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public abstract void onProgress(int progress, long total);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Each emitted item counts as a success, so a stream with several items calls
        // onDownLoadSuccess several times.
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }
}
