package com.calvizo.calvizoCommonsKit.models.base

/**
 * The launch model of a screen; it names the activity that opens it.
 */
interface QDPageModel {
    fun getClazz(): Class<*>
}
