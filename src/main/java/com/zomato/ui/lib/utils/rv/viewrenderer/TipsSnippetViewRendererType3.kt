/*
 * Shows tip pills in a recycler list through a TipsSnippetType3 view and applies partial updates
 * when an UpdatePayload arrives. createViewHolder builds that view and passes it the optional
 * listener. rebindView first runs the base rebind. It then commits or reverts the custom-amount
 * entry on each pill that has a textfield. Pill data objects are changed in place and then
 * refreshed in tipOptionView, so the snippet data and the shown pills stay in step.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3

class TipsSnippetViewRendererType3 (
    private val tipsListener: TipsSnippetType3.Interaction? = null
) : BaseRebindableVR<TipsSnippetDataType3>(TipsSnippetDataType3::class.java) {

    /**
     * saveButtonClicked picks the branch in rebindView: true commits the typed custom tip, false
     * reverts it, and null runs neither branch.
     */
    data class UpdatePayload(
        val saveButtonClicked: Boolean? = false,
        val cancelButtonClicked:Boolean? = false,
    )

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TipsSnippetDataType3> {
        val view = TipsSnippetType3(parent.context, interaction = tipsListener)
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: TipsSnippetDataType3,
        viewHolder: BaseTypedViewRenderer<TipsSnippetDataType3>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        // Payloads can hold objects of any type; only UpdatePayload instances trigger work here,
        // and several are applied in list order.
        payloads.forEach {
            if (it is UpdatePayload) {
                (viewHolder?.itemView as? TipsSnippetType3)?.run {
                    if (it.saveButtonClicked == true) {
                        snippetData?.pillButtons?.forEachIndexed { index, pillData ->
                            if (pillData.textfield != null) {
                                // A null, empty or non-numeric custom amount clears the pill's
                                // suffix icon and amount and drops the current selection instead
                                // of committing.
                                if ( pillData.customTipAmount.isNullOrEmpty() || !ListUtils2.isNumericString(pillData.customTipAmount!!)) {
                                    pillData.suffixIconData = null
                                    pillData.amount = null
                                    tipOptionView.refreshPill(pillData)
                                    tipOptionView.clearLastSelection()
                                    tipOptionView.previouslySelectedStateIndex = tipOptionView.previouslySelectedStateIndex
                                } else {
                                    // Example: currency "₹" with customTipAmount "50" gives text
                                    // "₹50 " (with a trailing space) and amount 50.0. The pill's
                                    // index is stored as the previously selected index so a later
                                    // revert can find it.
                                    pillData.text =
                                        pillData.currency + pillData.customTipAmount + " "
                                    TipsSnippetType3.updateAmountFromCustomTip(pillData)
                                    pillData.amount = pillData.customTipAmount?.toDouble()
                                    tipOptionView.refreshPill(pillData)
                                    tipOptionView.previouslySelectedStateIndex = index
                                }
                                // The listener is told about the entry in both cases, after the
                                // pill has been refreshed.
                                interaction?.onTipsSnippetType3CustomCardAmountEntered(pillData)
                            }
                        }
                    }

                    if (it.saveButtonClicked == false) {
                        snippetData?.pillButtons?.forEach { pillData ->
                            if (pillData.textfield != null) {
                                // Reverting restores the typed amount from the last committed
                                // amount, truncated to an integer: 25.7 becomes "25", and a null
                                // amount leaves it null.
                                pillData.customTipAmount = pillData.amount?.toInt()?.toString()
                                // The pill at the stored index is read before the refresh. When no
                                // pill is found there, the selection is cleared and
                                // lastSelectedChildIndex is reset to that index; otherwise that
                                // pill is selected again.
                                val currentSelectedPill =
                                    snippetData?.pillButtons?.let { pillButtons ->
                                        ListUtils2.getSafely(tipOptionView.previouslySelectedStateIndex, pillButtons)
                                    }
                                tipOptionView.refreshPill(pillData)
                                if (currentSelectedPill == null) {
                                    tipOptionView.clearLastSelection()
                                    tipOptionView.lastSelectedChildIndex = tipOptionView.previouslySelectedStateIndex
                                } else {
                                    tipOptionView.selectPill(currentSelectedPill)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
