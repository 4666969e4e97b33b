package com.zomato.dining.commons.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.lang.ref.WeakReference

/**
 * Routes dining snippet clicks to the shared dispatch path. Most handlers pull one click action
 * out of the snippet data and pass it on, and a null snippet or a null action is passed through
 * unchanged instead of being handled here.
 */
open class DiningSnippetInteractionProvider(
    internal val activity: FragmentActivity,
    private val interactionSource: String,
    private val pageType: String?,
    private val scrollToItemInteraction: ScrollToItemListener?,
) : BaseCommonsSnippetInteraction("DiningSdk", activity),
    IDiningSnippetInteractionProvider {

    /**
     * This holds the activity weakly even though the activity property above keeps a strong
     * reference to it. Clearing this reference alone does not release the activity.
     */
    private val activityWeakReference = WeakReference(activity)

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        val clickAction = data?.actionitemData
        dispatchClickAction(clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        val clickAction = data?.bottomButton?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        val clickAction = data?.topContainer?.clickAction
        dispatchClickAction(clickAction)
    }

    /**
     * Left empty on purpose, so a change in the bottom button's enabled state has no effect in
     * this provider.
     */
    override fun changeZInputType4BottomButtonState(isEnabled: Boolean) {
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        // Sets the shared mute preference. It is not tied to this snippet, so every video that
        // reads VideoPreferences.muted follows the latest toggle. The data argument is not used.
        VideoPreferences.muted = isMuted
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        // A null anywhere along the copy container, copy icon or action chain leads to a dispatch
        // of null.
        val clickAction = data?.copyContainer?.copyIcon?.clickAction
        dispatchClickAction(clickAction)
    }

    /**
     * The view argument is not used, and only the snippet's click action is dispatched.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {
        val clickAction = data?.clickAction
        dispatchClickAction(clickAction)
    }

    /**
     * The click action is dispatched on its own. The tabId and subtitle are not used.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, subtitle: String?) {
        dispatchClickAction(data)
    }

    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        // Unlike most handlers, this one hands the action to handleActionItemData with the
        // activity from runOnActiveActivity. It never uses dispatchClickAction, so any extra
        // handling that dispatchClickAction adds does not apply here.
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    /**
     * Decrease and increase both send the same stepper click action. The action itself carries no
     * direction, so anything that needs to tell them apart must read the stepper data.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.stepper?.clickAction)
        }
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * The parameter here is non-null, so data.clickAction is read directly, with no safe call.
     */
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        dispatchClickAction(data.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        // This dispatch runs only inside runOnActiveActivity, so a click that arrives while no
        // active activity is available may be dropped. Handlers that call dispatchClickAction
        // directly do not pass through this gate.
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * Only the title's button action is dispatched. A title with no button passes null.
     */
    override fun titleButtonClicked(item: TitleRvData) {
        dispatchClickAction(item.buttonData?.clickAction)
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {
        runOnActiveActivity {
            // The snippet's own click action wins. The bottom container's action is used only when
            // the snippet has none, so a snippet that carries both opens its main action.
            val clickAction = data?.clickAction ?: data?.bottomContainer?.bottomContainerClickAction
            dispatchClickAction(clickAction)
        }
    }

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        val clickAction = data?.buttonData?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        dispatchClickAction(t.clickAction)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        val clickAction = data.bottomButton?.clickAction
        dispatchClickAction(clickAction)
    }

    override fun onItemClicked(data: RailItemsData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Returns null by default. Subclasses override it to supply a location search source.
     */
    open fun getLocationSearchSource(): LocationSearchSource? {
        return null
    }

}
