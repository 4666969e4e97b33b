package com.zomato.ui.atomiclib.data.interfaces

/**
 * Payload telling that a maximum count is reached.
 */
interface MaxCountPayload
