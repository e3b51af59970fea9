/*
 * Gson TypeToken subclass that captures a list of string-to-string maps as its type. The stored
 * dialog plays no part in that type.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GuideScratchAllCardsDataCallback extends TypeToken<List<Map<String, String>>> {
        public final GuideScratchAllCardsDialog dialog;

    public GuideScratchAllCardsDataCallback(GuideScratchAllCardsDialog dialog) {
        this.dialog = dialog;
    }
}
