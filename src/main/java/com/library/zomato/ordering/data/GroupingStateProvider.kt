/*
 * Lets implementers expose a mutable, nullable modifier grouping state for callers.
 */
package com.library.zomato.ordering.data

interface GroupingStateProvider {
    var groupingState: ModifierGroupingState?
}
