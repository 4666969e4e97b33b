package androidx.appcompat

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.utils.getIncomingBgColor
import com.zomato.chatsdk.utils.getOutgoingBgColor
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2

// Static helpers merged into one holder.
object a {

    /**
     * The bubble's background colour: its own colour, else the configured one for the owner type,
     * else white for received messages and light indigo for the user's own.
     */
    @JvmStatic
    fun T(ownerType: OwnerType?, bubbleColor: ColorData?): Int {
        val configured = bubbleColor ?: if (ownerType != null) getIncomingBgColor(ownerType) else getOutgoingBgColor()
        return ViewUtils2.resolveColorData(ChatUiKitInitHelper.getContext(), configured)
            ?: ChatUiKitInitHelper.getColor(if (ownerType == OwnerType.RECEIVER) R.color.sushi_white else R.color.sushi_indigo_100)
    }
}
