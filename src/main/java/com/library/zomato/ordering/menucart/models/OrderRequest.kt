package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.Order

/**
 * Request wrapper; order may be null, and the saved gold state and tag (the app cache data) default to null.
 */
class OrderRequest(val order: Order?, val goldState: String? = null, val tag: String? = null)
