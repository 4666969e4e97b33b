package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

import java.io.Serializable

/**
 * Look of a [ZV2ImageTextSnippetType59] set by the screen that lists it.
 */
class V2ImageTextSnippetType59Config : Serializable
