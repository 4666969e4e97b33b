/*
 * Body content of the gold refund info snippet: three optional texts and an optional button, each
 * defaulting to null.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData

data class GoldRefundInfoSnippetBody(
        var pretitle: ZTextData? = null,
        var title: ZTextData? = null,
        var subtitle: ZTextData? = null,
        var button: ButtonData? = null
)
