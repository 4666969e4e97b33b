/*
 * Callable that appends one placeholder row, view type 2, to the end of a BeenThereAdapter's
 * shared items list and then notifies the RecyclerView of that single insertion.
 */
package com.application.zomato.user.beenThere.adapter;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;

import java.util.concurrent.Callable;

public final class AdapterAddItemTask implements Callable<Object> {
    public final BeenThereAdapter adapter;

    public AdapterAddItemTask(BeenThereAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call() throws Exception {
        // appends an item of view type 2 at the end of the list
        adapter.items.add(new CustomUserBeenThereData() {
            @Override
            public int getType() {
                return 2;
            }
        });
        // The index is read after the add, so a list of 4 items grows to 5 and position 4 is
        // reported as inserted.
        adapter.notifyItemInserted(adapter.items.size() - 1);
        return null;
    }
}
