package com.library.zomato.ordering.menucart.rv.viewholders

/** The shared click listener whose action id picks the target's handler (see [ClickDispatcher]). */
typealias SharedClickListener = ClickDispatcher
