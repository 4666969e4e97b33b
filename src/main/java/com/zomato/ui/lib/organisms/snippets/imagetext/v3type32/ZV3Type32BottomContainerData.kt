/*
 * Serializable data for a type-32 snippet's bottom section: an optional top separator, a title and
 * a subtitle, each null by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

data class ZV3Type32BottomContainerData(
    val topSeparator: SnippetConfigSeparator? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
) : Serializable {
    companion object {}
}
