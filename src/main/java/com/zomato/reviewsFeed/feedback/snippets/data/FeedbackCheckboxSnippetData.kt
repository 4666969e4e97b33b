/*
 * Holds the data of the feedback checkbox row in a RecyclerView list: the checkbox, an optional
 * icon to its right, spacing, corner radii and a visibility flag.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The checkbox row under the rating card; it is kept in the list but hidden when there is no
 * checkbox.
 */
class FeedbackCheckboxSnippetData(
    val checkedBoxData: CheckBoxData? = null,
    val rightSideAnimationData: IconData? = null,
    spacingConfigurationData: SpacingConfiguration? = null,
    override var bottomRadius: Float? = null,
    override var isVisible: Boolean = true,
    override var topRadius: Float? = null
) : UniversalRvData, SpacingConfigurationHolder, RadiusProvider, VisibilityAware {

    /**
     * Starts from the constructor's spacingConfigurationData but is a var, so it can be replaced
     * after creation.
     */
    override var spacingConfiguration: SpacingConfiguration? = spacingConfigurationData

    /**
     * A read-only alias of checkedBoxData; because that is a val, both always return the same
     * object.
     */
    val checkBoxData: CheckBoxData?
        get() = checkedBoxData

    /**
     * The same alias for rightSideAnimationData.
     */
    val suffixIcon: IconData?
        get() = rightSideAnimationData
}
