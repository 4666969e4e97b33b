/*
 * Row model for one selectable bookmark collection: title, subtitle, optional image, postback
 * key-value pairs and a mutable selection flag. It also extends BaseTrackingData and can carry a
 * spacing configuration through SpacingConfigurationHolder, so the list can track and space each
 * row.
 */
package com.application.zomato.bookmarks.views.snippets.data

import com.application.zomato.bookmarks.data.KeyValuePair
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BookmarkCollectionSelectionSnippetData(
    val title: ZTextData,
    val subtitle: ZTextData,
    var imageData: ImageData? = null,
    val postbackParams : List<KeyValuePair>,
    var isSelected: Boolean = false,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder
