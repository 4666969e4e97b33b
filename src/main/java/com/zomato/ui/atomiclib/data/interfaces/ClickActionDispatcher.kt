package com.zomato.ui.atomiclib.data.interfaces

/**
 * Runs the click actions of snippets.
 */
interface ClickActionDispatcher
