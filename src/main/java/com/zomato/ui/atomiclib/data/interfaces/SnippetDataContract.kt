package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data of a snippet.
 */
interface SnippetDataContract
