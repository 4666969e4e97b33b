/*
 * A snippet-removal action plus a mutable isActionConsumed flag, false until set.
 */
package com.zomato.ui.lib.data.action

class RemoveBounceBackSnippetActionData : RemoveSnippetItemActionData() {
    var isActionConsumed: Boolean = false
}
