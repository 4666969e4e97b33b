/*
 * Renders type-37 image-text snippets, whose partial updates arrive as one of the two
 * RenderPayload kinds. createViewHolder builds the view without an interaction and sets it
 * afterwards through setInteraction. rebindView edits the bound item itself, so toggle selection
 * and timer state carry into later full binds.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View

class ImageTextViewRendererType37(
    val interaction: ImageTextSnippetType37View.Interaction? = null,
    type: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType37>(ImageTextSnippetDataType37::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType37> {
        val context = parent.context
        val view = ImageTextSnippetType37View(context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.setInteraction(interaction)
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: ImageTextSnippetDataType37,
        holder: BaseTypedViewRenderer<ImageTextSnippetDataType37>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // A payload with selected set to true flips an enabled, non-null toggle each time:
        // unselected becomes selected, and a second such payload in the same list flips it back. A
        // payload with selected false, a null toggle or a disabled toggle changes nothing.
        payloads.forEach {
            if (it is RenderPayload.ToggleStatePayload) {
                if (it.selected) {
                    // Flip the enabled vote toggle to its opposite state
                    if (item.toggleButton!= null && !item.toggleButton!!.isSelected && item.toggleButton!!.isEnabled) {
                        item.toggleButton!!.isSelected = true
                        // Passes the button with id voteToggleButton, or null when the holder or
                        // that id is missing, together with the updated model.
                        SnippetHelper.bindToggleButton(
                            holder?.itemView?.findViewById<ZButton>(R.id.voteToggleButton),
                            item.toggleButton
                        )
                    } else if(item.toggleButton!= null && item.toggleButton!!.isSelected && item.toggleButton!!.isEnabled) {
                        item.toggleButton!!.isSelected = false
                        SnippetHelper.bindToggleButton(
                            holder?.itemView?.findViewById<ZButton>(R.id.voteToggleButton),
                            item.toggleButton
                        )
                    }
                }
            } else if (it is RenderPayload.TimerEndedPayload) {
                // Only the model flag is set; this branch touches no view.
                item.hasTimerEnded = it.timerEnded
            }
        }
    }

    /**
     * These are the payload types that rebindView recognises; after super.rebindView, this
     * renderer ignores any other payload object.
     */
    sealed class RenderPayload {
        class ToggleStatePayload(val selected: Boolean) : RenderPayload()
        class TimerEndedPayload(val timerEnded: Boolean) : RenderPayload()
    }
}
