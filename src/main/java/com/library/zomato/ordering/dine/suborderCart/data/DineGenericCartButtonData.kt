package com.library.zomato.ordering.dine.suborderCart.data

import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData

/**
 * The suborder cart's bottom button: the generic cart button it binds, plus the data it was
 * built from, if any.
 */
class DineGenericCartButtonData(
    val genericCartButtonData: GenericCartButtonData?,
    val sourceData: Any? = null
)
