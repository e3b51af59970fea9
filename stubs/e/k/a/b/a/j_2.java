// Stand-in for SmartRefreshLayout (api.RefreshLayout), under the name the callers use: c() ends the refresh.
package e.k.a.b.a;

public interface j_2 {
    /** Ends the running refresh (finishRefresh). */
    j_2 c();
}
