/*
 * Binds one notification category: a header with a title, a subtitle and an optional enable-all
 * switch, followed by one inflated row per toggle item. Each row has an optional icon, a name, a
 * switch and a separator. setData rebuilds every row from scratch on each bind. User changes go to
 * the optional NotificationPrefsActions passed to the constructor: header clicks call
 * onEnableAllToggled, and row switch changes go through ToggleCheckedListener to onToggleChanged.
 * When no interaction is given, the switches still flip but report nothing.
 */
package com.application.zomato.notification

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.application.zomato.notification.data.NotificationPrefsCategoryData
import com.application.zomato.notification.data.NotificationToggleItem
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZSwitch
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class NotificationCategoryView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: NotificationPrefsActions? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<NotificationPrefsCategoryData> {

    val headerSwitch: ZSwitch
    val rootLayout: LinearLayout
    val subtitleView: ZTextView
    val titleView: ZTextView

    init
    {
        View.inflate(context, R.layout.layout_notification_category_item, this)
        headerSwitch = this.findViewById(R.id.enable_all_icon)
        rootLayout = this.findViewById(R.id.root_layout)
        subtitleView = this.findViewById(R.id.subtitile)
        titleView = this.findViewById(R.id.title)
        // Applies a state-driven scale animation to the whole category view.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    /**
     * Null data returns early and leaves whatever was bound before on screen.
     */
    override fun setData(data: NotificationPrefsCategoryData?) {
        if(data == null)
            return
        // The switch is shown only when a header toggle
        // exists.
        headerSwitch.setVisibility(if(data.headerToggle == null) View.GONE else View.VISIBLE)
        // The header switch is checked only when isSelected is exactly true. A null toggle or a
        // null isSelected leaves it unchecked.
        var isHeaderToggledSelected = false
        run {
            val toggleData: ToggleData ?= data.headerToggle
            if (toggleData != null) {
                if (toggleData.isSelected == true) {
                    isHeaderToggledSelected = true
                }
            }
            headerSwitch.isChecked = isHeaderToggledSelected
        }
        // A click listener, unlike a checked-change listener, is not called by the isChecked
        // assignment above, so binding never reports to interaction.
        headerSwitch.setOnClickListener {
            val isChecked: Boolean = if (headerSwitch.isChecked) {
                true
            } else {
                false
            }
            interaction?.onEnableAllToggled(isChecked)
        }

        ViewUtils2.bindTextOrHide(titleView, ZTextData.create(26, data.titleData))
        ViewUtils2.bindTextOrHide(subtitleView, ZTextData.create(13, data.subtitleData))


        // viewCount is null when toggleItems is null. It is used only to find the last row for the
        // separator.
        var viewCount = data.toggleItems?.size
        // Clears rows from any earlier bind, so binding the same view again does not append
        // duplicates. With null toggleItems the category ends up with no rows.
        rootLayout.removeAllViews()
        data.toggleItems?.forEachIndexed { index, element ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_notification_item, null,
                false)
            // The row is inflated without a parent, so attributes on the layout's root are
            // ignored, and addView gives it default LinearLayout params.
            rootLayout.addView(view)
            val imageView = view.findViewById<ZImageView>(R.id.icon)
            val itemName = view.findViewById<ZTextView>(R.id.toggle_item_name)
            val toggleSwitch = view.findViewById<ZSwitch>(R.id.enable_icon)
            val separator = view.findViewById<NitroZSeparator>(R.id.line_separator)
            // Without a leftImage the icon is GONE, so it takes no space in the row.
            element.leftImage?.let {
                ViewUtils2.loadImageWithAspect(imageView, it)
                imageView.visibility = View.VISIBLE
            } ?: run {
                imageView.visibility = View.GONE
            }

            ViewUtils2.bindTextOrHide(itemName, ZTextData.create(24, element.title))

            var isSelected = false
            // Rows with no toggleData hide their switch. The switch still gets a listener, but
            // that listener sends nothing because there is no id.
            toggleSwitch.visibility = if (element.toggleData == null) View.GONE else View.VISIBLE
            element.toggleData?.let {
                isSelected = it.isSelected == true
            }
            toggleSwitch.isChecked = isSelected
            // Only the value 1 disables the switch. Any other value, or null, leaves it enabled.
            var isDisabled = false
            element.toggleData?.let {
                isDisabled = it.isActionDisabled == 1
            }
            toggleSwitch.setEnabled(!isDisabled)
            // Half alpha marks a disabled switch.
            toggleSwitch.setAlpha(if(isDisabled) 0.5f else 1f)
            // The listener is attached after isChecked is set, so setting the initial state does
            // not call onToggleChanged.
            toggleSwitch.setOnCheckedChangeListener(ToggleCheckedListener(element, this))
            // For example, with 3 items the row at index 2 hides its separator, and the rows at
            // indices 0 and 1 show theirs.
            separator.setVisibility( if (viewCount != null && index == viewCount!! - 1) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Per-row listener. It reads categoryView.interaction each time the row changes, not when the
     * listener is created.
     */
    class ToggleCheckedListener(private val item: NotificationToggleItem, private val categoryView: NotificationCategoryView) : CompoundButton.OnCheckedChangeListener
    {

        override fun onCheckedChanged(switchCompat: CompoundButton, isChecked: Boolean)
        {
            // A toggle without an id reports nothing. Otherwise the new checked state is passed
            // through unchanged.
            val selectedId = item.toggleData?.id
            if (selectedId != null) {
                if (isChecked)
                    categoryView.interaction?.onToggleChanged(selectedId, true)
                else
                    categoryView.interaction?.onToggleChanged(selectedId, false)
            }
    }
}
}
