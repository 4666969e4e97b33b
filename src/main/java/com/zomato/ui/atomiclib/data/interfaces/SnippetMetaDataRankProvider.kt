package com.zomato.ui.atomiclib.data.interfaces

/**
 * A snippet that knows its rank.
 */
interface SnippetMetaDataRankProvider
