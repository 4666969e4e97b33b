/*
 * Supplies RecyclerView view holders for ImageCollectionSnippetType1Data items. Each new holder
 * wraps a fresh ImageCollectionType1ViewHolder that receives the optional listener. That view is
 * passed as both constructor arguments of UniversalViewHolder.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewHolder

class ImageCollectionViewRendererType1(val listener: ImageCollectionType1Listener? = null): BaseViewRenderer<ImageCollectionSnippetType1Data>(ImageCollectionSnippetType1Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageCollectionType1ViewHolder(parent.context, interaction = listener)
        return UniversalViewHolder(view, view)
    }
}
