package com.library.zomato.ordering.menucart.helpers

/**
 * Loading state of an item's customisation page.
 */
enum class CustomisationsProgressState {
    PROGRESS,
    READY,
    ERROR
}
