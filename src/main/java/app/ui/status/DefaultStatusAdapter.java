/*
 * Adapter used when none is given: it supplies no views or layout ids and ignores the retry view.
 */
package app.ui.status;

import android.view.View;

public class DefaultStatusAdapter extends StatusAdapter {
    public final StatusLayoutManager owner;

    public DefaultStatusAdapter(StatusLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public void setRetryView(View retry) {
    }

}
