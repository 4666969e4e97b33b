/*
 * Builds holders for InfoRailType8Data rows around an InfoRailType8View that fills the parent's
 * width and takes its height from its content. Partial rebinds run the base handling first. Any
 * ButtonClickPayload among the payloads then sets the view's loading state.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.button.ButtonPayloads
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View

class InfoRailSnippetType8VR(
    private val listener: InfoRailType8View.InfoRailType8ClickListener? = null,
    uniqueId: Int = 1
) : BaseViewRenderer<InfoRailType8Data>(
    InfoRailType8Data::class.java,
    uniqueId
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = InfoRailType8View(
            ctx = parent.context,
            interaction = listener
        ).apply {
            // Width matches the parent and height wraps the content, so rows stretch across the
            // list and grow with what they show.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: InfoRailType8Data,
        holder: BaseTypedViewRenderer<InfoRailType8Data>?,
        payloads: MutableList<Any>,
    ) {
        // The base rebind runs before the payload loop, so the loading change below is applied
        // after whatever the base does with the same payloads.
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is ButtonPayloads.ButtonClickPayload -> {
                    // Only ButtonClickPayload is acted on, and every payload of that type in the
                    // list is applied in order; for example isLoading true then false leaves the
                    // view not loading. Other payload types, a null holder, or an item view that
                    // is not an InfoRailType8View are skipped.
                    holder
                        ?.itemView
                        ?.let { it as? InfoRailType8View }
                        ?.setLoading(payload.isLoading)
                }
            }
        }
    }
}
