// Stand-in for SmartRefreshLayout (listener.OnRefreshListener), under the name the callers use.
package e.k.a.b.g;

import e.k.a.b.a.j_2;

public interface d_2 {
    /** Called when the user pulls to refresh (onRefresh). */
    void a(j_2 refreshLayout);
}
