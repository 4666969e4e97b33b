/*
 * Zero-argument callback that calls restoreTranslation on the given expand-collapse layout each
 * time it is invoked.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.snippets.ZExpandCollapseLayout

class FirstTapExtraAction(private val stickyHeaderExpandCollapseUi: ZExpandCollapseLayout) :
    Function0<Unit> {
    override fun invoke() {
        stickyHeaderExpandCollapseUi.restoreTranslation()
    }
}
