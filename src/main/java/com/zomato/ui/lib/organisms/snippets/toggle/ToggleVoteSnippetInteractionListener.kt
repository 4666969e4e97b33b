package com.zomato.ui.lib.organisms.snippets.toggle

/**
 * The toggle vote snippet's listener, under the name the snippet interaction listeners extend.
 */
typealias ToggleVoteSnippetInteractionListener = ToggleVoteSnippetListener
