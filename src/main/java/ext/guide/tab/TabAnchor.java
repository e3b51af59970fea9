package ext.guide.tab;

/**
 * Host of the bottom tabs: tells where a tab sits, so a page can point a tip at it.
 */
public interface TabAnchor {

    /**
     * Horizontal screen centre of the tab whose page path is {@code tag}, 0 if there is none.
     */
    int getTabCenterX(String tag);
}
