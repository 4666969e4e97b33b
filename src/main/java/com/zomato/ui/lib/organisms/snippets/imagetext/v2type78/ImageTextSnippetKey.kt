/*
 * Plain class built from a string key and an integer position value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type78

class ImageTextSnippetKey(key: String, position: Int)
