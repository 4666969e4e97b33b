/*
 * Singleton no-op function value; invoking it does nothing and returns Unit.
 */
package com.zomato.dining.search.view

// () -> Unit
internal object SearchTabHeaderCompletion : () -> Unit {
    override operator fun invoke() {
    }
}
