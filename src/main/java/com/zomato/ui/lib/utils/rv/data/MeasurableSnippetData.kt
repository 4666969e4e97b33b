package com.zomato.ui.lib.utils.rv.data

/**
 * Marks snippet data whose view is measured before the list lays it out.
 */
interface MeasurableSnippetData
