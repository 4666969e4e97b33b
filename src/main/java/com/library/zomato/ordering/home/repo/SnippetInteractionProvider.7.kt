package com.library.zomato.ordering.home.repo

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data

// Handles snippet clicks: dispatches the clicked item's action, opens the menu or a
// customisation sheet, or adds dishes from the search results.
open class SnippetInteractionProvider(
    private val activity: FragmentActivity
) : BaseCommonsSnippetInteraction(), BaseSnippetInteractionProvider {

    override fun onType14ItemClicked(item: Any?) {
        // The raw item is passed as the sixth handler field so the click handler can see the
        // clicked snippet. The hard cast throws if item is non-null but not UniversalRvData, while
        // the clickAction cast only yields null.
        dispatchClick(
            clickAction = (item as? ImageTextSnippetDataType14)?.clickAction,
            clickHandlerData = SnippetClickHandlerData(null, null, null, null, null, item as UniversalRvData?)
        )
    }

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {
        dispatchClick(type?.clickAction)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        dispatchClick(type?.clickAction)
    }

    override fun onType29ButtonClicked(type: ActionItemData?) {
        dispatchClick(type)
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        (type?.clickAction?.actionData as? SingleServeCartDataModel)?.let { data ->
            getCurrentActivity()?.let {
                // This path runs only when the action data is a SingleServeCartDataModel and an
                // activity is available; if the cast fails, the click goes to dispatchClick
                // instead.
                val bundle = data.menuCartModel.toBundle()
                bundle.putInt("init_mode", 1)
                // A null resId is passed as 0, and the last two arguments are always null and an
                // empty string here.
                OrderSDK.openMenuPage(
                    data.resId ?: 0,
                    it,
                    bundle,
                    null,
                    ""
                )
            }
        } ?: dispatchClick(type?.clickAction)
    }

    override fun onType36ItemClicked(
        type: ActionItemData?,
        data: ImageTextSnippetDataType36?,
        flag: Boolean
    ) {
        // The stepper click action and the dish name come from the bottom container, not from the
        // snippet itself; flag is passed through unchanged.
        handleDishSearchAddClick(type, data?.bottomContainer?.subtitle2Data?.text, data?.bottomContainer, flag)
    }

    override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {
        // An increment reuses the add-dish path with the stepper's own action and leaves the flag
        // argument at its default.
        handleDishSearchAddClick(data?.bottomContainer?.stepperData?.clickAction, data?.bottomContainer?.subtitle2Data?.text, data?.bottomContainer)
    }

    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
        handleDishSearchAddClick(data?.clickAction, data?.subtitle2Data?.text, data)
    }

    override fun onType39RightButtonClicked(
        type: ImageTextSnippetDataType39?,
        actionCallback: ActionCallback?
    ) {
        // The callback is forwarded so the caller can react to the result of the right button's
        // action.
        dispatchClick(type?.rightButton?.clickAction, actionCallback = actionCallback)
    }

    /**
     * Unlike the item click, a non-healthy action or a missing activity is silently ignored here;
     * nothing is dispatched.
     */
    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {
        (data?.clickAction?.actionData as? NextPageDataHealthy)?.let { healthy ->
            getCurrentActivity()?.let {
                // The fragment's simple class name is the tag, so the info click and the item
                // click both show the sheet under the same tag.
                MenuCustomizationFragment.newInstance(
                    CustomizationHelperData(
                        healthyMenuData = healthy,
                        isHealthyMeal = true,
                        sourceScreen = "menu",
                    ),
                    CustomizationType.HealthyMeal
                ).show(it.supportFragmentManager, MenuCustomizationFragment::class.java.simpleName)
            }
        }
    }

    override fun onType39ItemClicked(data: ImageTextSnippetDataType39?) {
        // If the action data is not NextPageDataHealthy, the elvis branch sends the click to
        // dispatchClick. If the cast succeeds but there is no current activity, nothing happens,
        // because the inner let's null result is not caught by that elvis.
        val menuCartModel = (data?.clickAction?.actionData as? NextPageDataHealthy)
        menuCartModel?.let {
            getCurrentActivity()?.let { currentActivity ->
                val firstItem = menuCartModel.menuItems?.takeIf { it.isNotEmpty() }?.getOrNull(0)
                // Customisation opens only when the first menu item sets isShowCustomisation; an
                // empty or null menuItems list makes firstItem null, so the click falls through to
                // opening the menu page.
                val menuItem = if(firstItem?.isShowCustomisation == true) menuCartModel.menuItems else null
                menuItem?.let {
                    MenuCustomizationFragment.newInstance(
                        CustomizationHelperData(
                            healthyMenuData = menuCartModel,
                            isHealthyMeal = true,
                            sourceScreen = "menu",
                        ),
                        CustomizationType.HealthyMeal
                    ).show(currentActivity.supportFragmentManager, MenuCustomizationFragment::class.java.simpleName)
                }?:  run {
                    val bundle = menuCartModel.menuCartModel.toBundle()
                    // Every menu page opened from here sets "init_mode" to 1 after toBundle(), so
                    // this value replaces any "init_mode" the model already wrote.
                    bundle.putInt("init_mode", 1)
                    // The restaurant id is read back from the bundle built from menuCartModel, so
                    // it is 0 when that bundle has no "res_id" entry; onType29ItemClicked takes it
                    // from data.resId instead.
                    OrderSDK.openMenuPage(bundle.getInt("res_id", 0), currentActivity, bundle, null, "")
                }
            }
        } ?: dispatchClick(data?.clickAction)
    }

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        dispatchClick(data?.clickAction)
    }

    override fun onType7SnippetStepperDecrease(type: ZTextSnippetType7Data?) {
        // Both stepper directions hand the same stepper clickAction to handleActionItemData, so
        // increase and decrease differ only in the action data the snippet supplies. The action
        // runs only while an active activity is present.
        runOnActiveActivity {
            handleActionItemData(it, type?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(type: ZTextSnippetType7Data?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.stepperData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        dispatchClick(data?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClick(data?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClick(data?.buttonData?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClick(data?.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {
        dispatchClick(data?.rightIcon2?.clickAction)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        // Wrapped so the stepper action is dropped when no active activity exists, unlike the
        // plain dispatchClick handlers.
        runOnActiveActivity {
            dispatchClick(data?.stepperData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            dispatchClick(data?.topButtonData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {
        dispatchClick(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?) {
        runOnActiveActivity {
            dispatchClick(data?.stepper?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {
        dispatchClick(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(
        data: V2ImageTextSnippetDataType23?,
        flag: Boolean
    ) {
        // The button and the whole-snippet click share the add-dish path and differ only in the
        // action supplied.
        handleDishSearchAddClick(data?.button?.clickAction, data?.subtitle2Data?.text, data, flag)
    }

    override fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, flag: Boolean) {
        handleDishSearchAddClick(data?.clickAction, data?.subtitle2Data?.text, data, flag)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        runOnActiveActivity {
            dispatchClick(data)
        }
    }

    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?) {
        runOnActiveActivity {
            dispatchClick(data?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(type: ActionItemData?) {
        dispatchClick(type)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(type: ActionItemData?) {
        dispatchClick(type)
    }
}
