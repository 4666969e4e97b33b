package com.zomato.ui.android.nitro.detailslayout

import java.io.Serializable

/**
 * Content of a details block: up to three stacked texts, an optional subtitle, an optional action
 * text and whether a tick icon is shown. Built through Builder.
 */
class DetailsLayoutRvData(builder: Builder) : Serializable {

    val topText: String? = builder.topText
    val midText: String? = builder.midText
    val bottomText: String? = builder.bottomText
    val subtitle: String? = builder.subtitle
    val actionText: String? = builder.actionText
    val showTick: Boolean = builder.showTick

    class Builder {
        var topText: String? = null
        var midText: String? = null
        var bottomText: String? = null
        var subtitle: String? = null
        var actionText: String? = null
        var showTick: Boolean = false
    }
}
