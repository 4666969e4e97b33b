package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told about quantity changes.
 */
interface QuantityChangeListener
