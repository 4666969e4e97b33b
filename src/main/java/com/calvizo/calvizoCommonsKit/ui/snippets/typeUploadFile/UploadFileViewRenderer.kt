/*
 * Builds ViewHolders that wrap UploadFileView for UploadFileData items and passes this renderer's
 * interaction to each view.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class UploadFileViewRenderer (
val interaction: UploadFileInteraction?,
viewType: Int = 1
): TypedViewRenderer<UploadFileData>(UploadFileData::class.java, viewType){

override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val context = parent.context
    // Each holder gets a new view with the same interaction, so every row sends taps to one
    // callback.
    val b1 = UploadFileView(context, interaction)
    return BaseTypedViewRenderer<UploadFileData>(b1, b1)
}
}
