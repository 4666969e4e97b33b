package com.calvizo.calvizoCommonsKit.base.rv

/**
 * The renderer list of a screen's vertical list, built from its interaction source.
 */
object RecyclerViewUtils {

    @JvmStatic
    fun getRenderers(source: Any?): MutableList<Any> = getViewRenderers(source)

    @JvmStatic
    fun createVerticalRenders(source: Any?): MutableList<Any> = getViewRenderers(source)

    @JvmStatic
    fun getRendererList(source: Any?): MutableList<Any> = getViewRenderers(source)

    @JvmStatic
    fun buildDataSourceList(source: Any?): MutableList<Any> = getViewRenderers(source)

    @JvmStatic
    fun getRvDataUtils(source: Any?): MutableList<Any> = getViewRenderers(source)
}
