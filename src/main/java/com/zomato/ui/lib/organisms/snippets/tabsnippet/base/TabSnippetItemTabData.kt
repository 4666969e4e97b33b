package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import java.io.Serializable

/**
 * Header data of one tab, kept apart from the snippets the tab shows. No caller reads a field of
 * it yet, so it carries none.
 */
class TabSnippetItemTabData : Serializable
