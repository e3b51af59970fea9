// Stand-in for NewbieGuide (listener.OnGuideChangedListener), under the names the callers use.
package e.b.a.a.c;

import e.b.a.a.a.g_2;

public interface c_2 {
    /** The guide is shown (onShowed). */
    void a(g_2 controller);

    /** The guide is removed (onRemoved). */
    void b(g_2 controller);
}
