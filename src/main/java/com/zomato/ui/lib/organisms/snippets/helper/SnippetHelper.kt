/*
 * Binds toggle-style buttons and their Lottie views for snippets, and keeps the toggle data, the
 * view state and click tracking in step. bindToggleButton is the entry point: it picks styling by
 * toggleType and, for bookmarks, wires click listeners to either an icon button or a Lottie view.
 * handleToggleClick and toggleSelection flip isSelected on the shared data first, then track the
 * click and notify the interaction handler. On the Lottie path, bindLottieState registers a
 * listener that writes currentAnimationState, and updateAnimationForToggle later reads it to
 * choose between playing forward and resetting. bindLottieState must therefore run before that
 * state is relied on.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData

/**
 * Holds no state of its own: every method works only on the data objects and views passed in.
 */
object SnippetHelper {

    /**
     * Updates the Lottie animation based on the selection state.
     *
     * @param toggleButtonDataHandler The data handler containing toggle state information
     * @param view The Lottie animation view to update
     * @param isSelected Whether the toggle is selected
     */
    fun updateAnimationForToggle(
        toggleButtonDataHandler: NonClickableCardData,
        view: ZLottieAnimationView?,
        isSelected: Boolean
    ) {
        // Plays forward only from state 0 and resets only from a nonzero state, so repeated binds
        // with an unchanged selection do nothing. Example: state 2 with isSelected true skips;
        // state 3, which is set on start, with isSelected false resets.
        if (isSelected) {
            if (toggleButtonDataHandler.currentAnimationState == 0) {
                playToggleAnimation(view, true)
            }
        } else {
            if (toggleButtonDataHandler.currentAnimationState != 0) {
                playToggleAnimation(view, false)
            }
        }
    }

    /**
     * Toggles the selection state and notifies the interaction handler.
     *
     * @param toggleButtonData The toggle button data
     * @param interactionHandler Optional interaction handler
     * @param sourceId Identifier for the snippet source
     */
    fun toggleSelection(toggleButtonData: ToggleButtonData,
                        interactionHandler: SnippetInteraction2?,
                        sourceId: String?) {
        // The flip happens first, so the tracked value and the handler both see the new state:
        // false becomes true and the map records 1.
        toggleButtonData.isSelected = !toggleButtonData.isSelected
        val map =
            LinkedHashMap<String, Any>().apply {
                AtomicLibGlobals.provider?.let { provider ->
                    put(
                        provider.getSelectedTrackingKey(),
                        if (toggleButtonData.isSelected) 1 else 0
                    )
                }
            }
        // Both the key and the tracker come from AtomicLibGlobals.provider. When it is null, no click is tracked, but
        // the handler is still notified.
        AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
            UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, toggleButtonData, map)
        }
        // A null sourceId is passed on as an empty string.
        interactionHandler?.onToggleInteracted(toggleButtonData, sourceId ?: "")
    }

    /**
     * Handles toggle button click logic.
     *
     * @param button The button that was clicked
     * @param data The toggle button data
     * @param interactionHandler Optional interaction handler
     * @param sourceId Identifier for the snippet source
     * @param rightToggleLottieView Optional lottie view for animation
     */
    fun handleToggleClick(
        button: ZButton,
        data: ToggleButtonData,
        interactionHandler: SnippetInteraction2?,
        sourceId: String,
        rightToggleLottieView: ZLottieAnimationView?
    ) {
        // The Lottie path is taken only when selecting (isSelected is still false here), a Lottie
        // view is given and animationData is set. Deselecting, or any missing piece, falls back to
        // the provider's onToggleButtonClick on the button.
        if (!data.isSelected && rightToggleLottieView != null && data.animationData != null) {
            rightToggleLottieView.visibility = View.VISIBLE
            val url = data.animationData?.url
            // A match with this one address uses the bundled raw bookmark resource, and any other
            // non-null URL is loaded by Lottie from that URL. A null URL plays whatever
            // composition the view already has.
            if (url == "https://assets.example/data/file_assets/bookmark_animation.json") {
                rightToggleLottieView.setAnimation(R.raw.bookmark)
            } else if (url != null) {
                rightToggleLottieView.setAnimationFromUrl(url)
            }
            rightToggleLottieView.playAnimation()
        } else {
            AtomicLibGlobals.provider?.onToggleButtonClick(button)
        }
        // Toggle selection
        data.isSelected = !data.isSelected

        // Track the action
        val map =
            LinkedHashMap<String, Any>().apply {
                // The tracked value reflects the state after the flip: 1 if now selected, 0
                // otherwise, stored under the provider's tracking key.
                AtomicLibGlobals.provider?.let { provider ->
                    put(
                        provider.getSelectedTrackingKey(),
                        if (data.isSelected) 1 else 0
                    )
                }
            }
        // Tracking needs both a provider and its trackingProvider, but the handler below is
        // notified either way.
        AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
            UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, data, map)
        }

        // Notify the interaction handler
        interactionHandler?.onToggleInteracted(data, sourceId)
    }

    /**
     * Selecting posts a MultiActionRunnable to the view's message queue, so it runs later on the
     * UI thread. Deselecting stops the Lottie playback, rewinds it to the first frame and plays a
     * scale pulse. A null view makes both branches no-ops.
     */
    fun playToggleAnimation(view: ZLottieAnimationView?, isSelect: Boolean) {
        if (isSelect) {
            view?.post(MultiActionRunnable(view, 21))
        } else {
            // Cancelling fires onAnimationCancel on any listener added by bindLottieState, which
            // sets currentAnimationState back to 0.
            view?.cancelAnimation()
            view?.progress = 0.0f
            view?.run {
                val scaleAnimatorSet = AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                }
                // Both axes scale together over 500 ms from 1.0 down to 0.75 and back to 1.0,
                // eased in and out.
                scaleAnimatorSet.playTogether(
                    AnimatorUtil.animateScaleX(
                        view,
                        500L,
                        1.0f,
                        0.75f,
                        1.0f
                    ),
                    AnimatorUtil.animateScaleY(
                        view,
                        500L,
                        1.0f,
                        0.75f,
                        1.0f
                    )
                )
                scaleAnimatorSet.start()
            }
        }
    }




    /**
     * Configures a bindButtonData with the given data.
     *
     * @param bindButtonData The button to configure
     * @param data The button data
     * @param prefixIconCode Optional prefix icon code override
     * @param textSizeDimensionOffsets Optional text size in px (first element) in place of textsize 500
     */
    fun bindButtonData(
        bindButtonData: ZButton,
        data: ButtonData,
        prefixIconCode: String? = null,
        textGradientColors: FloatArray? = null,
        textSizeDimensionOffsets: FloatArray? = null
    ) {
        // Text color falls back to the secondary text color when data.color yields none.
        val context = bindButtonData.context
        val textColorInt =
            ViewUtils2.getColorFromData(context, data.color)
                ?: ViewUtils2.getSecondaryTextColor(context)
        val originalText = data.text
        val originalPrefix = data.prefixIcon
        val originalSuffix = data.suffixIcon

        // Text and icons are cleared so ZButton.applyData sets only the rest of the styling. They
        // are then restored, leaving the caller's data unchanged, and setButtonTextWithDefaults
        // writes them once, with any overrides.
        data.text = null
        data.prefixIcon = null
        data.suffixIcon = null
        ZButton.applyData(bindButtonData, data)

        data.text = originalText
        data.prefixIcon = originalPrefix
        data.suffixIcon = originalSuffix

        bindButtonData.visibility = View.VISIBLE
        // A given prefixIconCode wins over data's prefix icon. Text size is the first entry of
        // textSizeDimensionOffsets in pixels, or sushi_textsize_500 converted to pixels when the
        // array is null or empty.
        ViewUtils2.setButtonTextWithDefaults(
            bindButtonData,
            originalText,
            textColorInt,
            data.suffixIcon?.code,
            prefixIconCode ?: data.prefixIcon?.code,
            textSizeDimensionOffsets?.firstOrNull() ?: ViewUtils2.dimenToPixels(R.dimen.sushi_textsize_500, context).toFloat(),
            textGradientColors = textGradientColors
        )
    }

    /**
     * Binds the Lottie view state based on the data provided.
     *
     * @param rightToggleLottieView The Lottie view to bind
     * @param data The data containing toggle button data
     */
    fun bindLottieState(
        rightToggleLottieView: ZLottieAnimationView?,
        data: NonClickableCardData?
    ) {
        // A null data hides the view and adds no listener.
        if (data != null) {
            // The listener keeps data.currentAnimationState in step with playback: 3 on start, 2
            // on end and 0 on cancel, while repeats leave it alone. updateAnimationForToggle reads
            // this value.
            rightToggleLottieView?.addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // No-op
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        data.currentAnimationState = 2
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        data.currentAnimationState = 0
                    }

                    override fun onAnimationStart(animation: Animator) {
                        data.currentAnimationState = 3
                    }
                }
            )
            // Pausing first stops any running playback before the progress is forced to match the
            // selection below.
            rightToggleLottieView?.pauseAnimation()
            // The view is shown only when the card carries a right toggle button.
            rightToggleLottieView?.visibility = if (data.rightToggleButton != null) View.VISIBLE else View.GONE

            // A selected toggle shows the last frame (progress 1) with state 2, matching a
            // finished play. Otherwise it shows the first frame with state 0, so the next select
            // plays forward.
            if (data.rightToggleButton?.isSelected == true) {
                rightToggleLottieView?.progress = 1.0f
                data.currentAnimationState = 2

            } else {
                rightToggleLottieView?.progress = 0.0f
                data.currentAnimationState = 0
            }
        } else {
            rightToggleLottieView?.visibility = View.GONE
        }
    }

    /**
     * Applies the appropriate bookmark icon based on selection state.
     *
     * @param type The type of toggle (e.g., dish_bookmark, bookmark)
     * @param rightToggleButton The button to apply the icon to
     * @param isSelected The selection state
     * @param selectedBgColor Optional selected background color
     * @param unselectedBgColor Optional unselected background color
     */
    fun applyBookmarkIcon(
        type: String?,
        rightToggleButton: ZButton?,
        isSelected: Boolean,
        selectedBgColor: Int?,
        unselectedBgColor: Int?
    ) {
        // A null button, or any type other than the two bookmark types, leaves the button
        // untouched.
        if (rightToggleButton != null) {
            when (type) {
                "dish_bookmark", "bookmark" -> {
                    // Selected shows the filled heart icon and unselected the thick outline heart.
                    // Each uses its passed color, or themeColor500 from the theme when that color
                    // is null.
                    if (isSelected) {
                        IconWidgetUtils.IconBinder.setIcon(
                            rightToggleButton,
                            rightToggleButton,
                            rightToggleButton.context.getString(R.string.icon_font_heart)
                        )
                        if (selectedBgColor != null) {
                            rightToggleButton.setButtonColor(selectedBgColor)
                        } else {
                            rightToggleButton.setButtonColor(
                                ThemeUtils.getColorFromAttr(
                                    R.attr.themeColor500,
                                    rightToggleButton.context
                                )
                            )
                        }
                    } else {
                        IconWidgetUtils.IconBinder.setIcon(
                            rightToggleButton,
                            rightToggleButton,
                            rightToggleButton.context.getString(R.string.icon_font_heart_line_thick)
                        )
                        if (unselectedBgColor != null) {
                            rightToggleButton.setButtonColor(unselectedBgColor)
                        } else {
                            rightToggleButton.setButtonColor(
                                ThemeUtils.getColorFromAttr(
                                    R.attr.themeColor500,
                                    rightToggleButton.context
                                )
                            )
                        }
                    }
                    // Icon-to-text padding is set to dimen_0 in both states.
                    rightToggleButton.compoundDrawablePadding =
                        ViewUtils2.dimenToPixels(R.dimen.dimen_0, rightToggleButton.context)
                }
                else -> { /* No special processing */ }
            }
        }
    }

    /**
     * Binds the toggle button data to a bookmark.
     *
     * @param bindToggleButton The button to configure
     * @param data The toggle button data
     * @param interactionHandler Optional interaction handler
     * @param sourceId Identifier for the snippet source
     * @param lottieRightToggle The Lottie view for the toggle animation
     * @param selectedBgColor Optional selected background color
     * @param unselectedBgColor Optional unselected background color
     */
    fun bindToggleButton(
        bindToggleButton: ZButton?,
        data: ToggleButtonData?,
        interactionHandler: SnippetInteraction2? = null,
        sourceId: String? = "",
        lottieRightToggle: ZLottieAnimationView? = null,
        rightToggleButton: View? = null,
        selectedBgColor: Int? = null,
        unselectedBgColor: Int? = null,
        isNotAppInstalled: Boolean? = false,
        type: ZV2ImageTextSnippetDataType16? = null,
        textSize: Int? = null
    ) {
        // A null button makes the call a no-op, and a null data hides the button. Every branch
        // with further code returns, so nothing runs after the when.
        if (bindToggleButton != null) {
            if (data == null) {
                bindToggleButton.visibility = View.GONE
                return
            }
            // Hidden here; within this method only bindLottieState, on the bookmark path with type
            // set, can show it again.
            lottieRightToggle?.visibility = View.GONE
            bindToggleButton.visibility = View.VISIBLE
            // textSize is in pixels and is applied before the branch styling; the bookmark icon
            // path then replaces it with its own size.
            textSize?.let { bindToggleButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }

            when (data.toggleType) {
                "like" -> {
                    // Only the prefix icon differs by state: a filled thumb when selected and an
                    // outline one otherwise, passed as the override to bindButtonData.
                    val string =
                        if (data.isSelected) {
                            bindToggleButton.context.getString(R.string.icon_font_thumb_up_fill)
                        } else {
                            bindToggleButton.context.getString(R.string.icon_font_thumb_up_1)
                        }
                    bindButtonData(bindToggleButton, data, string)
                    return
                }
                "vote" -> {
                    // The branch writes text, type and colors into data itself, so the model keeps
                    // the styled state. Enabled uses red and also changes the prefix icon code,
                    // while disabled uses grey and leaves the icon alone. Text comes from the
                    // provider and is null without one.
                    if (data.isEnabled) {
                        if (data.isSelected) {
                            data.text = AtomicLibGlobals.provider?.getVotedText()
                            data.type = "solid"
                            data.color = ColorData("white")
                            data.bgColor = ColorData("red", "500")
                            data.prefixIcon?._code = "e954"
                        } else {
                            data.text =
                                AtomicLibGlobals.provider?.getVoteText()
                            data.type = "outline"
                            data.color = ColorData("red", "500")
                            data.bgColor = ColorData("red", "500")
                            data.prefixIcon?._code = "e889"

                        }
                    } else {
                        if (data.isSelected) {
                            data.text = AtomicLibGlobals.provider?.getVotedText()
                            data.type = "solid"
                            data.color = ColorData("white")
                            data.bgColor = ColorData("grey", "300")
                        } else {
                            data.text = AtomicLibGlobals.provider?.getVoteText()
                            data.type = "outline"
                            data.color = ColorData("grey", "300")
                            data.bgColor = ColorData("grey", "300")
                        }
                    }
                    // This applyData overload also receives the spacing_between_3dp dimension
                    // resource.
                    bindToggleButton.applyData(
                        data,
                        R.dimen.spacing_between_3dp
                    )
                    return
                }
                "notify_me" -> {
                    // notify_me is never shown through this method.
                    bindToggleButton.visibility = View.GONE
                    return
                }
                "follow" -> {
                    // As with vote, data itself is restyled. Unselected gets outline red with the
                    // follow text; selected gets solid red with white text and the following text.
                    if (!data.isSelected) {
                        data.text = AtomicLibGlobals.provider?.getFollowText()
                        data.type = "outline"
                        data.color = ColorData("red", "500")
                        data.bgColor = ColorData("red", "500")
                    } else {
                        data.text = AtomicLibGlobals.provider?.getFollowingText()
                        data.type = "solid"
                        data.color = ColorData("white")
                        data.bgColor = ColorData("red", "500")
                    }
                    ZButton.applyData(bindToggleButton, data)
                    return
                }
                "dish_bookmark", "bookmark" -> {
                    // A null type binds the icon button. A non-null type hides both buttons and
                    // uses the Lottie view instead, with type as the card data whose
                    // currentAnimationState tracks playback.
                    if (type == null) {
                        bindToggleButton.visibility = View.VISIBLE
                        rightToggleButton?.visibility = View.VISIBLE
                        lottieRightToggle?.visibility = View.GONE

                        val context = bindToggleButton.context
                        // A null button dimension is treated as 0.
                        val dimenValue = bindToggleButton.getButtonDimension()?:0
                        val size = Point()
                        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // size.x is the real display width in pixels, and is810x1080 is true only
                        // when it is above 1080.
                        wm.defaultDisplay?.getRealSize(size)
                        val is810x1080 = size.x > 1080
                        bindToggleButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                            when (dimenValue) {
                                0 -> {
                                    if (is810x1080 && isNotAppInstalled == true) {
                                        ViewUtils2.dimenToPixels(R.dimen.size_8, context)
                                    } else if (is810x1080 && isNotAppInstalled == false) {
                                        ViewUtils2.dimenToPixels(R.dimen.size_4, context)
                                    } else {
                                        ViewUtils2.dimenToPixels(R.dimen.dimen_12, context)
                                    }
                                }
                                2 -> {
                                    if (is810x1080) {
                                        ViewUtils2.dimenToPixels(R.dimen.size_4, context)
                                    } else {
                                        ViewUtils2.dimenToPixels(R.dimen.size_6, context)
                                    }
                                }
                                else -> {
                                    if (is810x1080) {
                                        ViewUtils2.dimenToPixels(R.dimen.size_5, context)
                                    } else {
                                        ViewUtils2.dimenToPixels(R.dimen.size_8, context)
                                    }
                                }
                            }.toFloat()
                        )
                        bindToggleButton.setButtonColor(
                            ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
                        )
                        bindToggleButton.visibility = View.VISIBLE
                        // Explicit selected and unselected colors win over the colors in data.
                        // Where neither yields a color, applyBookmarkIcon falls back to
                        // themeColor500.
                        applyBookmarkIcon(
                            data.toggleType ?: "",
                            bindToggleButton,
                            data.isSelected,
                            selectedBgColor ?: ViewUtils2.getColorFromData(context, data.selectedBgColor),
                            unselectedBgColor ?: ViewUtils2.getColorFromData(context, data.unselectedBgColor)
                        )
                        // This must be set for handleToggleClick to take its Lottie path. When AtomicLibGlobals.provider
                        // is null, it stays null and clicks use the plain button path.
                        data.animationData = AtomicLibGlobals.provider?.getBookmarkAnimationData()
                        lottieRightToggle?.addAnimatorListener(
                            LottieSwapAnimatorListener(bindToggleButton, lottieRightToggle)
                        )
                        // The button and the separate rightToggleButton get different listener
                        // classes, built from the same data, handler, sourceId and Lottie view, so
                        // both act on one shared toggle state.
                        bindToggleButton.setOnClickListener(
                            ToggleButtonClickListener(
                                bindToggleButton,
                                data,
                                interactionHandler,
                                sourceId ?: "",
                                lottieRightToggle
                            )
                        )

                        rightToggleButton?.setOnClickListener(
                            ToggleButtonNoHapticClickListener(
                                bindToggleButton,
                                data,
                                interactionHandler,
                                sourceId ?: "",
                                lottieRightToggle
                            )
                        )
                    } else {
                        bindToggleButton.visibility = View.GONE
                        rightToggleButton?.visibility = View.GONE

                        // Loads the animation from the app assets by file name, before
                        // bindLottieState pauses it and sets its progress.
                        lottieRightToggle?.setAnimation("bookmark_lottie.json")

                        bindLottieState(lottieRightToggle, type)

                        // Clicks on the Lottie view go to RightToggleClickListener with the card
                        // data, not to the button listeners.
                        lottieRightToggle?.setOnClickListener(
                            RightToggleClickListener(
                                type,
                                interactionHandler,
                            )
                        )
                    }
                    return
                }
                "share" -> {
                    // share, like any unlisted type, binds as a plain button with data's own text
                    // and icons.
                    bindButtonData(bindToggleButton, data)
                    return
                }
                else -> {
                    bindButtonData(bindToggleButton, data)
                }
            }
        }
    }

    /**
     * Updates the state of a toggle button.
     *
     * @param button The button to update
     * @param isSelected The new selection state
     * @param type The type of toggle
     * @param selectedBgColor Optional selected background color
     * @param unselectedBgColor Optional unselected background color
     */
    fun updateToggleState(
        button: ZButton?,
        isSelected: Boolean,
        type: String,
        selectedBgColor: Int? = null,
        unselectedBgColor: Int? = null,
        lottieRightToggleLocal: ZLottieAnimationView? = null,
        data: ZV2ImageTextSnippetDataType16? = null
    ) {
        // With card data, only the Lottie animation is updated, and button, type and colors are
        // ignored. Without it, only the bookmark icon and color are applied.
        if (data != null) {
            updateAnimationForToggle(data, lottieRightToggleLocal, isSelected)
        } else {
            applyBookmarkIcon(type, button, isSelected, selectedBgColor, unselectedBgColor)
        }
    }
}
