package com.zomato.android.zcommons.search.goldtoggle

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.search.SearchLocationHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.createGradientDrawable
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toColorInt
import com.zomato.ui.lib.snippets.ZTriangle

class GoldToggleViewHolder(val itemView: View) {
    var isShifted: Boolean = false
    val goldSwitch: Switch = itemView.findViewById(R.id.gold_switch)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val titleView: ZTextView = itemView.findViewById(R.id.title)

    val toastContainer: LinearLayout = itemView.findViewById(R.id.toast_container)
    val toggleContainer: LinearLayout = itemView.findViewById(R.id.toggle_container_root)

    val toggleIcon: ZIconFontTextView = itemView.findViewById(R.id.toggle_icon)
    val triangleView: ZTriangle = itemView.findViewById(R.id.triangle_view)

    var fadeAnimator: ViewPropertyAnimator? = null
    var slideAnimator: ViewPropertyAnimator? = null
    var toggleData: ToggleData? = null
    var lastPageSource: String? = null
    var skipNextChange: Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun bind(data: ToggleData?, listener: CompoundButton.OnCheckedChangeListener) {
        if (data == null) {
            itemView.visibility = View.GONE
            return
        }
        toggleData = data
        // A null isSelected shows the switch as off; this assignment happens before the new
        // listener is attached, so it can reach only a listener left from an earlier bind.
        goldSwitch.isChecked = data.isSelected ?: false

        // Store the selected state in preferences when it differs
        if (BasePreferencesManager.getBoolean("gold_mode_status", false) != data.isSelected) {
            BasePreferencesManager.putBoolean("gold_mode_status", data.isSelected ?: false)
        }

        // The background, thumb, track and icon all read goldSwitch.isChecked, so they must run
        // after the switch is set above or they show the previous state.
        updateBackground(data)
        // The listener is replaced on every bind, so only the latest data and listener receive
        // changes.
        goldSwitch.setOnCheckedChangeListener(ToggleCheckedListener(data,listener,this))
        goldSwitch.contentDescription = data.accessibilityText?.text

        val uiConfig = data.uiConfig

        // -------------------------------------------------------------
        // STEP 1: Configure the Switch Thumb (The button sliding back and forth)
        // -------------------------------------------------------------
        val spacingExtra = itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) // Thumb size
        val white = ContextCompat.getColor(itemView.context, R.color.sushi_white) // Thumb fill
        val spacingPico = itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico) // Thumb border width
        val selectedTint = toColorInt(itemView.context, uiConfig?.switchTintColor)
        val unselectedTint = toColorInt(itemView.context, uiConfig?.unSelectedSwitchTintColor)

        val thumbDrawable = StateListDrawable().apply {
            val checkedThumb = createGradientDrawable(GradientDrawable.OVAL, spacingExtra, spacingExtra, selectedTint, spacingPico, white)
            val uncheckedThumb = createGradientDrawable(GradientDrawable.OVAL, spacingExtra, spacingExtra, unselectedTint, spacingPico, white)

            addState(intArrayOf(-android.R.attr.state_checked), uncheckedThumb)
            addState(intArrayOf(android.R.attr.state_checked), checkedThumb)
        }

        // Apply the state matching the current switch position
        thumbDrawable.state = intArrayOf(if (goldSwitch.isChecked) android.R.attr.state_checked else -android.R.attr.state_checked)
        goldSwitch.thumbDrawable = thumbDrawable

        // -------------------------------------------------------------
        // STEP 2: Configure the Track (The pill-shaped background behind the switch)
        // -------------------------------------------------------------
        val trackSize = itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        val cornerRadiusFull = itemView.resources.getDimensionPixelOffset(R.dimen.size_100).toFloat() // Rounded pill
        val uncheckedLight = ContextCompat.getColor(itemView.context, R.color.sushi_grey_300) // Track fill when off
        val uncheckedDark = ContextCompat.getColor(itemView.context, R.color.sushi_grey_100) // Track fill when on

        // Create a StateListDrawable to hold two different visual states (Checked vs Unchecked)
        val trackDrawable = StateListDrawable().apply {
            // --- STATE 1: OFF (Unchecked) ---
            val uncheckedOff = createGradientDrawable(
                GradientDrawable.RECTANGLE, trackSize, trackSize,
                backgroundColor = uncheckedLight,
                cornerRadius = cornerRadiusFull, // Makes it a pill shape
                )

            // --- STATE 2: ON (Checked) ---
            val uncheckedOn = createGradientDrawable(
                GradientDrawable.RECTANGLE, trackSize, trackSize,
                backgroundColor = uncheckedDark,
                cornerRadius = cornerRadiusFull       // Keep rounded corners
            )

            // Register the states:
            // When "switch_checked" is FALSE (-) -> Use Off Drawable
            addState(intArrayOf(-android.R.attr.state_checked), uncheckedOff)

            // When "switch_checked" is TRUE -> Use On Drawable
            addState(intArrayOf(android.R.attr.state_checked), uncheckedOn)
        }

        // Apply the state matching the current switch position
        trackDrawable.state = intArrayOf(if (goldSwitch.isChecked) android.R.attr.state_checked else -android.R.attr.state_checked)
        goldSwitch.trackDrawable = trackDrawable

        updateIcon(data)

        // -------------------------------------------------------------
        // STEP 3: Show or Hide the Toast (Tooltip)
        // -------------------------------------------------------------
        data.toast?.takeIf { it.tagText != null }?.let { toast ->
            // --- Show the toast UI elements with a fade-in animation ---
            toastContainer.animate()
                .alpha(1f)        // Fully visible
                .setDuration(500) // Animation length in ms

            triangleView.animate()
                .alpha(1f)
                .setDuration(500) // Animation length in ms

            toastContainer.visibility = View.VISIBLE
            triangleView.visibility = View.VISIBLE

            // --- Set the text for toast title ---
            setTextData(
                titleView, ZTextData.create(
                    33, toast.tagText,
                    textColor = R.color.sushi_white      // Set color to white
                )
            )

            // --- Set the text for toast subtitle ---
            setTextData(
                subtitleView, ZTextData.create(
                    11, toast.subtitle,
                    textColor = R.color.sushi_white      // Set color to white
                )
            )
            // Update the toast and triangle color
            toastContainer.setBackgroundColor(
                toColorInt(itemView.context, toast.tagColorData) ?: ResourceUtils.getColor(R.color.color_accent)
            )

            triangleView.setColor(
                toColorInt(itemView.context, toast.tagColorData) ?: ResourceUtils.getColor(R.color.color_accent)
            )
            // --- Configure the Toast Container Style ---
            // This gives the toast its rounded corners and border
            val cardRadius = getDimenPx(R.dimen.sushi_spacing_macro, itemView.context).toFloat()
            // This replaces the plain background colour set just above, so the rounded bordered
            // drawable is what finally shows.
            ViewUtils2.setCornerRadiiBackground(toastContainer,
                // Background color: Get from backend or default to accent color
                color = toColorInt(itemView.context, toast.tagColorData) ?: ResourceUtils.getColor(R.color.color_accent),

                // Corner radius: All corners use the same radius
                radii = floatArrayOf(
                    cardRadius, cardRadius, // Top-Left
                    cardRadius, cardRadius, // Top-Right
                    cardRadius, cardRadius, // Bottom-Right
                    cardRadius, cardRadius  // Bottom-Left
                ),

                // Border color: Currently transparent
                strokeColor = ResourceUtils.getColor(R.color.color_transparent),

                // Border thickness: Tiny spacing value
                strokeWidth = getDimenPx(R.dimen.sushi_spacing_femto, itemView.context)
            )

            // --- Automatically hide the toast after 9 seconds ---
            Handler().postDelayed(
                {
                    hideToast()
                },9000
            )
        } ?: hideToast() // If there is no toast data, make sure it's hidden
    }

    fun hideToast() {
        // Only alpha is animated; visibility stays VISIBLE, so the hidden toast still occupies its
        // layout space.
        toastContainer.animate()
            .alpha(0f)        // Fully transparent
            .setDuration(500) // Animation length in ms

        triangleView.animate()
            .alpha(0f)        // Fully transparent
            .setDuration(500) // Animation length in ms
    }

    /** If not shifted, do nothing */
    fun restoreTranslation() {
        // The flag makes the pair idempotent: repeated calls never stack animations, and restore
        // after raise always returns to exactly 0 translationY.
        if (!isShifted) return
        isShifted = false

        ObjectAnimator.ofFloat(itemView, "translationY", 0f).apply {
            duration = 300
            start()
        }
    }
    /** If already shifted, do nothing */
    fun raiseView() {
        // The lift is a negative translationY of size_48 in pixels, so the whole row moves up by
        // that amount and restoreTranslation animates it back to 0.
        if (isShifted) return
        isShifted = true

        val liftHeight = getDimenPx(R.dimen.size_48, itemView.context).toFloat()
        ObjectAnimator.ofFloat(itemView, "translationY", -liftHeight).apply {
            duration = 300
            start()
        }
    }

    fun updateBackground(data : ToggleData) {
        // -------------------------------------------------------------
        // Configure the toggle container background
        // -------------------------------------------------------------

        val largeRadius = getDimenPx(R.dimen.size_100, itemView.context).toFloat()

// Decide background color based on switch state
        val bgColor = if (goldSwitch.isChecked) {
            // Background falls back to white when selected and grey_900 when unselected if the
            // colour is absent or cannot be parsed.
            toColorInt(itemView.context, data.uiConfig?.selectedBgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
        } else {
            toColorInt(itemView.context, data.uiConfig?.unselectedBgColor) ?: ResourceUtils.getColor(R.color.sushi_grey_900)
        }

// Define the corner radius for all four corners - pass the float array
        val radii = floatArrayOf(
            largeRadius, largeRadius,
            largeRadius, largeRadius,
            largeRadius, largeRadius,
            largeRadius, largeRadius
        )

// Border color for the current state, falling back to the switch tint and then to pink
        val borderColor = toColorInt(
            itemView.context,
            if (goldSwitch.isChecked) data.uiConfig?.selectedBorderColor else data.uiConfig?.unselectedBorderColor
        ) ?: toColorInt(itemView.context, data.uiConfig?.switchTintColor) ?: ResourceUtils.getColor(R.color.sushi_pink_400)

// Convert border width to pixels
        val borderWidthPx = getDimenPx(R.dimen.sushi_spacing_pico, itemView.context)

        ViewUtils2.setCornerRadiiBackground(toggleContainer,
            color = bgColor,
            radii = radii,
            strokeColor = borderColor,
            strokeWidth = borderWidthPx
        )
    }

    /**
     *  - Load icon from backend (code + optional color).
     *  - Set click listener that toggles the switch.
     *  - Set content description for screen readers.
     */
    fun updateIcon(data : ToggleData) {
        // Tapping the icon flips the switch, which fires the checked listener set in bind just
        // like a direct tap on the switch.
        toggleIcon.setOnClickListener { goldSwitch.toggle() }
        toggleIcon.contentDescription = data.accessibilityText?.text
        // The icon depends on the state at bind time; it is updated here only, so a later toggle
        // keeps this icon unless bind or updateIcon runs again.
        val iconData = if (goldSwitch.isChecked) data.uiConfig?.selectedIcon else data.uiConfig?.unselectedIcon
        toggleIcon.text = iconData?.code
        // With no colour, or one that cannot be parsed, the icon keeps its previous text colour.
        iconData?.color?.let { color ->
            toColorInt(itemView.context, color)?.let { toggleIcon.setTextColor(it) }
        }
    }


    /**
     * Shows the toggle with a slide animation
     */
    fun show() {
        itemView.visibility = View.VISIBLE

        // Cancel any previous fade-out or slide animations
        fadeAnimator?.cancel()
        slideAnimator?.cancel()

        // Slide animation to bring toggle into view
        slideAnimator = itemView.animate()
            .translationX(0f)
            .setDuration(300)
            .also { it.start() }
    }

    /**
     * Hides the toggle, sliding it out by its width and removing it once the slide ends
     */
    fun hide() {
        fadeAnimator?.cancel()
        slideAnimator?.cancel()

        slideAnimator = itemView.animate()
            .translationX(itemView.width.toFloat())
            .setDuration(300)
            .withEndAction { itemView.visibility = View.GONE }
            .also { it.start() }
    }


    /**
     * Tracks when the switch state (ON/OFF) changes
     *
     * - Logs an analytics event with the switch state and the page it changed on
     * @param previousSearchId - the search ID before the change (if any)
     */
    fun trackStateChange(previousSearchId: String?, pageSource: String) {

        // Only track changes on the current page source
        if (pageSource == lastPageSource) {

            // Skip one change when requested
            if (skipNextChange) {
                // The flag is cleared before returning, so exactly one change is swallowed per
                // request and the next change is recorded normally.
                skipNextChange = false
                return
            }

            val isOn = goldSwitch.isChecked
            val sid = previousSearchId ?: ""
            val locationPostBody = SearchLocationHelper.getLocationPostBody()

            // Track to analytics/backend

            EventRecord.EventRecordBuilder().apply {
                eventName = "GoldToggleStateChanged"
                // The state is sent as "1" or "0"; null search id and location fields are sent as
                // empty strings, so every slot is always non-null.
                var1 = if (isOn) "1" else "0"
                var2 = pageSource
                var3 = sid
                var4 = locationPostBody.city ?: ""   // city
                var5 = locationPostBody.locality ?: ""
                var6 = locationPostBody.latitude ?: ""
                // Slots 1 to 6 are set through named properties and slots 7 and 8 through setSlot
                // with their index; the numbering must stay continuous.
                setVar(7, locationPostBody.longitude ?: "")
                setVar(8, locationPostBody.zipcode ?: "")
            }.build().let { Jumbo.logEvent(it) }
        }
    }
}
