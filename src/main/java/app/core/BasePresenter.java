/*
 * Base for presenters that hold one view between attachView and detachView and collect
 * subscriptions through addDisposable, so all of them are disposed when the view detaches. The
 * view field is null before attach and after detach.
 */
package app.core;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {
    public V view;
    public List<Disposable> disposables;

    public void addDisposable(Disposable disposable) {
        // The list is created lazily, so it is null both before the first add and after
        // detachView.
        if (disposables == null) {
            disposables = new ArrayList<>();
        }
        disposables.add(disposable);
    }

    @Override
    public void attachView(V mvpView) {
        this.view = mvpView;
    }

    /**
     * Calls dispose() on every collected Disposable, then drops the list, so a later addDisposable
     * starts a fresh one.
     */
    @Override
    public void detachView(V mvpView) {
        if (disposables != null) {
            for (Iterator<Disposable> it = disposables.iterator(); it.hasNext(); ) {
                Disposable disposable = it.next();
                disposable.dispose();
                it.remove();
            }
            disposables = null;
        }
        this.view = null;
    }
}
