package com.library.zomato.ordering.searchv14

import androidx.fragment.app.FragmentActivity

/**
 * Interaction handed to the search page's banner header (see BannerSnippetDataObserver); it keeps
 * the host activity so the header's taps can be resolved against it.
 */
class BannerHeaderInteraction(val activity: FragmentActivity)
