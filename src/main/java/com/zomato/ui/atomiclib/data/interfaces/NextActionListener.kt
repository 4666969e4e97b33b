package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told the action to run next.
 */
interface NextActionListener
