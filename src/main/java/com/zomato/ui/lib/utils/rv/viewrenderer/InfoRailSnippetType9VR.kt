/*
 * Builds holders for InfoRailType9Data items around an InfoRailType9View that gets the parent's
 * context and the optional listener. The view is sized to fill the parent's width and wrap its
 * content's height, and the same view is passed twice to the holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9Data
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9View

class InfoRailSnippetType9VR(
    private val listener: InfoRailType9View.InfoRailType9Listener? = null,
    uniqueId: Int = 1
) : BaseViewRenderer<InfoRailType9Data>(
    InfoRailType9Data::class.java,
    uniqueId
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = InfoRailType9View(
            ctx = parent.context,
            interaction = listener
        ).apply {
            // Full parent width with content-driven height, matching the sizing used for the type
            // 8 rail.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return BaseTypedViewRenderer(view, view)
    }
}
