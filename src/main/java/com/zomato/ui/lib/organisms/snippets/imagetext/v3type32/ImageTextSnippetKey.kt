/*
 * Takes a nullable key and an index, but keeps neither, because both lack val.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

class ImageTextSnippetKey(key: String?, index: Int)
