package com.zomato.ui.atomiclib.data.interfaces

/**
 * Makes display ids.
 */
interface DisplayIdGenerator
