/*
 * Map with one entry, "type" set to the given type, for the share call; it also keeps the
 * presenter and type in public fields.
 */
package share;

import java.util.HashMap;

public class ShareParams extends HashMap<String, Object> {

    public final SharePresenterImpl presenter;
    public final String type;

    public ShareParams(SharePresenterImpl sharePresenter, String type) {
        super();
        this.presenter = sharePresenter;
        this.type = type;

        put("type", type);
    }
}
