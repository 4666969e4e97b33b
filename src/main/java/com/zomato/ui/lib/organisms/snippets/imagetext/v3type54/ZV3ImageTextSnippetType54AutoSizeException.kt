package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

/**
 * Logged (not thrown) when the type-54 snippet fails to set up auto-sized text for subtitle2;
 * the cause is the original failure.
 */
class ZV3ImageTextSnippetType54AutoSizeException(message: String?, cause: Throwable?) : Exception(message, cause)
