/*
 * Runnable that, when run, has StatusLayout.showView switch the layout to its empty view.
 */
package app.ui.status;

public class ShowEmptyTask implements Runnable {
    public final StatusLayout layout;

    public ShowEmptyTask(StatusLayout layout){
        this.layout = layout;
    }
    @Override
    public void run() {
        StatusLayout.showView(layout, StatusLayout.emptyViewOf(layout));
    }
}
