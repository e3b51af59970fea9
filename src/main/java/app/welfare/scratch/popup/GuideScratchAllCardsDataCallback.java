package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;

import e.d.b.c.a_2;

import java.util.List;
import java.util.Map;

/**
 * Only stores the dialog. No callback methods are overridden here.
 */
public class GuideScratchAllCardsDataCallback extends a_2<List<Map<String, String>>> {
        public final GuideScratchAllCardsDialog dialog;

    public GuideScratchAllCardsDataCallback(GuideScratchAllCardsDialog aDialog) {
        dialog = aDialog;
    }
}
