/*
 * Single-method callback; HomeRefreshLiveData uses one to set its value.
 */
package com.library.zomato.ordering.utils;

public interface RefreshListener {
    void onRefresh(String value);
}
