package com.library.zomato.ordering.menucart.rv.data

/**
 * How an accordion row of the menu changes: rows are added under it, removed from under it, or
 * the row itself is updated.
 */
enum class AccordionState {
    ADD,
    REMOVE,
    UPDATE
}
