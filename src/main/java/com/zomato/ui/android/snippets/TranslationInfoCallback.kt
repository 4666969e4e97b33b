package com.zomato.ui.android.snippets

/**
 * Handed to a review view's fetchTranslationInfo, to hear the translation info of the bound review.
 */
interface TranslationInfoCallback
