package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.AgentDetailsViewData
import com.zomato.chatsdk.chatuikit.molecules.data.MessageCountData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class AgentDetailsView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    private val agentNameView: ZTextView?
    private val agentSubtitleView: ZTextView?
    private val subtitleLottieView: ZLottieAnimationView?
    private val chatButton: ZButton?
    private val callButton: ZButton?
    private val agentImageView: ZCircularImageView?
    private val messageCountView: ZTextView?
    private val chatIconView: ZIconFontTextView?
    private val callIconView: ZIconFontTextView?
    private val callButtonContainer: LinearLayout?

    companion object {
        const val DEFAULT_VALUE = 0
    }
    internal var interaction: AgentDetailsInteraction? = null

    init {
        inflate(ctx, R.layout.chat_agent_details_view, this)

        agentNameView = findViewById(R.id.agent_name)
        agentSubtitleView = findViewById(R.id.agent_subtitle)
        chatButton = findViewById(R.id.chat_button)
        callButton = findViewById(R.id.call_button)
        agentImageView = findViewById(R.id.agent_image)
        subtitleLottieView = findViewById(R.id.subtitle_lottie)
        chatIconView = findViewById(R.id.chat_icon)
        val chatButtonContainer = findViewById<LinearLayout>(R.id.chat_button_container)
        callIconView = findViewById(R.id.call_icon)
        callButtonContainer = findViewById(R.id.call_button_container)
        messageCountView = findViewById(R.id.message_count)

        ViewUtils2.setRoundedBackgroundWithStroke(this, ChatUiKitInitHelper.getColor(R.color.sushi_white),
            ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat(),
            ChatUiKitInitHelper.getColor(R.color.sushi_grey_300),
            ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico))

        chatButtonContainer?.setOnClickListener {
            interaction?.onChatClicked()
        }

        chatButton?.setOnClickListener {
            interaction?.onChatClicked()
        }

        callButtonContainer?.setOnClickListener {
            interaction?.onCallClicked()
        }

        callButton?.setOnClickListener {
            interaction?.onCallClicked()
        }
    }

    private fun setLeftButtonData(data: ButtonData?) {
        chatIconView?.run {
            val iconData = data?.prefixIcon?.apply {
                fontSize = fontSize ?: "800"
                color = color ?: ColorData("blue", "500")
            }
            ViewUtils2.setIconData(this, iconData)
        }

         chatButton?.run {
            data?.apply {
                type = type ?: "text"
                size = size ?: "medium"
                color = color ?: ColorData("blue", "500")
                prefixIcon = null
            }
            setButtonData(data, R.dimen.dimen_0)
         }
    }

    private fun setMessageCount(data: MessageCountData?) {
        var shouldHide: Unit? = data?.run {
            // to show the message count view
            messageCountView?.visibility = View.VISIBLE
            messageCountView?.text = count.toString()
            ChatUiKitInitHelper.resolveColor(color)?.let {
                messageCountView?.setTextColor(it)
            }
            // Falls back to red when the background color can't be resolved
            messageCountView?.let {
                ChatViewHelper.setViewBackgroundColor(it, ChatUiKitInitHelper.resolveColor(bgColor) ?: ChatUiKitInitHelper.getColor(R.color.sushi_red_500))
            }
        }
        if (shouldHide == null) messageCountView?.visibility = View.GONE
    }

    fun updateButtonsAndCount(data: ButtonData?, messageCountData: MessageCountData?) {
        setLeftButtonData(data)
        setMessageCount(messageCountData)
    }

    fun setData(data: AgentDetailsViewData) {

        agentNameView?.let { ViewUtils2.setTextData(it, ZTextData.create(24, data.agentName, colorRes = R.color.sushi_black)) }

        agentSubtitleView?.let { ViewUtils2.setTextData(it, ZTextData.create(23, data.agentSubtitle, colorRes = R.color.sushi_grey_600)) }

        data.lottieUrl?.let {
            subtitleLottieView?.run {
                visibility = View.VISIBLE
                setAnimationFromUrl(it)
            }
        } ?: run {
            subtitleLottieView?.visibility = View.GONE
        }

        setMessageCount(data.messageCount)

        setLeftButtonData(data.leftButton)

        setRightButtonData(data.rightButton)

        agentImageView?.let {
            ViewUtils2.setImageData(it, data.agentImage, null)
        }
    }

    fun setInteraction(interaction: AgentDetailsInteraction) {
        this.interaction = interaction
    }

    fun setRightButtonData(data: ButtonData?) {
        callIconView?.run {
            val iconData = data?.prefixIcon?.apply {
                fontSize = fontSize ?: "800"
                color = color ?: ColorData("blue", "500")
            }
            ViewUtils2.setIconData(this, iconData)
        }

        callButton?.run {
            data?.apply {
                type = type ?: "text"
                size = size ?: "medium"
                color = color ?: ColorData("blue", "500")
                prefixIcon = null
            }
            setButtonData(data, R.dimen.dimen_0)
        }
        if (data?.isActionDisabled == 1) {
            callButton?.isEnabled = false
            callIconView?.isEnabled = false
            callButtonContainer?.isEnabled = false
            ChatUiKitInitHelper.resolveColor(ColorData("grey", "500"))?.let {
                callIconView?.setTextColor(it)
            }
        } else {
            callButton?.isEnabled = true
            callIconView?.isEnabled = true
            callButtonContainer?.isEnabled = true
        }
    }

    interface AgentDetailsInteraction {
        fun onChatClicked()
        fun onCallClicked()
    }

}
