/*
 * Renders a chat bubble with the owner's name and avatar, a timestamp, a reaction icon, a main
 * title and an optional panel of interactive children and action buttons. setData binds everything
 * from a ZiaBaseChatBubbleDataInterface and rebuilds the panel, choosing a view for each child by
 * its type and placing separators between children. Option taps and stepper changes come back
 * through the two listener interfaces this class implements. Taps are forwarded to the
 * ChildActionListener, while stepper deltas add up in stepperCount and enable the action buttons
 * once the total is positive. After a rebuild, the panel's width is corrected on a posted pass,
 * once layout has measured it.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.view.children
import com.application.zomato.R
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaCardNonInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * The listener goes to the base view and is also kept here, where it receives child taps through
 * onChildAction.
 */
open class ZiaBaseChatBubbleView @JvmOverloads constructor(
    val ctx: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val listener: ChildActionListener? = null

) : ChatBubbleBaseView(ctx, attrs, defStyleAttr, defStyleRes, listener),
    DataHolder<ZiaBaseChatBubbleDataInterface>,
    ChatSnippetButtonView.ChatSnippetButtonListener,
    ZiaMultiSelectOptionView.StepperCountListener {

    val bubbleBackground: ChatBubbleBackground
    val ownerName: ZTextView
    val ownerImage: ZRoundedImageView
    val mainTitle: ZTextView
    val timestamp: ZTextView
    val optionsContainer: LinearLayout
    @JvmField
    var data: ZiaBaseChatBubbleDataInterface? = null
    val reactionIcon: ZIconFontTextView
    
    /**
     * Running total of stepper deltas since the last setData, starting at DEFAULT_COUNT; the
     * action buttons are enabled only while it is above zero.
     */
    var stepperCount : Int = DEFAULT_COUNT

    /**
     * Builds a new full-width divider on every call, sushi_spacing_pico tall with size_12 above
     * and below. Each gap needs its own view because a view can have only one parent.
     */
    private fun getSeparator(): View {
        return (LinearLayout(ctx).apply {
                layoutParams = (LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_pico))).apply {
                    topMargin = ViewUtils2.getDimenPixels(R.dimen.size_12, ctx)
                    bottomMargin = ViewUtils2.getDimenPixels(R.dimen.size_12, ctx)
                }
                setBackgroundColor(androidx.core.content.ContextCompat.getColor(ctx, R.color.sushi_grey_200))
            })
    }

    /**
     * Marks the bubble as interacted before passing both the tapped child's data and this bubble's
     * data to the listener; with no listener, only the marking happens.
     */
    override fun onOptionSelected(data: ZiaInteractiveChildData) {
        ChatViewHelper.markInteracted(this)
        listener?.onChildAction(data,this.data)
    }

    fun updateOwnerImage() {
        // The avatar tail shows when the message is last in its collection or last in its window.
        // Each flag counts as false when it or data is null.
        val showTail = (data?.isLastMessageInCollection ?: false) || (data?.isLastMessageInWindow ?: false)
        with(ChatBubbleBaseView) { ownerImage.bindAvatar(data?.owner?.ownerPicture, showTail) }
    }

    override fun getData(): BaseBubbleData? {
        return data
    }

    /**
     * Example: a maxBubbleWidth of 800 px with 24 px start and 24 px end padding gives 752 px.
     */
    fun getMaxPlaceholderWidthInPixels(): Int {
        return bubbleBackground.maxBubbleWidth.minus(ChatViewHelper.getBubbleStartPadding(data))
            .minus(ChatViewHelper.getBubbleEndPadding(data))
    }

    fun setOptionsVisibility(visibility : Int) {
        optionsContainer.apply {
            // Only the change from VISIBLE to GONE fades, from 1.0 to 0.3 alpha over 450 ms. Every
            // other change is applied at once.
            if (this.visibility == VISIBLE && visibility == GONE) {
                val animation: Animation = AlphaAnimation(1.0f, 0.3f)
                animation.duration = 450
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // Visibility is applied only when the fade ends, so the panel stays on
                        // screen for the whole fade.
                        this@apply.visibility = visibility
                    }
                })

                startAnimation(animation)
            } else {
                this.visibility = visibility
                // Makes the panel fully opaque whenever it is shown or hidden without the fade.
                alpha = 1f
            }
        }
    }
    
    override fun onStepperCountChanged(count: Int) {
        ChatViewHelper.markInteracted(this)
        // The count is a delta, so with a default of 0 a +1 then a -1 brings it back to 0. It
        // is reset to the default on every setData call.
        stepperCount += count
        // Only direct ZButton children react, which are the buttons built from buttonsData in
        // setData.
        optionsContainer.children.forEach {
            (it as? ZButton)?.isEnabled = stepperCount > 0
        }
    }

    override fun setData(bubbleData: ZiaBaseChatBubbleDataInterface?) {
        // A null argument leaves the view as it was.
        bubbleData?.let {
            data = it
            // Resets the running stepper total so deltas from a previously bound message don't
            // carry over.
            stepperCount = DEFAULT_COUNT
            setBaseLayoutParams(it)
            with(ChatBubbleBaseView) { timestamp.bindTimestamp(it) }
            // The owner name is passed with sushi_blue_700 as the fallback color.
            ViewUtils2.setTextData(ownerName, ZTextData.create(
                32, data?.owner?.ownerName, colorFallbackId = R.color.sushi_blue_700
            ))
            updateOwnerImage()
            bindReactionIcon(reactionIcon, it)
            ChatViewHelper.bindText(mainTitle, it.mainTitle)
            
            // Because the panel is hidden first, the setOptionsVisibility calls below take the
            // non-animated branch, so binding never plays the fade.
            optionsContainer.visibility = GONE
            if(bubbleData.interactiveChildOptions.visibility) {
                setOptionsVisibility(VISIBLE)
                // While options are shown, the bubble background is drawn without a tail.
                applyBackground(bubbleBackground, it, false)
    
                // Clears views from any earlier bind, since this view can be bound again with
                // other data.
                optionsContainer.removeAllViews()
                // Each child's type picks its view: a button row, a stepper option or a
                // non-interactive card.
                it.interactiveChildOptions.childs.forEachIndexed { index, data ->
                    val view = when (data.type) {
                        is ZiaNormalInteractiveType -> {
                            ChatSnippetButtonView(ctx, null, 0, 0, this, data)
                        }
                        is ZiaStepperInteractiveType -> {
                            ZiaMultiSelectOptionView(ctx,
                                ziaInteractiveChildData = data, listener = this)
                        }
                        is ZiaCardNonInteractiveType -> {
                            ZiaCardView(ctx,ziaInteractiveChildData = data)
                        }
                        else -> null
                    }
                    
                    // A child of any other type produces no view.
                    view?.apply {
                        optionsContainer.addView(this)
                    }
                    // A separator follows every child except the last, even when that child
                    // produced no view. For example, three children give two separators.
                    if (index != it.interactiveChildOptions.childs.size - 1) {
                        optionsContainer.addView(getSeparator())
                    }
                }
    
                // Each action button starts disabled and becomes enabled only through
                // onStepperCountChanged.
                it.buttonsData?.forEach {
                    optionsContainer.addView(ZButton(ctx).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            topMargin = ViewUtils2.getDimenPixels(R.dimen.size_12, context)
                            leftMargin = ViewUtils2.getDimenPixels(R.dimen.size_12, context)
                            rightMargin = ViewUtils2.getDimenPixels(R.dimen.size_12, context)
                        }
                        // Sets the type and size on the button data object itself before binding,
                        // so every action button is rendered as solid and medium.
                        it.type = "solid"
                        it.size = "medium"
                        ZButton.setButtonData(this, it, 0, 6)
                        isEnabled = false
                        // Clicks go through ActivityClickListener with this bubble as the view.
                        setOnClickListener(ActivityClickListener(this@ZiaBaseChatBubbleView, 8))
                    })
                }
                // Posted so that the panel's measured width is available when updateOptionsWidth
                // reads it.
                optionsContainer.post { updateOptionsWidth(this) }

                
            } else {
                // Recomputed from the bound data; without options, the tail follows the same rule
                // as the avatar.
                var showTail = true
                data?.apply {
                    showTail = (isLastMessageInCollection ?: false) || (isLastMessageInWindow ?: false)
                }
                setOptionsVisibility(GONE)
                applyBackground(bubbleBackground, it, showTail)
            }
        }
    }
    
    interface ChildActionListener : ChatCollectionData.Listener{
        fun onChildAction(data: Any?,bubbleData: ZiaBaseChatBubbleDataInterface?)
    }
    
    companion object {
        const val DEFAULT_COUNT = 0
        /**
         * Caps the options panel at 75% of the screen width. For example, on a 1080 px screen the
         * cap is 810 px. A measured 900 px panel is set to 810 px, while a narrower one is set to
         * the bubble background's width minus the mini and pico spacings. Both branches then apply
         * the same margin resources and keep the height at WRAP_CONTENT.
         */
        fun updateOptionsWidth(ziaBaseChatBubbleView: ZiaBaseChatBubbleView) {
            val width = ziaBaseChatBubbleView.optionsContainer.width
            val maxWidth = (ChatViewHelper.getScreenWidth(ziaBaseChatBubbleView.context)*0.75f).toInt()
            val margin = R.dimen.sushi_spacing_mini
            val left = R.dimen.sushi_spacing_pico
            val right = R.dimen.sushi_spacing_pico
            val exceedsMaxWidth = width >maxWidth
            if (exceedsMaxWidth){
                ziaBaseChatBubbleView.optionsContainer.layoutParams = LinearLayout.LayoutParams(
                    (ChatViewHelper.getScreenWidth(ziaBaseChatBubbleView.context)*0.75f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                ViewUtils2.setMarginsRes(ziaBaseChatBubbleView.optionsContainer,margin,null,left,right)
            } else {
                ziaBaseChatBubbleView.optionsContainer.layoutParams = LinearLayout.LayoutParams(
                    ziaBaseChatBubbleView.bubbleBackground.width
                        - AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_mini)
                        - AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_pico),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                ViewUtils2.setMarginsRes(ziaBaseChatBubbleView.optionsContainer,margin,null,left,right)
            }
        }
    }

    init {
        // Inflates the layout into this view and caches its children. Every field read in setData
        // comes from here.
        val view = View.inflate(context, R.layout.zia_base_chat_bubble, this)
        bubbleBackground = view.findViewById(R.id.zia_base_chat_snippet)
        ownerName = view.findViewById(R.id.zia_owner_name)
        ownerImage = view.findViewById(R.id.zia_left_owner_image)
        mainTitle = view.findViewById(R.id.ziaMainTitle)
        timestamp = view.findViewById(R.id.zia_read_status_timestamp)
        optionsContainer = view.findViewById(R.id.ziaInteractiveOptions)
        reactionIcon = view.findViewById(R.id.zia_reaction_icon)
        layoutParams = (LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        // When the provider enables long press, both the bubble and the title get a long-click
        // handler. Otherwise the title text is made selectable instead.
        if (ChatUiKitInitHelper.getProvider().isLongPressEnabled()) {
            setOnLongClickListener(this)
            setOnLongClickListener(mainTitle)
        } else {
            mainTitle.setTextIsSelectable(true)
        }

        // Gives the options panel a white fill and a white border of sushi_spacing_pico. Of the
        // eight radii, the first four are zero and the last four use dimen_10.
        ViewUtils2.setBackgroundWithCornerRadii(
            optionsContainer, androidx.core.content.ContextCompat.getColor(
                context, R.color.sushi_white
            ), floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                ViewUtils2.getDimenPixels(R.dimen.dimen_10, ctx).toFloat(),
                ViewUtils2.getDimenPixels(R.dimen.dimen_10, ctx).toFloat(),
                ViewUtils2.getDimenPixels(R.dimen.dimen_10, ctx).toFloat(),
                ViewUtils2.getDimenPixels(R.dimen.dimen_10, ctx).toFloat()
            ), androidx.core.content.ContextCompat.getColor(
                context, R.color.sushi_white
            ), context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
    }
}
