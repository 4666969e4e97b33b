package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told about the click actions that run.
 */
interface ClickActionListener
