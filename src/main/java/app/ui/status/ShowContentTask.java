/*
 * Runnable that, when run, has StatusLayout.showView switch the layout to its content view.
 */
package app.ui.status;

public class ShowContentTask implements Runnable {
    public final StatusLayout layout;
    public ShowContentTask(StatusLayout layout){
        this.layout = layout;
    }
    @Override
    public void run() {
        StatusLayout.showView(layout, StatusLayout.contentViewOf(layout));
    }
}
