package com.zomato.ui.lib.utils

/*
 * Shorthands for RendererUtils.getViewRenderers: the screen's own renderers first, then the
 * library's, each given the interaction when it implements the renderer's listener.
 */

fun createViewRenderers(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)

fun getUniversalRendererList(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)

fun createSnippetRenderers(interaction: Any?, extraRenderers: List<Any>? = null): ArrayList<Any> =
    RendererUtils.getViewRenderers(interaction, extraRenderers)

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
