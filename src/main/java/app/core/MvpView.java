/*
 * Marker interface with no methods that bounds the view type a Presenter accepts.
 */
package app.core;

public interface MvpView {
}
