package com.zomato.ui.atomiclib.data.interfaces

/**
 * Handles clicks.
 */
interface ClickHandler
