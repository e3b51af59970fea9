// Stand-in for NewbieGuide (the NewbieGuide entry, with()), under the names the callers use.
package e.b.a.a;

import android.app.Activity;
import android.support.v4.app.Fragment;

import e.b.a.a.a.Builder;

public class b_2 {

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    public static Builder a(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
