/*
 * Callback for clicks on the snippet, whose data may be null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

interface ImageTextType19Interaction {

    fun onZV3ImageTextSnippetType19Clicked(data: V3ImageTextSnippetDataType19?)

}
