package com.zomato.ui.atomiclib.data.interfaces

/**
 * Listens to the actions of snippets.
 */
interface SnippetActionListener
