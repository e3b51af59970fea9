/*
 * An immutable holder of three resource ids that describe one tab.
 */
package app.core;

/** Look of one main-screen tab: title string, icon selector and background selector. */
public class TabConfig {
    /**
     * The three fields are Android resource ids set once in the constructor.
     */
    private final int title;
    private final int icon;
    private final int background;

    public TabConfig(int title, int icon, int background) {
        this.title = title;
        this.icon = icon;
        this.background = background;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getBackground() {
        return background;
    }
}
