package com.zomato.ui.atomiclib.data.interfaces

/**
 * Base of the interactions that snippets send to their page.
 */
interface BaseSnippetInteraction
