package com.tellabex.vmade.interfaces;

/**
 * interface for load more
 */

public interface OnLoadMoreListener {

    /**
     * Called when the list needs the next page, with no arguments; the implementer decides what to
     * fetch.
     */
    void onLoadMore();
}
