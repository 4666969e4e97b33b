/*
 * Lets a TextData serve as the ReviewModel payload of LABEL sections.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.zomato.ui.atomiclib.data.text.TextData

class LabelData(defaultText: String = ""): TextData(defaultText), ReviewModel {
}
