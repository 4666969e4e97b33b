package com.calvizo.calvizoCommonsKit.base.rv

/**
 * The renderers of the kit's snippets for a list, built from its interaction source.
 */
object TabItemsHolder {

    @JvmStatic
    fun create(source: Any?): MutableList<Any> = getViewRenderers(source)

    @JvmStatic
    fun buildRenderers(source: Any?): MutableList<Any> = getViewRenderers(source)
}
