package com.zomato.ui.android.snippets

/**
 * Handed to a review view's fetchTranslation, to hear the result of translating the bound review.
 */
interface TranslationResultCallback
