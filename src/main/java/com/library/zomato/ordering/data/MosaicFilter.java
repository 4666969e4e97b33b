/*
 * Wraps the filter sets parsed from the "filter_set" key; the list stays null if that key is
 * absent.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MosaicFilter {
    @SerializedName("filter_set")
    @Expose
    private List<FilterSet> mFilterSet;

    public List<FilterSet> getFilterSet() {
        return this.mFilterSet;
    }

    public void setFilterSet(List<FilterSet> list) {
        this.mFilterSet = list;
    }
}
