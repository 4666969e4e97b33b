package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with a subtitle.
 */
interface SubtitleProvider
