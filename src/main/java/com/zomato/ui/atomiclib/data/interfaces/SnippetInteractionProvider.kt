package com.zomato.ui.atomiclib.data.interfaces

/**
 * Provides the interactions of snippets.
 */
interface SnippetInteractionProvider
