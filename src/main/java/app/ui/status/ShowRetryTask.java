/*
 * Runnable that, when run, has StatusLayout.showView switch the layout to its retry view.
 */
package app.ui.status;

public class ShowRetryTask implements Runnable {
    public final StatusLayout layout;
    public ShowRetryTask(StatusLayout layout){
        this.layout = layout;
    }

    @Override
    public void run() {
       StatusLayout.showView(layout, StatusLayout.retryViewOf(layout));
    }
}
