// Stand-in for NewbieGuide (model.HighLight), under the names the callers use.
package e.b.a.a.d;

public class b_2 {
    /** HighLight.Shape. */
    public enum a_2 {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
