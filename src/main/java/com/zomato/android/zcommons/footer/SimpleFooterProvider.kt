/*
 * Provides a footer built on GenericFooterView, together with footer data that carries only a logo
 * drawable. Renderer creation and data are final. Only shouldShowFooter can be overridden, and by
 * default it shows the footer only when the runtime subclass also implements
 * NotificationAwareFooter.
 */
package com.zomato.android.zcommons.footer

import android.content.Context
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.notification.NotificationAwareFooter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data

open class SimpleFooterProvider : UniversalAdapter.FooterProvider {
    final override fun createFooterRenderer(context: Context): BaseTypedViewRenderer.BaseTypedRendererWrapper<UniversalFooterViewRenderer.FooterData> {
        val itemView = GenericFooterView(context)
        itemView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        return BaseTypedViewRenderer.BaseTypedRendererWrapper(itemView, itemView)
    }

    final override fun getFooterData(): UniversalFooterViewRenderer.FooterData? {
        // The five null arguments leave the data's other fields empty and only the last, a
        // drawable resource, is set. Because GenericFooterView.setData ignores its input, this
        // data does not change the rendered view.
        return FooterSnippetType2Data(
            null,
            null,
            null,
            null,
            null,
            R.drawable.zomato_footer_logo
        )
    }

    override fun shouldShowFooter(): Boolean {
        // The check uses the runtime type, so a subclass that mixes in NotificationAwareFooter
        // turns the footer on without overriding this method.
        return (this is NotificationAwareFooter)
    }
}
