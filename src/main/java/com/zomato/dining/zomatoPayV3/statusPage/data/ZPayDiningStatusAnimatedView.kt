/*
 * Extends the type-one animated snippet data with one extra field, a ZPayDiningStatusPageHeader
 * read from the header key.
 */
package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.AnimatedSnippetDataType1

data class ZPayDiningStatusAnimatedView(
    @Expose @SerializedName(value = "header") val header: ZPayDiningStatusPageHeader? = null
) : AnimatedSnippetDataType1()
