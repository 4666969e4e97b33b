package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

/**
 * V2ImageTextSnippetType67View under the name its callers use.
 */
typealias ZV2ImageTextSnippetType67 = V2ImageTextSnippetType67View
