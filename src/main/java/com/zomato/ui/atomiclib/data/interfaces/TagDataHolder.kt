package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with a tag.
 */
interface TagDataHolder
