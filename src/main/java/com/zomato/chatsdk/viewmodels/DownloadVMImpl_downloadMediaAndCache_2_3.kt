/*
 * Publishes the id, saved path, autoplay flag and key as one nested pair result.
 */
package com.zomato.chatsdk.viewmodels

import kotlin.jvm.internal.Ref

fun downloadMediaAndCache23(viewModel: DownloadViewModel, id: String?, savedPath: Ref.ObjectRef<String>, autoPlay: Boolean, key: String?) {
    viewModel.downloadResult.value = Pair(id to savedPath.element, autoPlay to key)
}
