package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH

/**
 * Holder of a title row; the TitleVH is both its item view and its data holder.
 */
class TitleViewHolder(val titleVH: TitleVH) : BaseTypedViewRenderer<TitleRvData>(titleVH, titleVH)
