/*
 * Creates and rebinds ZV3ImageTextSnippetType43 views for V3ImageTextSnippetDataType43 items in a
 * recycler list. createViewHolder fixes the IME action setting from the login state at creation
 * time. rebindView runs the base partial rebind first, then forwards each KeyboardFooterPayload to
 * the snippet.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type43

import android.view.ViewGroup

import com.zomato.ui.atomiclib.snippets.KeyboardFooterPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZV3ImageTextViewRendererType43(
    val interactionListener: ZV3ImageTextSnippetType43.Interaction? = null,
    bindType: Int = 1
) : BaseViewRenderer<V3ImageTextSnippetDataType43>(
    V3ImageTextSnippetDataType43::class.java,
    bindType
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V3ImageTextSnippetDataType43> {
        // The config provider may not be set, in which case the user counts as logged out
        val isUserLoggedIn = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.isUserLoggedIn() ?: false
        // The login state is read only here, so a recycled view keeps the setting it had when it
        // was built.
        val snippet = ZV3ImageTextSnippetType43(
            context = parent.context,
            interaction = interactionListener,
            imeActionEnabled = isUserLoggedIn
        )
        // The snippet is passed twice, as the item view and as the binder for the data.
        return BaseTypedViewRenderer(snippet, snippet)
    }

    override fun rebindView(
        item: V3ImageTextSnippetDataType43,
        viewHolder: BaseTypedViewRenderer<V3ImageTextSnippetDataType43>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        // Payloads are handled in list order, and this loop ignores any that are not
        // KeyboardFooterPayload.
        payloads.forEach { payload ->
            if (payload is KeyboardFooterPayload) {
                // The ?. chain and as? cast skip the footer call if the holder is null or the item
                // view is another view type.
                viewHolder
                    ?.itemView
                    ?.let { itemView ->
                        (itemView as? ZV3ImageTextSnippetType43)?.handleKeyboardFooter(payload)
                    }
            }
        }
    }
}
