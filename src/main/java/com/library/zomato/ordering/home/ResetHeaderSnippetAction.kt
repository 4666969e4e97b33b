/*
 * No-op action: invoking it does nothing, for callers that need a () -> Unit.
 */
package com.library.zomato.ordering.home

internal object ResetHeaderSnippetAction : () -> Unit {
    override fun invoke() {}
}
