/*
 * Opens screens, bottom sheets and overlay fragments for the menu and cart flows on behalf of a
 * host FragmentActivity that is held only through a weak reference. Every public method except
 * openChooseSidesBottomSheet goes through runOnActivity, so a call made after the activity is
 * gone, or before the reference is set, does nothing. Activities are started with
 * startActivityForResult and fixed or caller-given request codes, which the host's result handling
 * has to match. Overlays such as search, stories, choose-sides and AR are found by fragment tag,
 * and the dismiss methods rely on that lookup to report whether they closed anything.
 */
package com.library.zomato.ordering.menucart.helpers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.view.InstructionsBottomSheet
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.data.SpecialInstructionBottomButtonData
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.BoxMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.CartChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.ChooseSidesFragment
import com.library.zomato.ordering.menucart.views.DiningPackagesMenuCustomisationFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.EditCustomizationsCartFragment
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.menucart.views.RepeatCustomisationFragment
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.nitro.cart.instruction.OpenSpecialInstructionData
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.offerwall.view.PromoActivityV2
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity

class MenuCartNavigatorImpl {

    @JvmField
    var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * A null restaurant opens nothing, even when the activity is still alive.
     */
    fun openPhotos(restaurant: Restaurant?, position: Int) = runOnActivity { activity ->
        restaurant?.let {
            // Carries the restaurant's id, name, verbose locality and thumbnail, plus the tapped
            // position, as extras for the photo screen.
            val bundle = Bundle().apply {
                putInt("res_id", it.id)
                putString("res_name", it.name)
                putString("res_locality_verbose", it.localityVerbose)
                putString("res_thumb_image", it.thumbimage)
                putInt("position", position)
            }
            val intent = Intent(activity, PhotosActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    // Runs the block only while the referenced activity is still available.
    fun runOnActivity(block: (FragmentActivity) -> Unit) {
        // The block runs at once on the calling thread. Because of this, the dismiss methods can
        // set a captured flag inside it and read that flag right after this returns.
        activityRef?.get()?.let(block)
    }

    /**
     * Hides the soft keyboard before showing the sheet, as openDetailCustomisationFragment also
     * does. openMenuCustomisationFragment shows the same fragment without this step.
     */
    fun openCDMenuCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        KeyboardUtils.hideKeyboard(it)
        MenuCustomizationFragment.newInstance(customizationHelperData, CustomizationType.CDMenu).show(it.supportFragmentManager, "MenuCustomizationFragment")
    }

    fun openDetailCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        KeyboardUtils.hideKeyboard(it)
        // Takes the customization type from the data itself instead of using a fixed one, so the
        // caller decides which mode the shared MenuCustomizationFragment opens in.
        MenuCustomizationFragment.newInstance(customizationHelperData, customizationHelperData.customizationType)
                .show(it.supportFragmentManager, "MenuCustomizationFragment")
    }

    fun openEDVCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        val fragment = EDVFragment().apply {
            val bundle = Bundle()
            // Passes the whole helper object as one serializable argument instead of going through
            // BaseMenuCustomizationFragment.createArguments.
            bundle.putSerializable("customizationHelperData", customizationHelperData)
            arguments = bundle
        }
        fragment.show(it.supportFragmentManager, "EDVFragment")
    }

    fun openMenuCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        MenuCustomizationFragment.newInstance(customizationHelperData, CustomizationType.Menu).show(it.supportFragmentManager, "MenuCustomizationFragment")
    }

    fun openCartCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        // The flag is set on the caller's object before createArguments runs. It is therefore
        // present when the arguments are built, and it stays set on that object after this call.
        customizationHelperData.isEditCustomisationFlow = true
        val customizationType = CustomizationType.Cart
        val editCustomizationsCartFragment = EditCustomizationsCartFragment().apply {
            val args = BaseMenuCustomizationFragment.createArguments(customizationHelperData)
            // A missing position becomes 0. The other extras are added on top of the common
            // arguments from createArguments.
            args.putInt("position", customizationHelperData.position ?: 0)
            args.putSerializable("customization_type", customizationType)
            args.putSerializable("action", customizationHelperData.addAction)
            args.putBoolean("filter", customizationHelperData.filterVR)
            args.putString("uuid", customizationHelperData.uuid)
            arguments = args
        }

        editCustomizationsCartFragment.show(it.supportFragmentManager, "EditCustomizationsCartFragment")
    }

    /**
     * Uses the same shared argument builder as the box and cart flows, with no extras added.
     */
    fun openMenuRemoveCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        val fragment = ChangeCustomizationFragment().apply {
            arguments = BaseMenuCustomizationFragment.createArguments(customizationHelperData)
        }
        fragment.show(it.supportFragmentManager, "ChangeCustomizationFragment")
    }

    fun openMenuRepeatCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        val fragment = RepeatCustomisationFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("customizationHelperData", customizationHelperData)
            arguments = bundle
        }
        fragment.show(it.supportFragmentManager, "RepeatCustomisationFragment")
    }

    /**
     * Returns true only when a fragment with the stories tag exists and is currently added. It
     * returns false when the activity is gone or nothing is showing, so callers can tell whether
     * anything was closed.
     */
    fun dismissMenuStoriesFragment(): Boolean {
        var dismissed = false
        runOnActivity {
            val fragment: Fragment? = it.supportFragmentManager.findFragmentByTag("MenuStoriesFragment")
            if (fragment != null && fragment.isAdded) {
                dismissed = true
                // Only enter and exit animations are given; the pop animations are 0.
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, at the risk of the removal being lost if that state is later
                // restored.
                it.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom_fade_in, R.anim.slide_out_bottom_fade_out, 0, 0)
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
        return dismissed
    }

    fun openMenuRepeatCustomisationFragmentFromCart(customizationHelperData: CustomizationHelperData) = runOnActivity {
        val fragment = CartChangeCustomizationFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("customizationHelperData", customizationHelperData)
            arguments = bundle
        }
        fragment.show(it.supportFragmentManager, "CartChangeCustomizationFragment")
    }

    fun openBoxCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        val fragment = BoxMenuCustomizationFragment().apply {
            val args = BaseMenuCustomizationFragment.createArguments(customizationHelperData)
            arguments = args
        }
        fragment.show(it.supportFragmentManager, "BoxMenuCustomizationFragment")
    }

    /**
     * Always uses position 0, unlike the cart flow, which reads the position from the data.
     */
    fun openDiningPackagesCustomisationFragment(customizationHelperData: CustomizationHelperData) = runOnActivity {
        val customizationType = CustomizationType.DiningPackages
        val boxMenuCustomizationFragment = DiningPackagesMenuCustomisationFragment().apply {
            val args = BaseMenuCustomizationFragment.createArguments(customizationHelperData)
            args.putInt("position", 0)
            args.putSerializable("customization_type", customizationType)
            arguments = args
        }
        boxMenuCustomizationFragment.show(it.supportFragmentManager, "DiningPackagesMenuCustomizationFragment")
    }

    fun openLogin(userLoggedInAction: UserLoggedInAction) = runOnActivity {
        ZUtil.openLogin(it, userLoggedInAction)
    }

    fun openNewUserAddAddress(newUserLocationInitConfig: NewUserLocationInitConfig) = runOnActivity {
        // Request code 111 is also used by openLocationSelectionFragment, so both results reach
        // the activity under the same code.
        it.startActivityForResult(NewUserLocationActivity.createIntent(it, newUserLocationInitConfig),
                111);
    }

    fun openLocationSelectionFragment(locationConfig: LocationSearchActivityStarterConfig?) = runOnActivity {
        // Nothing happens when the config is null or when OrderingActions has no instance.
        locationConfig?.let { config ->
            com.library.zomato.ordering.init.OrderingActions.instance?.startLocationSearchForResult(it, config, 111)
        }
    }

    fun openRestaurantSearch(bundle: Bundle?) = runOnActivity {
        // Delegates to the SDK's activity message listener; if that listener is not registered,
        // the call is skipped.
        OrderSDK.getInstance().activityMessageListener?.openRestaurantSearch(it, bundle)
    }

    fun openDirections(bundle: Bundle?) = runOnActivity { activity ->
        bundle?.let {
            // The "uri" entry is read without a check, so the view intent carries whatever Uri was
            // put there.
            val uri = bundle.getParcelable<Uri>("uri")
            val mapIntent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(mapIntent)
        }
    }

    fun openVideos(data: BaseVideoData, playbackInfo: PlaybackInfo, resId: Int?) = runOnActivity {
        // A null restaurant id is passed as 0. The other numeric arguments are fixed values.
        FullScreenVideoPlayer0Activity.start(it, data, playbackInfo, 3, resId ?: 0, 0)
    }

    fun openPromoActivity(isV2Flow: Boolean, bundle: Bundle?) = runOnActivity { activity ->
        if (isV2Flow) {
            Intent(activity, PromoActivityV2::class.java).apply {
                // Uses let rather than ?.let, so the "init_model" extra is always written. It is
                // null when the bundle is null, when the key is missing, or when the value is not
                // a PromoActivityIntentModel.
                bundle?.get("PROMO_INIT_MODEL_INTENT_KEY").let {
                    putExtra("init_model", it as? PromoActivityIntentModel)
                }
                // The V2 screen reports back under request code 601.
                activity.startActivityForResult(this, 601)
            }
        } else {
            Intent(activity, PromoActivity::class.java).apply {
                (bundle?.get("PROMO_INIT_MODEL_INTENT_KEY") as? PromoActivityIntentModel)?.let {
                    putExtra("PROMO_INIT_PAYMENT_ID", it.paymentId)
                    putExtra("PROMO_INIT_PAYMENT_MODE", it.paymentMode)
                    putExtra("PROMO_INIT_POSTBACK_PARAMS", it.postbackParams)
                    putExtra("PROMO_INIT_PAYMENT_METHOD_TYPE_FOR_PROMO", it.paymentMethodTypeForPromo)
                    putExtra("PROMO_INIT_RES_ID", it.resId)
                    putExtra("PROMO_PAYMENT_METHOD_TYPE", it.paymentMethodType)
                }
                // Unlike the V2 path, the request code here comes from PromoActivityIntentModel.
                activity.startActivityForResult(this, PromoActivityIntentModel.REQUEST_APPLY_PROMO)
            }
        }
    }

    fun openPromoBottomSheet(promoModel: PromoDetailsFragment.InitModel) = runOnActivity {
        PromoDetailsFragment.newInstance(promoModel).show(it.supportFragmentManager, "PromoDetailsFragment")
    }

    fun openIndividualPhoto(bundle: Bundle) = runOnActivity {
        val orderSdk = OrderSDK.getInstance()
        orderSdk.activityMessageListener?.openIndividualPhoto(it, bundle)
    }

    fun openOrderForSomeOneActivity(bundle: Bundle?) = runOnActivity {
        val intent = Intent(it, OrderForSomeOneActivity::class.java)
        // Writes the request code into the caller's own bundle so the opened screen can read it.
        // With a null bundle, the activity still starts, only without extras.
        bundle?.putInt("requestcode", 301)
        bundle?.let { extras -> intent.putExtras(extras) }
        it.startActivityForResult(intent, 301)
    }

    fun openDeliveryInstructions(bundle: Bundle?) = runOnActivity {
        val intent = Intent(it, DeliveryInstructionActivity::class.java)
        // Same pattern as openOrderForSomeOneActivity, using request code 401 for both the extra
        // and the result.
        bundle?.putInt("requestcode", 401)
        bundle?.let { extras -> intent.putExtras(extras) }
        it.startActivityForResult(intent, 401)
    }

    fun openItemInstructions(bundle: Bundle?) = runOnActivity {
        // A null bundle opens nothing.
        bundle?.let { data ->
            val initModel = getInstructionsBottomSheetInitModel(data)
            val fragmentManager: FragmentManager = it.supportFragmentManager

            // Inside this let, `it` is the FragmentManager and no longer the activity. That is why
            // the data source below reads activityRef again.
            fragmentManager.let {
                InstructionsBottomSheet().apply {
                    arguments = Bundle().apply {
                        putSerializable("init_model", initModel)
                    }
                    // The data source is set only if the host activity implements
                    // UniversalRvDataSource; otherwise it stays null.
                    dataSource = activityRef?.get() as? UniversalRvDataSource
                }.show(it, "instruction_bottom_sheet")
            }
        }
    }

    fun openSpecialInstructions(bundle: Bundle?) = runOnActivity {
        bundle?.let { data ->
            val title = data.getString("title") ?: ""
            val hint = data.getString("editTextHint") ?: ""
            val subtitle = data.getString("editTextSubtitle")
            val instructions = data.getString("specialInstructions")
            val maxLimit = data.getInt("maxTextLength", -1)
            val editTextAction = data.getSerializable("action_data").let { actionData ->
                when (actionData) {
                    is ActionData -> actionData
                    else -> return@let null
                }
            }
            // Only a SpecialInstructionBottomButtonData is kept; any other stored value, or no
            // value, becomes null.
            val bottomButtonInitData = data.getSerializable("bottom_button_data").let { bottomButtonData ->
                when (bottomButtonData) {
                    is SpecialInstructionBottomButtonData -> bottomButtonData
                    else -> return@let null
                }
            }

            val openSpecialInstructionData = OpenSpecialInstructionData(title, hint, subtitle, instructions, maxLimit, bottomButtonInitData)
            val specialInstructionsBottomSheet = SpecialInstructionsBottomSheet.newInstance(openSpecialInstructionData)
            val fm = it.supportFragmentManager
            fm?.let { specialInstructionsBottomSheet.show(fm, "special_instruction_fragment") }
        }
    }

    /**
     * Builds a cooking-instruction sheet model with multiple instructions and quick chips always
     * turned on.
     */
    private fun getInstructionsBottomSheetInitModel(bundle: Bundle): InstructionsBottomSheet.InitModel {
        val title = bundle.getString("title")
        val subtitle = bundle.getString("editTextSubtitle")
        // -1 marks "no limit". For example, maxTextLength 150 gives a limit of 150, while a
        // missing key gives -1, which becomes null. A caller that stores -1 explicitly also ends
        // up with no limit.
        val maxLimit = bundle.getInt("maxTextLength", -1)
        return InstructionsBottomSheet.InitModel(
                title = title ?: "",
                bottomSheetType = InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET.value,
                bottomText = TextData(subtitle),
                showMultipleInstructions = true,
                showQuickChips = true,
                maxTextLengthOrderLevel = if (maxLimit == -1) null else maxLimit
        )
    }

    fun openMenuSearch(searchBottomSheetColorConfig: SearchBottomSheetColorConfig?, text: String?, hintText: String?, source: String?) = runOnActivity {
        // Checks whether a search fragment is already attached under this tag, so repeated calls
        // do not stack a second copy.
        val fragment: Fragment? = it.supportFragmentManager.findFragmentByTag("MenuSearchFragment")
        if (fragment !is MenuSearchFragment) {
            val menuSearchFragment = MenuSearchFragment()
            val bundle = Bundle().apply {
                putSerializable("EXTRA_COLOR_CONFIG", searchBottomSheetColorConfig)
                putString("TEXT", text)
                putString("HINT_TEXT", hintText)
                putString("page_open_source", source)
            }
            menuSearchFragment.arguments = bundle

            val fragmentManager = it.supportFragmentManager
            fragmentManager?.let {
                it.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_in_bottom_fade_in,
                        R.anim.slide_out_bottom_fade_out,
                        0,
                        0
                    )
                    // The fragment is added into the search_container view in the host's layout,
                    // so that container must exist in the current layout. It is committed allowing
                    // state loss, like the dismiss methods.
                    add(R.id.search_container, menuSearchFragment, "MenuSearchFragment").commitAllowingStateLoss()
                }
            }
        }
    }

    fun openLinkWalletActivity(bundle: Bundle?) = runOnActivity {
        val intent = Intent(it, LinkWalletActivity::class.java)
        bundle?.let { extras -> intent.putExtras(extras) }
        // Any extras are forwarded unchanged; the result comes back under request code 104.
        it.startActivityForResult(intent, 104)
    }

    fun openPersonalDetailsActivity(requestCode: Int, bundle: Bundle?) = runOnActivity {
        val intent = Intent(it, PersonalDetailsActivity::class.java)
        // The caller-chosen code is used both as the "requestcode" extra and as the result code.
        bundle?.putInt("requestcode", requestCode)
        bundle?.let { extras -> intent.putExtras(extras) }
        it.startActivityForResult(intent, requestCode)
    }

    fun openOrderSchedulingSelectorFragment(schedulingModel: OrderScheduleSelectorFragment.InitModel,
                                                    listener: OrderScheduleSelectorFragment.ButtonClickListener?) = runOnActivity {
        val bottomFragment = OrderScheduleSelectorFragment.newInstance(schedulingModel)
        // With a null listener, the fragment keeps whatever buttonClickListener it had by default.
        if (listener != null) {
            bottomFragment.buttonClickListener = listener
        }
        bottomFragment.show(it.supportFragmentManager, "OrderSchedulingSelectorFragment")
    }

    fun openChooseSidesBottomSheet(onClickListener: ClickDispatcher, measuredHeight: Int) {
        // Does its own activity check instead of using runOnActivity, and also stops when the
        // activity is finishing or destroyed.
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing or activity.isDestroyed) {
            return
        }

        var fragment = activity.supportFragmentManager.findFragmentByTag("ChooseSidesFragment")
        // Returns early if the sheet is already showing, so neither the background nor the
        // fragment is set up twice.
        if (fragment is ChooseSidesFragment) {
            return
        }


        // Shows the background container and makes taps on it go to the caller's dispatcher.
        // dismissChooseSides hides this container again.
        activity.findViewById<View>(R.id.choose_sides_bg_container).apply {
            this.visibility = View.VISIBLE
            this.setOnClickListener(onClickListener)
        }

        fragment = ChooseSidesFragment().apply {
            arguments = Bundle().apply {
                // The measured menu height is passed to the fragment as "menu_height".
                putInt("menu_height", measuredHeight)
            }
        }

        activity.supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_bottom_fade_in,
                R.anim.slide_out_bottom_fade_out,
                0,
                0
            )
            add(R.id.choose_sides_container, fragment, "ChooseSidesFragment")
            // Uses plain commit, unlike the other overlay transactions here, so this must run
            // before the activity saves its state, or the commit throws.
            commit()
        }
    }

    /**
     * Returns true only when an added choose-sides fragment was removed.
     */
    fun dismissChooseSides(): Boolean {
        var dismissed = false
        runOnActivity {
            val fragment: Fragment? = it.supportFragmentManager.findFragmentByTag("ChooseSidesFragment")

            if (fragment != null && fragment.isAdded) {
                dismissed = true

                it.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom_fade_in, R.anim.slide_out_bottom_fade_out, 0, 0)
                    .remove(fragment)
                    .commitAllowingStateLoss()
                // Hides the background that openChooseSidesBottomSheet made visible. This only
                // happens when a fragment was actually removed.
                it.findViewById<View>(R.id.choose_sides_bg_container).visibility = View.GONE
            }
        }
        return dismissed
    }

    /**
     * Removes an added fragment with the "ArFragment" tag. This class never adds one, so that tag
     * must come from elsewhere in the activity.
     */
    fun dismissArFragment(): Boolean {
        var dismissed = false
        runOnActivity {
            val fragment: Fragment? = it.supportFragmentManager.findFragmentByTag("ArFragment")
            if (fragment != null && fragment.isAdded) {
                dismissed = true

                it.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom_fade_in, R.anim.slide_out_bottom_fade_out, 0, 0)
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }

        return dismissed
    }

    /**
     * Undoes openMenuSearch by removing the fragment under the same tag. It returns false when no
     * search fragment is attached or the activity is gone.
     */
    fun dismissSearchFragment(): Boolean {
        var dismissed = false

        runOnActivity {
            val fragment: Fragment? = it.supportFragmentManager.findFragmentByTag("MenuSearchFragment")

            if (fragment != null && fragment.isAdded) {
                dismissed = true

                it.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom_fade_in, R.anim.slide_out_bottom_fade_out, 0, 0)
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
        return dismissed
    }
}
