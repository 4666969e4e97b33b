package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

/**
 * Listener of a tab snippet strip; the same callbacks as TabSnippetListener.
 */
interface BaseTabSnippetListener : TabSnippetListener
