/*
 * Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (not served by any registry): the type the
 * 1.x listeners receive; its methods (setNoMoreData, finishRefresh, ...) are the 2.x kernel's.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
