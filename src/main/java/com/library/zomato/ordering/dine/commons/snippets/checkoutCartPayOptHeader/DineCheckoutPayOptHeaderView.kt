/*
 * Draws a checkout header from one inflated layout: a title, a subtitle, a checkbox and a flowing
 * row of user item views. setData keeps the bound model, fills in the texts and the checkbox, then
 * matches the user item children to the list, reusing views already there. Clicks on the checkbox
 * and on any user item go to Interaction, together with the most recently bound model as oldData.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.userItemView.UserItemView
import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItem
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class DineCheckoutPayOptHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @get:JvmName("getInteractionValue") val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZDineCheckoutPayOptHeaderData> {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Renaming the setter keeps it apart from the setData override on the JVM.
     */
    @set:JvmName("setDataValue")
    var data: ZDineCheckoutPayOptHeaderData? = null

    private val title: ZTextView

    private val subtitle: ZTextView

    private val checkBox: ZCheckBox
    private val userItems: FlowLayout


    fun getInteraction() = interaction

    init {
        inflate(context, R.layout.layout_dine_checkout_pay_opt_header, this)

        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        checkBox = findViewById(R.id.checkbox)
        userItems = findViewById(R.id.userItems)

        // A checkbox with no clickActionData sends nothing on click.
        checkBox.setOnClickListener {
            data?.checkBoxData?.clickActionData?.let { action ->
                interaction?.onHeaderAction(action, data)
            }
        }
    }

    private fun setUserItems(userItems: List<ZDineUserItem>?) {
        // Null and empty lists behave the same way: all children are removed and the row is
        // hidden.
        if (userItems.isNullOrEmpty()) {
            this.userItems.removeAllViews()
            this.userItems.visibility = View.GONE
            return
        }

        this.userItems.visibility = View.VISIBLE

        // This count is taken before any views are added during this bind, so the trimming below
        // compares against the children that existed before.
        val childCount = this.userItems.childCount
        val requiredCount = userItems.size

        for ((index, userItemData) in userItems.withIndex()) {
            val viewAtIndex = this.userItems.getChildAt(index)

            // An existing UserItemView at this index is rebound and gets a fresh listener.
            // Otherwise a new view is appended to the layout.
            if (viewAtIndex is UserItemView) {
                viewAtIndex.setData(userItemData)
                viewAtIndex.interaction = object : UserItemView.UserItemInteraction {
                    override fun onItemClick(actionItemData: ActionItemData?, item: ZDineUserItem?) {
                        // The interface needs non-null arguments, so a click with a null action or
                        // item is dropped.
                        interaction?.onUserItemClick(actionItemData ?: return, item ?: return, data)
                    }
                }
            } else {
                this.userItems.addView(UserItemView(this.userItems.context, interaction = object : UserItemView.UserItemInteraction {
                    override fun onItemClick(actionItemData: ActionItemData?, item: ZDineUserItem?) {
                        interaction?.onUserItemClick(actionItemData ?: return, item ?: return, data)
                    }
                }).apply { setData(userItemData) })
            }

            // Example: with 3 children and 2 items, getChildAt(3) returns null and is skipped,
            // then the view at index 2 is removed.
            if (childCount > requiredCount && requiredCount <= childCount) {
                // Removed from the end so that the remaining indices stay valid
                for (index in childCount downTo requiredCount) {
                    this.userItems.getChildAt(index)?.let { this.userItems.removeView(it) }
                }
            }
        }
    }

    override fun setData(data: ZDineCheckoutPayOptHeaderData?) {
        // A null model is ignored, so the view keeps its previous contents and data.
        data ?: return
        this.data = data

        ViewUtils2.setTextData(title, data.title)
        ViewUtils2.setTextData(subtitle, data.subtitle)
        checkBox.setCheckBoxData(data.checkBoxData)
        setUserItems(data.userItems)
    }

    interface Interaction {
        fun onUserItemClick(
            item: ActionItemData,
            data: ZDineUserItem,
            oldData: ZDineCheckoutPayOptHeaderData?
        )

        fun onHeaderAction(clickAction: ActionItemData, oldData: ZDineCheckoutPayOptHeaderData?)
    }
}
