/*
 * A white, rounded card row that shows one pinned location and hands every user action to a
 * PinnedViewInteraction. setData stores the item in currentData, reports an impression and colours
 * the icon, distance, title, subtitle and pin icon, turning each one grey when the item is shown
 * as disabled. The click handlers read currentData when the tap happens, so taps before the first
 * bind, or after setData(null), do nothing. A tap on the row can open the location. The edit
 * container and the pin icon open the same popup menu, whose entries lead to edit, share, unpin,
 * delete after confirmation, or extra actions that open bottom sheets.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class PinnedInnerLocationItemView constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * These stay null if the inflated layout lacks the id, and every later use goes through a safe
     * call.
     */
    private var locationTitle: ZTextView? = null
    private var locationSubtitle: ZTextView? = null
    private var pinnedEditContainer: FrameLayout? = null
    private var pinnedIcon: ZIconFontTextView? = null
    private var distanceTV: ZTextView? = null
    private var locationIcon: ZIconFontTextView? = null

    /**
     * setData reads this when it runs, so it must be set before binding for the impression
     * callback to fire.
     */
    var interaction: PinnedLocationView.PinnedViewInteraction? = null

    init {
        // Inflates with this view as the parent, so the layout's children are attached directly to
        // this LinearLayout.
        View.inflate(context, R.layout.pinned_item_location, this)
        locationTitle = findViewById(R.id.location_title)
        locationSubtitle = findViewById(R.id.location_subtitle)
        pinnedEditContainer = findViewById(R.id.pinned_edit_container)
        pinnedIcon = findViewById(R.id.pinnedEdit)
        distanceTV = findViewById(R.id.distance)
        locationIcon = findViewById(R.id.icon)

        val background = ContextCompat.getColor(context, R.color.sushi_white)
        // The card's corner radius is sushi_spacing_base and its fill is sushi_white.
        ViewUtils2.setRoundedBackground(
            context.resources.getDimension(R.dimen.sushi_spacing_base),
            background,
            this
        )

        // Children may draw outside this view's padding and bounds.
        clipToPadding = false
        clipChildren = false

        // Sets full width and a fixed height of size_100 pixels; a parent that adds this view with
        // its own params replaces these.
        layoutParams = ConstraintLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelOffset(R.dimen.size_100)
        )
        
        setOnClickListener { onLocationClick(it) }
        pinnedEditContainer?.setOnClickListener { onEditContainerClick(it) }
        pinnedIcon?.setOnClickListener { onPinnedIconClick(it) }
    }

    /**
     * The view argument is never read. Example: an item that has a location and an identifier but
     * neither delivers nor is shown disabled ignores the tap.
     */
    private fun onLocationClick(v: View) {
        currentData?.let {
            if (it.zomatoLocation != null && it.identifier != null &&
                (it.delivers || it.shouldShowPinnedAddressDisabled())) {
                interaction?.onPinLocationClick(it)
            }
        }
    }

    private fun onEditContainerClick(v: View) {
        currentData?.let { showOptionsMenu(v, it) }
    }

    private fun onPinnedIconClick(v: View) {
        currentData?.let { showOptionsMenu(v, it) }
    }

    /**
     * Both entry points pass the view that was tapped, so the popup anchors at the container or at
     * the icon.
     */
    private fun showOptionsMenu(view: View, data: LocationItemData) {
        // A null location also counts as an address here, because null != 0.
        val isAddress = data.zomatoLocation?.addressId != 0
        val popupMenu = PopupMenu(context, view, Gravity.END)
        popupMenu.inflate(R.menu.pinned_address_options)
        // Extra entries come after the inflated ones, and each takes its index in actionsList as
        // its item id, so the first extra action has id 0.
        data.actionsList?.let { actions ->
            val menu = popupMenu.menu
            for (i in actions.indices) {
                val actionData = ListUtils2.getItemSafely(i, actions)
                menu.add(Menu.NONE, i, Menu.NONE, actionData?.text)
            }
        }
        
        popupMenu.setOnMenuItemClickListener { item ->
            val itemId = item.itemId
            when (itemId) {
                R.id.action_edit -> interaction?.onPinEditButtonClicked(data)
                R.id.action_share -> interaction?.onPinShareButtonClicked(data)
                R.id.action_unpin -> interaction?.updatePinUnpinState(data)
                // Deletion happens only on the positive button; the negative button cancels the
                // dialog without any callback.
                R.id.action_delete -> {
                    ZCustomDialog.ZCustomDialogBuilder(context).apply {
                        messageText = ResourceUtils.getString(if (isAddress) R.string.address_delete_ask else R.string.location_delete_ask)
                        positiveText = ResourceUtils.getString(R.string.yes)
                        negativeText = ResourceUtils.getString(R.string.no)
                        buttonListener = object : ZCustomDialog.DialogButtonListener {
                            override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
                                zCustomDialog.dismiss()
                                interaction?.onPinDeleteButtonClicked(data)
                            }
                            override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
                                zCustomDialog.cancel()
                            }
                        }
                    }.show().setCancelable(true)
                }
                else -> {
                    // Extra action items use their index in actionsList as item id
                    data.actionsList?.let { actions ->
                        if (itemId < actions.size) {
                            startUserAddressAction(ListUtils2.getItemSafely(itemId, actions))
                        }
                    }
                }
            }
            // Reports the click to the popup menu as not consumed.
            false
        }
        popupMenu.show()
    }

    /**
     * Only an action whose clickAction carries GenericBottomSheetData reaches
     * onDeliveryInstructionsClicked; a null action or any other data type is dropped without a
     * callback.
     */
    private fun startUserAddressAction(actionButton: ButtonData?) {
        var dialogData: GenericBottomSheetData? = null
        actionButton?.clickAction?.actionData?.let {
            if (it is GenericBottomSheetData) {
                dialogData = it
            }
        }
        dialogData?.let { interaction?.onDeliveryInstructionsClicked(it) }
    }

    /**
     * The last item bound, read by every click handler; setData overwrites it, even with null.
     */
    var currentData: LocationItemData? = null

    fun setData(data: LocationItemData?) {
        // This is assigned before the null check, so setData(null) clears the row's actions while
        // its old text stays on screen.
        currentData = data
        data ?: return
        
        val interaction = this.interaction
        // This fires on every non-null bind, so binding the same item again reports the impression
        // again.
        interaction?.onPinSectionImpression(data)

        locationIcon?.apply {
            var iconCode = data.icon?.code
            // A null or empty code falls back to the generic location glyph.
            if (iconCode.isNullOrEmpty()) {
                 iconCode = resources.getString(R.string.icon_font_location)
            }
            text = iconCode
            
            val color = if (data.shouldShowPinnedAddressDisabled()) {
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            } else {
                ContextCompat.getColor(context, R.color.sushi_grey_700)
            }
            setTextColor(color)
        }

        distanceTV?.apply {
            // The distance is hidden when it is null or empty, and shown otherwise.
            visibility = if (data.distance.isNullOrEmpty()) GONE else VISIBLE
            text = data.distance
            val color = if (data.shouldShowPinnedAddressDisabled()) {
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            } else {
                ContextCompat.getColor(context, R.color.sushi_grey_700)
            }
            setTextColor(color)
        }

        locationTitle?.apply {
            text = data.title
             // Disabled takes precedence: a disabled item that delivers is still grey_400.
             // Otherwise, delivering items use the theme's primary text colour and the rest use
             // the secondary colour.
             val textColor = if (data.shouldShowPinnedAddressDisabled()) {
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            } else if (data.delivers) {
                ThemeUtils.getColorFromAttr(android.R.attr.textColorPrimary, context)
            } else {
                ThemeUtils.getColorFromAttr(android.R.attr.textColorSecondary, context)
            }
            setTextColor(textColor)
        }
        
        locationSubtitle?.apply {
            visibility = if (data.subTitle.isNullOrEmpty()) GONE else VISIBLE
            text = data.subTitle
            val textColor = if (data.shouldShowPinnedAddressDisabled()) {
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            } else {
                ThemeUtils.getColorFromAttr(android.R.attr.textColorSecondary, context)
            }
            setTextColor(textColor)
        }
        
        val isAddress = data.zomatoLocation?.addressId != 0
        // The same addressId rule as the menu picks the spoken label for both the container and
        // the pin icon.
        val accessibilityResId = if (isAddress) R.string.accessibility_location_address_action else R.string.accessibility_location_saved_action
        
        pinnedEditContainer?.contentDescription = ResourceUtils.getString(accessibilityResId)
        pinnedIcon?.apply {
             val iconColor = if (data.shouldShowPinnedAddressDisabled()) {
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            } else {
                ContextCompat.getColor(context, R.color.sushi_red_500)
            }
            setTextColor(iconColor)
            contentDescription = ResourceUtils.getString(accessibilityResId)
            
            // The stroked background is rebuilt on every bind from white, two grey shades and the
            // size_100 dimension.
            ViewUtils2.setBackgroundWithStroke(
                this, 
                ResourceUtils.getColor(R.color.sushi_white), 
                ResourceUtils.getDimension(R.dimen.size_100), 
                ResourceUtils.getColor(R.color.sushi_grey_200), 
                ResourceUtils.getColor(R.color.sushi_grey_300)
            )
        }
    }

    companion object {
        /** A tap on the whole row, reached through a shared click dispatcher: same as the row's own click. */
        fun handleItemClick(view: PinnedInnerLocationItemView, v: View?) {
            // onLocationClick ignores its view argument, so a null v only falls back to the row to
            // fill the non-null parameter.
            view.onLocationClick(v ?: view)
        }
    }
}
