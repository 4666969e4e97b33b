package com.library.zomato.ordering.home

/**
 * Result of a snippets update call; the home list clears its results once one arrives.
 */
class SnippetsUpdateResult
