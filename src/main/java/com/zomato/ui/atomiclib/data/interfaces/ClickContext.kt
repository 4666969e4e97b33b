package com.zomato.ui.atomiclib.data.interfaces

/**
 * Context of a click.
 */
interface ClickContext
