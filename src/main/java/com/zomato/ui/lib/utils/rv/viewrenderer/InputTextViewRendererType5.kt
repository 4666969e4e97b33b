/*
 * Builds holders for InputTextSnippetType5Data around an InputTextSnippetType5View, and handles
 * partial rebinds through three payload types. After the base rebind, each payload either shows or
 * hides the view's progress loader, shows or hides its subtitle view, or clears focus from its OTP
 * edit text. The visibility changes are applied directly to the view's child widgets without
 * rebinding the data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5View

class InputTextViewRendererType5(
    private val listener : InputTextSnippetType5View.Interaction? = null
) : BaseViewRenderer<InputTextSnippetType5Data>(type = InputTextSnippetType5Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inputTextSnippetType5View = InputTextSnippetType5View(
            ctx = parent.context,
            interaction = listener
        )
        return BaseTypedViewRenderer(inputTextSnippetType5View, inputTextSnippetType5View)
    }

    override fun rebindView(
        item: InputTextSnippetType5Data,
        holder: BaseTypedViewRenderer<InputTextSnippetType5Data>?,
        payloads: MutableList<Any>,
    ) {
        // Every payload in the list is processed in order, so a later payload of the same type
        // overrides an earlier one. Payloads of other types are ignored.
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is PrimaryIconVisibilityPayload -> {
                    (holder?.itemView as? InputTextSnippetType5View)?.let {
                        it.apply {
                            // Despite the payload's name, this flag drives the progress loader.
                            // The check is against true, so a null flag hides the loader just as
                            // false does.
                            if (payload.isPrimaryIconVisible == true) {
                                progressLoader.visibility = View.VISIBLE
                            } else {
                                progressLoader.visibility = View.GONE
                            }
                        }
                    }
                }

                is SecondaryIconVisibilityPayload -> {
                    (holder?.itemView as? InputTextSnippetType5View)?.let {
                        it.apply {
                            // This flag drives the subtitle view. A null value counts as not
                            // visible, so the subtitle becomes GONE and no longer takes layout
                            // space.
                            if(payload.isSecondaryIconVisible == true){
                                subtitleView.visibility = View.VISIBLE
                            } else {
                                subtitleView.visibility = View.GONE
                            }
                        }
                    }
                }

                is ClearEditTextFocus -> {
                    (holder?.itemView as? InputTextSnippetType5View)?.let{
                        it.apply {
                            // Only focus is removed from the OTP field. Its text is left as it is.
                            otpEditText.clearFocus()
                        }
                    }
                }
            }
        }
    }
}
