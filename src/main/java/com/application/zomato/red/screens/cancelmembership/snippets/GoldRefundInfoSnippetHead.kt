/*
 * Head content of the gold refund info snippet: an optional title and subtitle.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.atomiclib.data.text.ZTextData

data class GoldRefundInfoSnippetHead(
        var title: ZTextData? = null,
        var subTitle: ZTextData? = null
)
