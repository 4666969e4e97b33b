package com.library.zomato.ordering.order.history;

import android.os.Bundle;

/**
 * These are the callbacks the presenter uses to drive the order history screen.
 */
public interface OrderSdkLauncher {

    void onItemsAdded(int count);

    void setEmptyViewVisible(boolean visible);

    void setFirstPageLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void handleArguments(Bundle bundle);

    void handleAction();

    void showPaginationError();
}
