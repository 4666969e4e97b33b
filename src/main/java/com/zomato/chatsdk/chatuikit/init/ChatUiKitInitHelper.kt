package com.zomato.chatsdk.chatuikit.init

import android.app.Application
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.zomato.chatsdk.chatuikit.init.providers.ChatUiKitProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2

object ChatUiKitInitHelper {
    @JvmField
    var application: Application? = null
    @JvmField
    var provider: ChatUiKitProvider? = null

    @Throws(ChatUiKitInitializationException::class)
    fun getProvider(): ChatUiKitProvider {
        try {
            return provider!!
        } catch (e: NullPointerException) {
            logException(e, true)
            throw ChatUiKitInitializationException("Please initialize Chat UI Kit in Application Class..")
        }
    }

    @Throws(ChatUiKitInitializationException::class)
    fun getContext(): Application {
        try {
            return application!!
        } catch (e: NullPointerException) {
            logException(e, true)
            throw ChatUiKitInitializationException("Please initialize Chat UI Kit in Application Class..")
        }
    }

    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(getContext(), colorRes)
    }

    /* Can return null, since ViewUtils2.resolveColor returns a nullable color;
    callers are responsible for handling it. */
    fun resolveColor(data: ColorData?): Int? {
        return ViewUtils2.resolveColor(getContext(), data)
    }

    fun logException(exception: Exception, isNonFatal: Boolean) {
        provider?.logException(exception, isNonFatal)
    }

    fun getThemeId(): Int {
         return getProvider().getThemeId()
    }

    fun getAccentColor(): ColorData {
        return getProvider().getAccentColor()
    }

    fun getDimensionPixelSize(dimenResId: Int): Int = getContext().resources.getDimensionPixelSize(dimenResId)
    fun getDimensionPixelOffset(dimenResId: Int): Int = getContext().resources.getDimensionPixelOffset(dimenResId)
    fun getDimension(resourceId: Int): Float = getContext().resources.getDimension(resourceId)
    fun getString(id: Int): String = getContext().resources.getString(id)

}
