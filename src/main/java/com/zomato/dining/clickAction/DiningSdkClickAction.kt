/*
 * Singleton commons click-action handler; its only override returns the kit tag.
 */
package com.zomato.dining.clickAction

import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler

object DiningSdkClickAction : BaseCommonsClickActionHandler() {
    override fun getCommonsKitTag(): String = "DiningSdk"
}
