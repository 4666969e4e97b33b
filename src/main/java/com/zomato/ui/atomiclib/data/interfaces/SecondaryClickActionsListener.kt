package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told about secondary click actions.
 */
interface SecondaryClickActionsListener
