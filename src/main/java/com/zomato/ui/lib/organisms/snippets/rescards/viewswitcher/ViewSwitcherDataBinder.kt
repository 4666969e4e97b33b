/*
 * Optional hook for binding card content; the default does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.lib.organisms.snippets.rescards.ResCardContent

interface ViewSwitcherDataBinder<U> {
    fun bindData(bottomData: ResCardContent?) {}
}
