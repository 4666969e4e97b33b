/*
 * Binds ImageTimerSnippetType1Data rows to a new ImageTimerSnippetType1View that receives the
 * optional listener. On partial rebinds it reads visibility payloads and switches the view's
 * auto-scroll on or off.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererHolder

class ImageTimerSnippetType1VR(
    val listener: ImageTimerSnippetType1View.Interaction? = null,
    appThemeBackgroundColor: Int = 1
) : BaseViewRenderer<ImageTimerSnippetType1Data>(
        ImageTimerSnippetType1Data::class.java,
        appThemeBackgroundColor
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The listener may be null and is handed to the view unchanged as its interaction.
        val view = ImageTimerSnippetType1View(parent.context, interaction = listener)
        return ViewRendererHolder(view, view, view)
    }

    override fun rebindView(
        item: ImageTimerSnippetType1Data,
        holder: BaseTypedViewRenderer<ImageTimerSnippetType1Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)

        // The base rebind has already run, and any payload other than CompletelyVisiblePayload is
        // ignored here.
        payloads.forEach { payload ->
            when (payload) {
                is CompletelyVisiblePayload -> {
                    (holder as? BaseViewHolder)?.itemView.let {
                        // The let runs even when the cast gave null, so this when yields null for
                        // a missing item view or any other view type, and the safe call then skips
                        // updateAutoScroll.
                        when (it) {
                            is ImageTimerSnippetType1View -> it
                            else -> null
                        }
                    }?.updateAutoScroll(payload.visible)
                }
            }
        }
    }
}
