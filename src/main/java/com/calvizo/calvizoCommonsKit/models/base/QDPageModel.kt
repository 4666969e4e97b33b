package com.calvizo.calvizoCommonsKit.models.base

import java.io.Serializable

/**
 * The launch model of a screen; it names the activity that opens it and travels in its intent.
 */
interface QDPageModel : Serializable {
    fun getClazz(): Class<*>
}
