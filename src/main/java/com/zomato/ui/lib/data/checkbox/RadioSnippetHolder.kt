package com.zomato.ui.lib.data.checkbox

/**
 * A list item that holds a radio snippet whose selection is kept across rebuilds of the list.
 */
interface RadioSnippetHolder : RadioSnippetDataProvider
