/*
 * Supplies a footer renderer built on FooterSnippetType2View, stretched to full width and wrapped
 * to content height. By default it reports that no footer is shown and no footer data exists.
 * Subclasses may override those two answers, but renderer creation is final.
 */
package com.zomato.android.zcommons.footer

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2View

open class FooterProviderType2 : UniversalAdapter.FooterProvider {
    final override fun createFooterRenderer(context: Context): BaseTypedViewRenderer.BaseTypedRendererWrapper<UniversalFooterViewRenderer.FooterData> {
        val itemView = FooterSnippetType2View(context)
        itemView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The same view fills both wrapper positions, and the cast widens the wrapper to the
        // FooterData type the adapter interface expects.
        return BaseTypedViewRenderer.BaseTypedRendererWrapper(itemView, itemView) as BaseTypedViewRenderer.BaseTypedRendererWrapper<UniversalFooterViewRenderer.FooterData>
    }

    override fun shouldShowFooter(): Boolean {
        return false
    }

    override fun getFooterData(): UniversalFooterViewRenderer.FooterData? {
        return null
    }
}
