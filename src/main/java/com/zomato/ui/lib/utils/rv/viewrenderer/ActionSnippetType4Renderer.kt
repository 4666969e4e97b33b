/*
 * Renders ActionSnippetType4Data items as ActionSnippetType4 views that report switch changes to
 * the given listener, and on a partial rebind reverts the switch when the payload list asks for
 * it.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType4
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data

class ActionSnippetType4Renderer(
    val interactor: ActionSnippetType4.SwitchListener,
    spanCount: Int = 1
) : BaseViewRenderer<ActionSnippetType4Data>(
    ActionSnippetType4Data::class.java,
    spanCount
) {

    override fun rebindView(
        data: ActionSnippetType4Data,
        holder: BaseTypedViewRenderer<ActionSnippetType4Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        (holder?.itemView as? ActionSnippetType4)?.let {
            // Each ToggleRevertPayload flips the switch once, so two of them in the same rebind
            // cancel out and leave the switch unchanged. Other payloads are ignored here, after
            // the base class has seen them.
            for (payload in payloads) {
                if (payload is ActionSnippetType4Data.ToggleRevertPayload) {
                    it.switchView.toggle()
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ActionSnippetType4Data> {
        val actionSnippetType4 =
            ActionSnippetType4(
                context = parent.context,
                interaction = interactor
            )
        return BaseTypedViewRenderer(actionSnippetType4, actionSnippetType4)
    }
}
