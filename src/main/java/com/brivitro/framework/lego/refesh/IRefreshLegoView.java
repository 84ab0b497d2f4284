/*
 * View contract for a paged list: deliver a page with a more-pages flag, show the empty state, and
 * report refresh or page failures.
 */
package com.brivitro.framework.lego.refesh;

import com.brivitro.framework.lego.ILegoView;

import java.util.List;

public interface IRefreshLegoView<T> extends ILegoView {
    void showData(List<T> t, boolean hasMore);

    void showEmptyView();

    void refreshFail();

    void loadMoreFail();
}
