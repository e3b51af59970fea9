/*
 * Runnable that, when run, has StatusLayout.showView switch the layout to its loading view.
 */
package app.ui.status;

public class ShowLoadingTask implements Runnable {
    public final StatusLayout layout;
    public ShowLoadingTask(StatusLayout layout){
        this.layout = layout;
    }
    @Override
    public void run() {
        StatusLayout.showView(layout, StatusLayout.loadingViewOf(layout));
    }
}
