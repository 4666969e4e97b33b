/*
 * Declares one callback that receives the toolbar model of a tapped toolbar.
 */
package com.application.zomato.faq.helpers

import com.application.zomato.faq.models.ZGenericFaqToolbarModel

interface ToolbarClickListener {
    fun onToolbarClick(data: ZGenericFaqToolbarModel)
}
