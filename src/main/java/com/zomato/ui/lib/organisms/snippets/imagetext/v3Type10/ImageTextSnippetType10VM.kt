/*
 * Declares a video snippet view model subclass that adds nothing to its base type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class ImageTextSnippetType10VM : VideoSnippet4VideoVM()
