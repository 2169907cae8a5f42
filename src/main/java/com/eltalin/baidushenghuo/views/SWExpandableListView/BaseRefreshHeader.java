/*
 * Contract for a pull-to-refresh header: four numbered states, drag updates through onMove,
 * release handling, and notice that refreshing has finished.
 */
package com.eltalin.baidushenghuo.views.SWExpandableListView;

interface BaseRefreshHeader {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    void onMove(float delta);

    boolean releaseAction();

    void refreshComplete();
}
