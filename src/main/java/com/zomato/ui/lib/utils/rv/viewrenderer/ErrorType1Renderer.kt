/*
 * Renders error rows with ErrorType1View and passes the renderer's optional interaction directly
 * to each view. ErrorType1RVData wraps ErrorType1Data so it can sit in the list as a snippet item,
 * and the view serves as both item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.utils.rv.ErrorType1View
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data

class ErrorType1Renderer(
    val interaction: ErrorType1Interaction? = null
) : BaseViewRenderer<ErrorType1Renderer.ErrorType1RVData>(ErrorType1Renderer.ErrorType1RVData::class.java) {

    /**
     * As a data class, two wrappers with equal errorData compare equal.
     */
    data class ErrorType1RVData(val errorData: ErrorType1Data) : BaseSnippetData(), UniversalRvData

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ErrorType1View(context = parent.context, interaction = interaction)
        return BaseTypedViewRenderer(itemView = view, dataHolder = view)
    }
}
