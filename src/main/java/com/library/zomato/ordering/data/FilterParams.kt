package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * One filter choice: its label, whether it is selected or the default, and the query params it adds
 * when selected.
 */
class FilterParams(
    var filterText: String? = null,
    var isSelected: Boolean = false,
    var isDefault: Boolean = false,
    val filterParams: HashMap<String, String>? = null
) : Serializable
