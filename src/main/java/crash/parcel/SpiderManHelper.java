package crash.parcel;

import android.content.Context;

public class SpiderManHelper {
    public static final String TAG = "SpiderMan";

    public static void init(Context context) {
    }
}
