/*
 * Turns ViewPager callbacks into indicator updates on a Banner. When the indicator follows the
 * scroll, onPageScrolled reports the offset, direction and real page index on each scroll step.
 * Otherwise onPageSelected reports the index once per selected page. In loop mode the pager has
 * one extra page at each end, and both methods map these back to real indexes.
 */
package app.ui.banner;

import android.support.v4.view.ViewPager;

/**
 * 翻页监听
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Pixel offset from the previous scroll callback, used to tell the direction; it starts at -1.
     */
    public int lastOffset;
    public final Banner banner;

    public PageChangeListener(Banner banner) {
        lastOffset = -1;
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!Banner.isIndicatorFollowScroll(banner)) {
            return;
        }

        // 判断是哪一边滚动，以及判断是否滚动
        boolean isLeft = Banner.isScrollLeft(banner);
        // Offsets are compared in 10-pixel steps, so small jitter keeps the banner's previous
        // direction: going from 25 to 38 gives 2 < 3 and isLeft true, while going from 25 to 29
        // leaves it unchanged.
        if (lastOffset / 10 > positionOffsetPixels / 10)
            isLeft = false;
        else if (lastOffset / 10 < positionOffsetPixels / 10)
            isLeft = true;

        if (Banner.getRealCount(banner) > 0 && !Banner.isLoop(banner)) {
            // 回调控件
            banner.onIndicatorScroll(positionOffset, position % Banner.getRealCount(this.banner), isLeft);
        } else if (Banner.getRealCount(banner) > 0 && Banner.isLoop(banner)) {
            // 循环下标算法
            int newPos = 0;
            // With 3 real pages, pager positions 0 to 4 map to 2, 0, 1, 2, 0.
            if (position == 0) {//第一张
                newPos = Banner.getRealCount(banner) - 1;
            } else if (position == Banner.getRealCount(banner) + 1) {//最后一张
                newPos = 0;
            } else {//中间
                newPos = position - 1;
            }

            // 回调控件
            banner.onIndicatorScroll(positionOffset, newPos, isLeft);
        }

        // 记录偏移量
        lastOffset = positionOffsetPixels;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (Banner.isIndicatorFollowScroll(banner)) {
            return;
        }

        if (Banner.getRealCount(banner) > 0 && !Banner.isLoop(banner)) {
            banner.onIndicatorScroll(0, position % Banner.getRealCount(banner), false);
        } else if (Banner.getRealCount(banner) > 0 && Banner.isLoop(banner)) {
            int newPos = 0;
            if (position == 0) {
                newPos = Banner.getRealCount(banner) - 1;
            } else if (position == Banner.getRealCount(banner) + 1) {
                newPos = 0;
            } else {
                newPos = position - 1;
            }
            banner.onIndicatorScroll(0, newPos, false);
        }
    }
}
