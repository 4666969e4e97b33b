package com.zomato.ui.lib.data

/**
 * Data with a title and a subtitle; the UI lib flavour of the atomic holder, so either can be
 * used where the other is expected.
 */
interface TitleSubtitleDataHolder : com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataHolder
