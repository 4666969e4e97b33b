/*
 * Declares a data class with no fields or methods, so its instances carry no state.
 */
package com.zomato.ui.android.nitro.snippets.guide.data;

public class GuideSnippetData {
}
