package com.zomato.dining.search.view

import androidx.fragment.app.FragmentActivity

/**
 * Interaction handed to the search page's banner header (see BannerSnippetDataHandler); it keeps
 * the host activity so the header's taps can be resolved against it.
 */
class BannerInteractionHandler(val activity: FragmentActivity)
