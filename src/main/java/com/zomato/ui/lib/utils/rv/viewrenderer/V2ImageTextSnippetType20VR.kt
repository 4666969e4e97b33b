/*
 * Builds scratch card holders whose V2ImageTextSnippetType20View reports to a small forwarding
 * object, which hands the card tap and the copy-icon tap on to the screen's provider. The class
 * overrides no rebindView, so partial rebinds follow BaseRebindableVR's own handling.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetType20Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetType20View
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Renders the scratch card snippet (v2_image_text_snippet_type_20); its taps go to the screen's
 * snippet interaction provider.
 */
class V2ImageTextSnippetType20VR(private val interaction: UILibBaseSnippetInteractionProvider?) :
    BaseRebindableVR<V2ImageTextSnippetDataType20>(V2ImageTextSnippetDataType20::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType20> {
        // A new forwarder is made per holder; it keeps the view's interaction non-null even when
        // the provider is null.
        val view = V2ImageTextSnippetType20View(parent.context, interaction = object : V2ImageTextSnippetType20Interaction {
            override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {
                // Safe call: with no provider the tap is dropped.
                interaction?.onZV2ImageTextSnippetType20Clicked(view, data)
            }

            override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
                interaction?.onZV2ImageTextSnippetType20CopyIconClicked(data)
            }
        })
        // The same view fills both constructor arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
