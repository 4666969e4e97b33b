/*
 * Callback with primary and secondary action hooks.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

interface TextFieldSnippetType3Callback {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
