/*
 * Binds tip-snippet data to a RecyclerView row: texts, an optional reset button, coloured tip
 * pills, an optional always-apply checkbox and a shimmer overlay. setData stores the data first,
 * because the reset click handler and the checkbox listener read it at click time rather than
 * capturing it. User actions go to the optional Interaction and also fire analytics tracking
 * through ZTipsSnippetDataType1. Each bind installs a fresh TipsSnippetType1Listener, so pill
 * events carry the current data's id.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.utils.UiViewUtils

class TipsSnippetType1VH(
    itemView: View,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(itemView), DataHolder<ZTipsSnippetDataType1> {

    interface Interaction {
        fun onTipsSnippetType1Click(data: ZTipPillViewData?, id: String?)
        fun onTipsSnippetType1CheckBoxClick(checked: Boolean, actionItemData: ActionItemData?)
        fun onTipsSnippetType1ResetClick(buttonData: ButtonData?)
        fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?)
        fun onTipsSnippetType1ToggleKeyboard(show: Boolean)
    }

    /**
     * Holds the latest bound data, which the handlers set up in init read when clicked; before any
     * bind they send nulls.
     */
    var data: ZTipsSnippetDataType1? = null
        private set
    private val title: ZTextView = itemView.findViewById(R.id.title)
    private val subtitle1: ZTextView = itemView.findViewById(R.id.subtitle1)
    private val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    private val total: ZTextView = itemView.findViewById(R.id.total)
    val tipOptionsView: TipOptionViewHolder = itemView.findViewById(R.id.cart_tip_options_view)
    private val resetButton: ZButton = itemView.findViewById(R.id.reset_button)
    private val resetButtonContainer: FrameLayout = itemView.findViewById(R.id.reset_button_container)
    val checkBox: ZCheckBox = itemView.findViewById(R.id.checkbox)
    private val shouldApplyAlwaysTitle: ZTextView = itemView.findViewById(R.id.shouldApplyAlwaysTitle)
    private val shimmerView: FrameLayout = itemView.findViewById(R.id.shimmerView)
    /**
     * Remembers the last pills flag given to handleShimmer, starting as true. setData reuses it,
     * so a call with false keeps the pills out of later shimmers.
     */
    private var shimmerPills: Boolean = true

    /**
     * A single shared listener, so it can be detached and re-attached around the programmatic
     * check in setData.
     */
    private val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(layout: CompoundButton?, isChecked: Boolean) {
            interaction?.onTipsSnippetType1CheckBoxClick(isChecked, data?.tipCheckBoxData?.clickAction)
            val tipCheckBoxData = data?.tipCheckBoxData
            // The tracked value is read from the bound data's isChecked, not from the isChecked
            // argument.
            ZTipsSnippetDataType1.fireAnalyticsTracking(
                tipCheckBoxData?.trackingData, tipCheckBoxData?.isChecked, null
            )
        }
    }

    init {
        resetButton.setOnClickListener {
            val rightButtonData = data?.rightButtonData
            interaction?.onTipsSnippetType1ResetClick(rightButtonData)
            ZTipsSnippetDataType1.fireAnalyticsTracking(
                rightButtonData?.trackingDataList,
                rightButtonData?.text,
                rightButtonData?.identificationData?.id
            )
        }
    }

    override fun setData(data: ZTipsSnippetDataType1?) {
        // Null data is ignored and leaves the previous bind on screen.
        data ?: return
        this.data = data
        ViewUtils.setTextData(title, data.titleData)
        ViewUtils.setTextData(subtitle1, data.subtitleData)
        ViewUtils.setTextData(subtitle2, data.subtitle2Data)
        ViewUtils.setTextData(total, data.rightTitleData)

        data.rightButtonData?.let { rightButtonData ->
            resetButtonContainer.visibility = View.VISIBLE
            resetButton.setButtonData(rightButtonData)
        } ?: run { resetButtonContainer.visibility = View.INVISIBLE }

        // Each colour falls back to the view's current value when the state or its colour is null,
        // so a missing colour keeps whatever the view already had.
        tipOptionsView.defaultBgColor =
            data.unSelectedState?.bgColor ?: tipOptionsView.defaultBgColor
        tipOptionsView.defaultBorderColor =
            data.unSelectedState?.borderColor ?: tipOptionsView.defaultBorderColor
        tipOptionsView.selectedBgColor =
            data.selectedState?.bgColor ?: tipOptionsView.selectedBgColor
        tipOptionsView.selectedBgBorderColour =
            data.selectedState?.borderColor ?: tipOptionsView.selectedBgBorderColour

        data.pillButtons?.let { pills ->
            pills.forEach { it.currency = data.currency }
            TipOptionViewHolder.setTipOptions(tipOptionsView, pills, data.disableDeselect ?: false)
        }

        tipOptionsView.listener = TipsSnippetType1Listener(this, data)

        data.tipCheckBoxData?.let { tipCheckBoxData ->
            shouldApplyAlwaysTitle.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            val titleData: ZTextData = ZTextData.create(
                type = 12,
                textData = tipCheckBoxData.title,
                colorRes = R.color.sushi_grey_600
            )
            ViewUtils.setTextData(shouldApplyAlwaysTitle, titleData)
            // The listener is detached before isChecked is set, so restoring state neither reports
            // a click nor fires tracking. A null isChecked shows as checked.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = tipCheckBoxData.isChecked ?: true
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
            shouldApplyAlwaysTitle.setOnClickListener {
                // performClick toggles the box, which notifies and tracks once through
                // checkedChangeListener; this handler then tracks again with the new checked
                // state.
                checkBox.performClick()
                ZTipsSnippetDataType1.fireAnalyticsTracking(
                    tipCheckBoxData.trackingData, checkBox.isChecked, null
                )
            }
        } ?: run {
            shouldApplyAlwaysTitle.visibility = View.GONE
            checkBox.visibility = View.GONE
        }

        // The shimmer shows only when startShimmer is exactly true.
        handleShimmer(data.startShimmer == true, shimmerPills)
    }

    fun handleShimmer(start: Boolean, pills: Boolean) {
        if (start) {
            shimmerView.visibility = View.VISIBLE
            // The shimmer overlay is created and started only after the shimmer view is laid out.
            ViewUtils.runWhenLaidOut(shimmerView) {
                UiViewUtils.createShimmerOverlay(shimmerView).start()
            }
            if (pills)
                tipOptionsView.shimmerOnPills()
        } else {
            shimmerView.visibility = View.GONE
            // Clearing the overlay removes the shimmer added by the start branch.
            shimmerView.overlay.clear()
        }
        shimmerPills = pills
    }
}
