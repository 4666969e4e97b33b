package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Spacing decoration whose per-item spacing comes wholly from the given provider.
 */
class CustomSpacingItemDecoration(spacingProvider: SpacingItemDecoration.SpacingProvider?) :
    SpacingItemDecoration(spacingProvider)
