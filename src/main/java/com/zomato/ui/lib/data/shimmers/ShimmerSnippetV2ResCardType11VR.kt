package com.zomato.ui.lib.data.shimmers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders ShimmerSnippetV2ResCardType11 as a shimmering restaurant card placeholder.
 */
class ShimmerSnippetV2ResCardType11VR(
    viewTypeId: Int = 1
) : BaseViewRenderer<ShimmerSnippetV2ResCardType11>(ShimmerSnippetV2ResCardType11::class.java, viewTypeId) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val shimmerView = ShimmerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setShimmerLayout(R.layout.dummy_res_card_shimmer)
        }
        // The placeholder has nothing to bind, so the holder gets no data holder.
        return BaseTypedViewRenderer<ShimmerSnippetV2ResCardType11>(shimmerView)
    }
}
