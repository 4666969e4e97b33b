package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.zomato.ui.atomiclib.data.text.ZTextData

import java.io.Serializable

/**
 * Value holder for one title/subtitle pair; both parts are nullable and default to null.
 * Serializable so it can be passed through a Bundle or Intent.
 */
data class ZTabularSnippetType1Item(val titleData: ZTextData? = null, val subtitleData: ZTextData? = null) : Serializable {
    companion object
}
