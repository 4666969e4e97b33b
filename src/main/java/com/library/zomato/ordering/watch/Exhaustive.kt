package com.library.zomato.ordering.watch

/**
 * Makes a `when` used as a statement an expression, so the compiler checks that it covers every
 * case.
 */
val <T> T.exhaustive: T
    get() = this
