/*
 * Presenter contract: attachView binds a view and detachView releases it.
 */
package app.core;

public interface Presenter<V extends MvpView> {
    void attachView(V mvpView);
    void detachView(V mvpView);
}
