package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), only what this project uses: requested size of a native express ad.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
