/*
 * Turns the current state of a RedUnlockRepository into the ordered row list for the unlock
 * screen. The header rows come first (name, rating, subtitle, locality). Pre-unlock state then
 * adds offer text, an unlock button and optional disclaimers, while unlocked state adds an
 * activation summary and an optional renewal snippet. Navigation actions and a bottom spacer close
 * every list. Each call builds a new list from the repository fields.
 */
package com.application.zomato.red.nitro.unlockflow

import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.red.nitro.unlockflow.data.GoldActivatedData
import com.application.zomato.red.nitro.unlockflow.data.GoldDisclaimerData
import com.application.zomato.red.nitro.unlockflow.data.RatingSnippetRvData
import com.application.zomato.red.nitro.unlockflow.view.holder.UnlockPlanHolderItem
import com.application.zomato.red.screens.search.recyclerview.ImageTextData2
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReviewModel
import com.zomato.ui.android.buttons.viewHolder.ButtonViewData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.lang.ref.WeakReference

class UnlockItemsBuilder(repository: RedUnlockRepository) {
    /**
     * Held weakly, so this builder does not keep the repository alive. Once the repository is
     * collected, getUnlockItems yields nothing.
     */
    val repositoryRef: WeakReference<RedUnlockRepository>
    
    init {
        repositoryRef = WeakReference(repository)
    }
    
    fun getUnlockItems(): ArrayList<RecyclerItemData> {
        // If the repository is gone, an empty list is returned and nothing is rendered.
        val repository = repositoryRef.get() ?: return ArrayList()
        val items = ArrayList<RecyclerItemData>()

        items += UnlockPlanHolderItem(repository.restaurantName, ResourceUtils.c(android.R.attr.textColorPrimary), 27)

        // The cast accepts null, so a missing "rating_v15" argument gives a one-element list
        // holding null. A value of another type throws ClassCastException.
        items += RatingSnippetRvData(listOf(repository.arguments.getSerializable("rating_v15") as RatingSnippetItemData?))

        repository.restaurantSubtitle.takeIf { it.isNotEmpty() }?.let {
            items += UnlockPlanHolderItem(it, ResourceUtils.c(android.R.attr.textColorSecondary), 12)
        }

        // unlockPageData wins whenever its restaurantCompact exists, even if that locality is
        // empty. For example, an empty locality there and "X" in unlockedPageData gives "", so no
        // locality row is added.
        val localityVerbose = if (repository.unlockPageData?.restaurantCompact != null) {
            if (!TextUtils.isEmpty(repository.unlockPageData!!.restaurantCompact.localityVerbose)) {
                repository.unlockPageData!!.restaurantCompact.localityVerbose
            } else ""
        } else if (repository.unlockedPageData != null && repository.unlockedPageData!!.restaurantCompact != null && !TextUtils.isEmpty(repository.unlockedPageData!!.restaurantCompact.localityVerbose)) repository.unlockedPageData!!.restaurantCompact.localityVerbose else ""
        if (!TextUtils.isEmpty(localityVerbose)) items += UnlockPlanHolderItem(localityVerbose, ResourceUtils.c(android.R.attr.textColorSecondary), 12)

        // The pre-unlock branch is chosen purely by isPreUnlock, whichever page data objects are
        // present.
        if (repository.isPreUnlock) {
            items += SeperatorData(0, true)
            if (!TextUtils.isEmpty(repository.offerMeaningTitle)) items += UnlockPlanHolderItem(repository.offerMeaningTitle,
                    ResourceUtils.a(R.color.sushi_black), 27, ResourceUtils.i(R.dimen.sushi_spacing_loose))
            if (!TextUtils.isEmpty(repository.offerMeaningSubtitle)) items += UnlockPlanHolderItem(repository.offerMeaningSubtitle,
                    ResourceUtils.a(R.color.sushi_grey_500), 14)

            // The info disclaimer exists only when infoTitle is non-empty; a null unlockPageData
            // counts as empty.
            val infoItem = if (!TextUtils.isEmpty(repository.unlockPageData?.infoTitle ?: "")) GoldDisclaimerData(ResourceUtils.m(R.string.iconfont_fill_info), ResourceUtils.a(R.color.color_red),
                    if (repository.unlockPageData?.infoTitle.isNullOrEmpty()) "" else repository.unlockPageData.infoTitle,
                    ResourceUtils.a(R.color.color_red),
                    if (repository.unlockPageData?.infoSubTitle.isNullOrEmpty()) "" else repository.unlockPageData.infoSubTitle,
                    ResourceUtils.a(R.color.color_text_grey))
                    else null

            // The excluded-day disclaimer reuses the info styling with an empty subtitle, and
            // exists only when todayExcludedMessage is non-empty.
            var todayExcludedItem : GoldDisclaimerData?= null
            if(!repository.todayExcludedMessage.isNullOrEmpty()){
                todayExcludedItem= GoldDisclaimerData(ResourceUtils.m(R.string.iconfont_fill_info), ResourceUtils.a(R.color.color_red),
                        repository.todayExcludedMessage,
                        ResourceUtils.a(R.color.color_red),"",ResourceUtils.a(R.color.color_text_grey)
                )
            }

           // This button follows isUnlockButtonEnabled but is added only in the last case below.
           val unlockButtonData = ZButtonItemData(text = TextData(text = repository.unlockButtonText ?: ""), widthType = -1, heightType = -2, buttonType = "solid",
                    buttonSize = "medium", isEnabled = repository.isUnlockButtonEnabled)
            val button = ButtonViewData(unlockButtonData)
            // There are four cases. No visits with an excluded message gives a disabled button,
            // the info block, then the excluded block. No visits alone gives a button with the
            // repository's flag plus the info block. An excluded message alone gives a disabled
            // button plus the excluded block. Otherwise only the button is added. A null
            // unlockPageData makes the isHasVisits check false, so only the last two cases can
            // apply.
            if ((repository.unlockPageData?.isHasVisits() == false) && !TextUtils.isEmpty(repository.todayExcludedMessage)) {
                items += createUnlockButton(repository.unlockButtonText, false)
                infoItem?.let {
                    items += SeperatorData(0, true)
                    items += it
                    items += SeperatorData(0, true)
                }
                // This block reuses the info block's trailing separator. If infoItem is null, the
                // excluded row directly follows the button with no separator before it.
                todayExcludedItem?.let {
                    items += it
                    items += SeperatorData(0, true)
                }
            } else if (repository.unlockPageData?.isHasVisits() == false) {
                items += createUnlockButton(repository.unlockButtonText, repository.isUnlockButtonEnabled)

                infoItem?.let {
                    items += SeperatorData(0, true)
                    items += it
                    items += SeperatorData(0, true)
                }
            } else if(!TextUtils.isEmpty(repository.todayExcludedMessage)){
                items += createUnlockButton(repository.unlockButtonText, false)
                todayExcludedItem?.let {
                    items += SeperatorData(0, true)
                    items += it
                    items += SeperatorData(0, true)
                }
            }else {
                items += button
            }
        } else {
            // unlockedPageData wins when it is non-null, even with an empty greeting.
            // unlockPageData is consulted only when unlockedPageData is null.
            val greetingText = if (repository.unlockedPageData != null) if (!TextUtils.isEmpty(repository.unlockedPageData!!.getGreetingText())) repository.unlockedPageData!!.getGreetingText() else "" else if (repository.unlockPageData != null && !TextUtils.isEmpty(repository.unlockPageData!!.getGreetingText())) repository.unlockPageData!!.getGreetingText() else ""
            // The subtext, visit time and offer text come only from unlockedPageData, and each
            // falls back to "".
            val greetingSubText = if (repository.unlockedPageData != null && !TextUtils.isEmpty(repository.unlockedPageData!!.getGreetingSubText())) repository.unlockedPageData!!.getGreetingSubText() else ""
            val offerType = repository.unlockOfferId
            val visitTimeDisplayString = if (repository.unlockedPageData != null && !TextUtils.isEmpty(repository.unlockedPageData!!.getVisitTimeDisplayString())) repository.unlockedPageData!!.getVisitTimeDisplayString() else ""
            val offerText = if (repository.unlockedPageData != null && !TextUtils.isEmpty(repository.unlockedPageData!!.getOfferText())) repository.unlockedPageData!!.getOfferText() else ""
            items += GoldActivatedData(greetingText, greetingSubText, offerType, visitTimeDisplayString, offerText)

            if (repository.imageTextSnippet != null) {
                // The renewal title and subtitle fall back to "" when unlockedPageData or its
                // renewal data is missing. The snippet is still added as long as imageTextSnippet
                // is set.
                val title = if (repository.unlockedPageData == null || repository.unlockedPageData!!.getRenewalData() == null || TextUtils.isEmpty(repository.unlockedPageData!!.getRenewalData().getTitle())) "" else repository.unlockedPageData!!.getRenewalData().getTitle()
                val subtitle = if (repository.unlockedPageData == null || repository.unlockedPageData!!.getRenewalData() == null || TextUtils.isEmpty(repository.unlockedPageData!!.getRenewalData().getSubtitle())) "" else repository.unlockedPageData!!.getRenewalData().getSubtitle()
                items +=  ImageTextData2(imageTextSnippetData = repository.imageTextSnippet, h1Data1 = title,
                        h1Data2 = subtitle)
            }
        }

        // Navigation comes from the page data that matches isPreUnlock, or is an empty list when
        // that data or its navigation is null.
        val navigationList = if (repository.isPreUnlock && repository.unlockPageData!=null && repository.unlockPageData!!.getNavigationData() != null) repository.unlockPageData!!.getNavigationData() else if (!repository.isPreUnlock && repository.unlockedPageData!=null && repository.unlockedPageData!!.getNavigationData() != null)  repository.unlockedPageData!!.getNavigationData() else ArrayList()
        for (action in navigationList) {
            // The icon URL is passed only when hasIcon is true, and every row gets the same
            // trailing triangle icon.
            items += ActionButtonData(if (action.hasIcon) action.iconUrl else "", ResourceUtils.m(R.string.icon_right_triangle), action.title,
                    null, null, null, action.type)
        }

        // This row is always appended last, after any navigation rows.
        items += EditorialReviewModel(ResourceUtils.h(R.dimen.gold_unlock_bottom_dummy))
        return items
    }

    companion object {
        @JvmStatic
        fun createUnlockButton(buttonText: String?, enabled: Boolean): ButtonViewData {
            return ButtonViewData(ZButtonItemData(text = TextData(text=buttonText?:""), widthType = -1, heightType = -2,
                    buttonType = "solid", buttonSize ="medium", isEnabled = enabled))
        }
    }
}
