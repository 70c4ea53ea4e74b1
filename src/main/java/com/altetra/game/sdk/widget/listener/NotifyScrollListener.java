/*
 * One no-argument callback that returns nothing, called when scrolling ends.
 */
package com.altetra.game.sdk.widget.listener;

/**
 * 为了判断scrollview滑动结束
 */
public interface NotifyScrollListener {
    void endScroll();
}
