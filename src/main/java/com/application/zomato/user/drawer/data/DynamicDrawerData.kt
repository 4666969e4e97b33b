/*
 * Builds the drawer's ordered section list from a TabbedPageData. create() appends the following
 * in order: an action-items bar when actionBarItems is non-null, an in-app update tag when asked
 * for, the converted page sections, and one bottom section holding every side-bar item.
 * getSections() converts each page Section by type. Image banners become DrawerImageData, sections
 * without sub-items become single drawer tags, and the rest become titled listing sections. Both
 * are suspend functions, and getSections reads the stored user id and the local review-draft
 * count, so the result depends on that state when called.
 */
package com.application.zomato.user.drawer.data

import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.tabbed.data.Section
import com.application.zomato.tabbed.data.TabbedPageData
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.tabbed.data.ActionItemsBarData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils

/***
 *
 * Model holding the data sections that make up the drawer
 *
 */
class DynamicDrawerData(
    /**
     * List of data-sections, each of them having one of the following sub-type data objects:
     * 1. [ActionItemsBarData] -- type: "action_items"
     * 2. [DrawerTagSection] -- type: "drawer_tag"
     * 3. [DrawerListingSectionData] / [DrawerBottomSection] -- type: "section"
     * 4. [DrawerImageData] -- type: "image_banner"
     */
    val sections: List<DrawerSection>
 ) {
    companion object {
        /**
         * Null lists in pageData are skipped, so with every list null and showInAppUpdate false
         * the result holds no sections at all.
         */
        suspend fun create(pageData: TabbedPageData, showInAppUpdate: Boolean): DynamicDrawerData {
            // The order of appends to this list fixes the order of sections in the result.
            val sections = ArrayList<DrawerSection>()

            //add action items item if any exist
            pageData.actionBarItems?.let { actionBarItems ->
                sections.add(
                    DrawerSection(
                        type = "action_items",
                        data = ActionItemsBarData(
                            actionItemsData = actionBarItems
                        )
                    )
                )
            }

            //add in-app update drawer item, if applicable
            if (showInAppUpdate) {
                // This tag is built locally, not from the server. It has a fixed icon code, a
                // string-resource title, no tag or rating data, and a click action identified only
                // by its action type string.
                sections.add(
                    DrawerSection(
                        type = "drawer_tag",
                        data = DrawerTagSection(
                            icon = IconData(
                                _code = "e841",
                            ),
                            title = TextData(
                                text = ResourceUtils.getString(R.string.update_app)
                            ),
                            tagData = null,
                            clickAction = ActionItemData("in_app_update_flexible"),
                            ratingSnippetItemData = null,
                        )
                    ).apply {
                        // Tracking is set after construction because trackingDataList is a mutable
                        // property of the section, not a constructor argument. The tap and
                        // impression payloads are JSON objects holding a single ename key.
                        trackingDataList = listOf(
                            TrackingData(
                                tableName = "jevent",
                                eventNames = TrackingData.EventNames(
                                    tapPayload = CommonsKitHelper.toJson(
                                        mapOf("ename" to "in_app_manual_update_tap")
                                    ),
                                    impressionPayload = CommonsKitHelper.toJson(
                                        mapOf("ename" to "in_app_manual_update_impression")
                                    )
                                )
                            )
                        )
                    }
                )
            }

            //add all sections
            pageData.sections?.let { list ->
                sections.addAll(getSections(list))
            }

            //add all bottom items
            pageData.sideBarItems?.let { list ->
                sections.add(
                    DrawerSection(
                        type = "section",
                        data = DrawerBottomSection(
                            items = list.map {
                                // Only icon, title, tag and click action are copied here. Unlike
                                // listing items built in getSections, side-bar items get no
                                // tracking lists.
                                DrawerListingItem(
                                    icon = it.iconData,
                                    title = it.title,
                                    tag = it.tag,
                                    clickAction = it.clickAction
                                )
                            }
                        )
                    )
                )
            }

            return DynamicDrawerData(
                sections = sections
            )
        }

        /**
         * Function to get a list of sections from a list of listing data items
         * Adds all sub items under one item with the type "section"
         */
        suspend fun getSections(list: List<Section>): List<DrawerSection> {
            val sections = ArrayList<DrawerSection>()
            // Each Section yields at most one DrawerSection. return@forEach skips to the next
            // Section, so dropped entries leave no gap.
            list.forEach { section ->
                val clickAction = section.clickAction

                // Status check for hiding drawer item
                if (clickAction?.actionType == "open_review_drafts") {
                    // A review-drafts entry is kept only while the current user has at least one
                    // stored draft. A count of zero or less drops it whatever its type.
                    val userId = PreferencesManager.getUserId()
                   val draftDBWrapper = DraftDBWrapper(ZomatoApp.getInstance())
                    if (draftDBWrapper.getCount(userId) <= 0) {
                        return@forEach
                    }
                }
                // The type is compared literally and case-sensitively, and a null type goes to the
                // else branch.
                if ("image_banner" == section.type) {
                    // A banner missing either its image or its click action is dropped entirely.
                    if (section.image == null || clickAction == null) {
                        return@forEach
                    }
                    // A server cornerRadius is treated as dp and converted to pixels, so 8 at a
                    // density of 3 gives about 24. When it is absent, the sushi_spacing_femto
                    // dimension is used instead.
                    sections.add(
                        DrawerSection(
                            type = section.type,
                            data = DrawerImageData(
                                image = section.image,
                                clickActionData = clickAction,
                                cornerRadius = section.cornerRadius?.let { cornerRadius ->
                                    ViewUtils.dpToPx(cornerRadius).toFloat()
                                } ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_femto),
                                shouldApplyTopPadding = section.shouldApplyTopPadding
                            )
                        ).apply {
                            // Tracking, CleverTap tracking and the accessibility text are copied
                            // onto the DrawerSection wrapper, not into DrawerImageData.
                            trackingDataList = section.trackingDataList
                            contentDescription = section.contentDescription
                            cleverTapTrackingDataList = section.cleverTapTrackingDataList
                        }
                    )
                } else {
                    //if there are no sub items, this is a single tag item.
                    if (section.items.isNullOrEmpty()) {
                        // A section with null or empty items and no title is dropped. With a
                        // title, it becomes one drawer_tag row keeping its icon, tag, rating data
                        // and bottom container.
                        section.title?.let { title ->
                            sections.add(
                                DrawerSection(
                                    type = "drawer_tag",
                                    data = DrawerTagSection(
                                        icon = section.icon,
                                        title = title,
                                        tagData = section.tagData,
                                        clickAction = clickAction,
                                        ratingSnippetItemData = section.ratingSnippetItemData,
                                        bottomContainer = section.bottomContainer,
                                    )
                                ).apply {
                                    // These are the same three fields copied in the banner branch.
                                    trackingDataList = section.trackingDataList
                                    cleverTapTrackingDataList = section.cleverTapTrackingDataList
                                    contentDescription = section.contentDescription
                                }
                            )
                        }
                    } else {
                        // Each sub-item keeps its own tracking and CleverTap lists on its
                        // DrawerListingItem.
                        val drawerListingItems = section.items?.map { item ->
                            DrawerListingItem(
                                icon = item.iconData,
                                title = item.title,
                                tag = item.tag,
                                clickAction = item.clickAction
                            ).apply {
                                trackingDataList = item.trackingDataList
                                cleverTapTrackingDataList = item.cleverTapTrackingDataList
                            }

                        } ?: listOf()

                        // Unlike the other branches, this wrapper gets no tracking lists or
                        // content description, and its title may be null.
                        sections.add(
                            DrawerSection(
                                type = "section",
                                data = DrawerListingSectionData(section.title, drawerListingItems),
                            )
                        )
                    }
                }
            }
            return sections
        }
    }
}
