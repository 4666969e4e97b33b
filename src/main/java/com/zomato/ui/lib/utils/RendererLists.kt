package com.zomato.ui.lib.utils

/*
 * Shorthands for RendererUtils.getViewRenderers: the screen's own renderers first, then the
 * library's, each given the interaction when it implements the renderer's listener.
 */

fun createViewRenderers(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)

fun getUniversalRendererList(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)

/**
 * With horizontalRenderers, a horizontal list renderer is added whose rows are drawn by them (the
 * interaction hears the row's events when it is a HorizontalRvListener).
 */
fun createSnippetRenderers(interaction: Any?, extraRenderers: List<Any>? = null, horizontalRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers).apply {
        horizontalRenderers?.let {
            add(com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR(it, interaction as? com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR.HorizontalRvListener))
        }
    }

fun buildRendererList(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)

fun addSnippetRenderers(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)

fun createInitialItems(interaction: Any?): ArrayList<Any> = RendererUtils.getViewRenderers(interaction)

/**
 * The renderers of a horizontal list's items; enableAtomicVR changes nothing here.
 */
fun createHorizontalViewRenderers(interaction: Any?, extraRenderers: List<Any>? = null, enableAtomicVR: Boolean = false): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)
