package com.zomato.appshortcuts.internal

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.zomato.appshortcuts.core.ShortcutModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zimageloader.ZImageLoader
import java.lang.reflect.Type

/**
 * The stored list's Gson type, and the platform shortcut built from a model: the deeplink opens
 * as a VIEW intent, the icon is the resource when set, else the bitmap at iconUrl.
 */
internal object ShortcutTypes {

    val type: Type = object : TypeToken<MutableList<ShortcutModel>>() {}.type

    fun toShortcutInfo(model: ShortcutModel): ShortcutInfo {
        val context = ResourceUtils.getContext()
        val builder = ShortcutInfo.Builder(context, model.id)
            .setShortLabel(model.label)
            .setLongLabel(model.longLabel)
            .setRank(model.priority)
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(model.deeplink)))
        val icon = if (model.iconResource != -1) {
            Icon.createWithResource(context, model.iconResource)
        } else {
            ZImageLoader.loadBitmapSync(model.iconUrl)?.let { Icon.createWithBitmap(it) }
        }
        icon?.let { builder.setIcon(it) }
        return builder.build()
    }
}
