/*
 * Declares an empty marker interface that has no members to implement.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

interface ImageTextSnippetMarker
