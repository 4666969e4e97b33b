/*
 * Data for the search results header row: the result count, the current sort label and whether any
 * filter is applied. CuisineFilterViewHolder.bind reads all three.
 */
package com.zomato.ui.android.nitroSearch;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class CuisineFilterVHData extends CustomRecyclerViewData implements RecyclerItemData {
    /**
     * A negative value makes the holder hide the count text.
     */
    public int resultCount;
    public String sortLabel;
    public boolean filtersApplied;

    public CuisineFilterVHData(int resultCount, String sortLabel, boolean filtersApplied) {
        this.resultCount = resultCount;
        this.sortLabel = sortLabel;
        this.filtersApplied = filtersApplied;
    }
}
