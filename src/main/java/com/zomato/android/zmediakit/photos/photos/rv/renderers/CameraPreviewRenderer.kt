/*
 * Binds CameraPreviewItemData items to CameraPreviewView in a recycler list. Each holder gets a
 * new preview view that shares the one interaction passed to the renderer, so remove and preview
 * taps from every row reach the same handler.
 */
package com.zomato.android.zmediakit.photos.photos.rv.renderers

import android.view.ViewGroup
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class CameraPreviewRenderer(
    val interaction: CameraPreviewView.PreviewInteraction,
) : BaseRebindableVR<CameraPreviewItemData>(CameraPreviewItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<CameraPreviewItemData> {
        val view = CameraPreviewView(parent.context, interaction = interaction)
        // The same view fills both arguments, because it is both the View and the DataHolder whose
        // setData binds each item.
        return TypedViewHolder(view, view)
    }

}
