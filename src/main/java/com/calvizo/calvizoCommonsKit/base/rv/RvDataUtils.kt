package com.calvizo.calvizoCommonsKit.base.rv

/**
 * The renderers of the kit's snippets for a list, built from its interaction source.
 */
object RvDataUtils {

    @JvmStatic
    fun createList(source: Any?): MutableList<Any> = getViewRenderers(source)
}
