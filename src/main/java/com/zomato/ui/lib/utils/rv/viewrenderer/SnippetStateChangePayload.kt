package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Puts a snippet into a new state (its title and gradient) without a full rebind; id names the
 * state.
 */
class SnippetStateChangePayload(
    val titleData: TextData?,
    val gradientColorData: GradientColorData?,
    val id: String
)
