/*
 * Lists the filter actions: apply, clear all and closed.
 */
package com.zomato.dining.search.tracking

class DiningFilterTracker {

    enum class FilterAction {
        Apply,
        ClearAll,
        Closed
    }

}
