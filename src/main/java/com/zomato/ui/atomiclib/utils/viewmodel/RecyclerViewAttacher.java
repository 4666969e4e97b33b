/*
 * Lets a view model configure a RecyclerView it is handed.
 */
package com.zomato.ui.atomiclib.utils.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewAttacher {
    void attachRecyclerView(RecyclerView recyclerView);
}
