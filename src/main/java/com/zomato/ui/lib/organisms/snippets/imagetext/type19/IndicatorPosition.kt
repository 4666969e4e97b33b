package com.zomato.ui.lib.organisms.snippets.imagetext.type19

/**
 * Where the carousel's page dots sit: over the pages, below them, or not shown. The constant
 * names are also the values read from JSON.
 */
enum class IndicatorPosition {
    inside,
    outside,
    none
}
