package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.Order

/**
 * Request wrapper; order may be null, and source and tag default to null.
 */
class OrderRequest(val order: Order?, val source: String? = null, val tag: String? = null)
