package com.zomato.ui.atomiclib.compose.utils.markdown

import androidx.compose.ui.text.AnnotatedString

/**
 * True when nothing has been appended to the builder yet and the range is empty.
 */
fun isEmptyRange(
    builder: AnnotatedString.Builder,
    start: Int,
    end: Int,
): Boolean = builder.toString().isEmpty() && start == end
