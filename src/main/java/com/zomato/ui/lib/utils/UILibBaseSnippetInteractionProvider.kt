package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.interfaces.SnippetInteractionProvider

/**
 * The interactions that the UI library's snippets hand to the screen showing them. Screens pass
 * one instance to every renderer of a list.
 */
interface UILibBaseSnippetInteractionProvider : SnippetInteractionProvider
