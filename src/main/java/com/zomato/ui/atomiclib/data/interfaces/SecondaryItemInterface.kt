package com.zomato.ui.atomiclib.data.interfaces

/**
 * A secondary item of a menu list.
 */
interface SecondaryItemInterface
