package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data of a click interaction.
 */
interface ClickInteractionData
