/*
 * Screen callbacks the presenter drives: the refresh spinner, the empty state, the list-loaded and
 * page-finished signals, and the page number after a non-empty page arrives.
 */
package com.library.zomato.ordering.order.history;

import android.os.Bundle;

public interface OrderSdkLauncher {

    void setCurrentPage(int currentPage);

    void showEmptyState(boolean shouldShow);

    void onOrderListLoaded(boolean isFirstLoad);

    void setRefreshing(boolean refreshing);

    void launchOrderSdk(Bundle bundle);

    void reloadData();

    void showErrorState(boolean shouldShow);

    void onPageLoadFinished();
}
