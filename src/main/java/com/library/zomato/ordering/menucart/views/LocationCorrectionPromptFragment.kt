/*
 * Shows a bottom sheet asking the user to confirm or correct a saved address, with a banner,
 * title, subtitle, up to two buttons and a map. onViewCreated rebuilds the sheet from a
 * serializable init model read from saved state or arguments. handleButtonClick either closes the
 * sheet, opens a deeplink, or asks UploadManager to save the corrected address. The result comes
 * back through onUploadResult, which updates the app location and closes the sheet. The map and
 * blank views are shared statics, so the map view's lifecycle calls are forwarded from this
 * fragment's lifecycle callbacks.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.appsflyer.R as AppsflyerR
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.LocationEventDispatcher
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.model.UploadAddressData
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.order.address.v2.network.LocationApi
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.ui.CustomMapView
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.zdatakit.utils.Utils
import com.zomato.zimageloader.ZImageLoader
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class LocationCorrectionPromptFragment :
    BaseBottomSheetProviderFragment(),
    UploadResultListener {

    /**
     * Serializable so that one object can travel in the arguments bundle and in saved state under
     * INIT_MODEL. onViewCreated fills in a missing type or size on each button here, so the saved
     * copy carries those defaults.
     */
    class LocationCorrectionPromptInitModel constructor(
        var image: ImageData?,
        var primaryButton: ButtonData?,
        var secondaryButton: ButtonData?,
        var title: ZTextData,
        var subtitle: ZTextData,
        var type: String,
        var buttonOrientation: String?,
        var map_data: MapData?) : Serializable

    /**
     * Set only in onViewCreated; if it is null there, the sheet dismisses itself and skips all
     * view setup.
     */
    private var initModel: LocationCorrectionPromptInitModel? = null

    var mapFrame: FrameLayout? = null

    /**
     * These view references stay null until onViewCreated looks them up, which is why every use
     * goes through a safe call.
     */
    var primaryButton: ZButton? = null
    var secondaryButton: ZButton? = null
    var subtitleView: ZTextView? = null
    var titleView: ZTextView? = null
    var bannerImage: ZRoundedImageView? = null
    var separator: ZSeparator? = null
    private var constraintLayout: ConstraintLayout? = null

    companion object {
        /**
         * The same key is read from saved state and from the arguments, so a caller must store the
         * model under this key.
         */
        private const val INIT_MODEL: String = "init_model"
        val defaultZoom = 17.0f

        /**
         * The map and blank views are held in the companion object, so a second instance replaces
         * the references held for the first; onDestroy clears the map and blank references.
         */
        var mapView: CustomMapView? = null
        private var blankView: ImageView? = null
        private var hasTracked = false // Whether the prompt action has already been tracked

        var markerIcon: BitmapDescriptor? = null

        /**
         * Written from the server's address in onUploadResult before it is handed to
         * LocationManager2; as a companion field it outlives the fragment that set it.
         */
        var correctedLocation: ZomatoLocation? = null

        /**
         * Sends the impression and the tap events with the same action code, and only the first
         * time: nothing in this file resets hasTracked. Codes used here are "2" for a deeplink
         * tap, "1" for an address upload and "0" from dismiss. A deeplink tap tracks "2" and then
         * dismisses, and the later "0" is dropped, so a plain close records "0" only when no
         * button action came first.
         */
        fun trackPromptAction(action: String?) {
            if (!hasTracked) {
                ZTracker.trackLocationHomePromptImpression(
                    "Address correction",
                    action,
                    ""
                )
                ZTracker.trackLocationHomePromptTapped(
                    "Address correction",
                    action,
                    "",
                    ""
                )
                hasTracked = true // Mark event as tracked
            }
        }
    }

    /**
     * Every instance registers with UploadManager as soon as it is constructed, and only dismiss
     * removes it, so uploads finishing while the sheet is open reach onUploadResult.
     */
    init {UploadManager.getInstance().addListener(this)}

    /**
     * Returns without doing anything when the fragment is not attached to a context. The checks
     * run in order: a "dismiss_page" action type, then deeplink data, then upload data. Any other
     * or null button data just closes the sheet.
     */
    fun handleButtonClick(buttonData: ButtonData?) {
        val context: Context = context ?: return
        // The action type is checked before the action data, so a "dismiss_page" action closes the
        // sheet even if it also carries deeplink or upload data.
        if (buttonData?.clickAction?.actionType == "dismiss_page") {
            dismiss()
            return
        }
        if (buttonData?.clickAction?.actionData is DeeplinkActionData) {
            trackPromptAction("2")
            Utils.openDeeplink(context, (buttonData.clickAction?.actionData as DeeplinkActionData).url, null)
            dismiss()
        } else {
            // Unlike the other branches, this one leaves the sheet open; it closes only when
            // onUploadResult reports the outcome.
            if (buttonData?.clickAction?.actionData is UploadAddressData) {
                trackPromptAction("1")
                val uploadData = buttonData.clickAction?.actionData as UploadAddressData
                // A null address id is sent as 0. The device's current latitude, longitude,
                // address id and accuracy from LocationHelper are sent along with the corrected
                // coordinates. The POI data and the address template are serialized to JSON
                // strings with CommonsKitHelper's Gson.
                UploadManager.getInstance().uploadAddress(
                    "",
                    "",
                    "",
                    "0",
                    "",
                    uploadData.getAddressId() ?: 0,
                    "",
                    LocationSearchSource.LOCATION_CORRECTION_PROMPT.source,
                    uploadData.addressLatitude,
                    uploadData.addressLongitude,
                    uploadData.placeData,
                    false,
                    "",
                    CommonsKitHelper.getGson2().toJson(uploadData.poiData),
                    CommonsKitHelper.getGson2().toJson(uploadData.addressTemplate),
                    LocationHelper.getLatitude().toString(),
                    LocationHelper.getLongitude().toString(),
                    LocationHelper.getCurrentAddressId(),
                    false,
                    LocationHelper.getInstance().getAccuracy(),
                    LocationHelper.googleAccuracy,
                    true,
                    "",
                    LocationFlow.LOCATION_FLOW_USER_LOCATION,
                    0.0,
                    0.0,
                    null,
                    AddressEndpointConfig.DONT_FORCE,
                    null,
                    null,
                    null
                )
            } else {
                dismiss()
            }
        }
    }

    /**
     * Unregisters from UploadManager before anything else, so results that arrive after closing
     * are not handled. It can run more than once (for example from a button and then from
     * onDestroyView); later calls only repeat the unregister, and tracking does nothing because it
     * has already fired.
     */
    override fun dismiss() {
        UploadManager.getInstance().removeListener(this)
        trackPromptAction("0")
        // The dialog is closed only while the activity is valid and the dialog is still showing.
        // The state-loss variant avoids the exception that a normal dismiss throws after the state
        // has been saved.
        if (!Utils.isActivityInvalid(activity) && dialog != null && dialog?.isShowing == true) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = activity ?: return null
        // The layout is inflated through an AppTheme wrapper around the activity, so its views
        // resolve that theme's attributes.
        val view = View.inflate(ContextThemeWrapper(activity, R.style.AppTheme), R.layout.layout_location_correction_prompt, container)
        mapView =view.findViewById(R.id.mapView)
        blankView =view.findViewById(R.id.blankView)

        // No saved map state is passed in, so the map always starts fresh. onResume is called
        // right away, and the fragment's own onResume calls it again later.
        mapView?.onCreate(null)
        mapView?.onResume()
        return view
    }

    /**
     * The map is destroyed before super.onDestroy runs, and then the static references are cleared
     * so the companion does not keep this fragment's views.
     */
    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
        mapView = null
        blankView = null
    }

    /**
     * The map's child views are removed before the view hierarchy goes away. dismiss then
     * unregisters the upload listener and closes the dialog if it is still showing.
     */
    override fun onDestroyView() {
        if ((mapView?.childCount ?: 0) > 0) {
            mapView?.removeAllViews()
        }
        super.onDestroyView()
        dismiss()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    /**
     * Saving the model lets a recreated fragment rebuild the same prompt, because onViewCreated
     * reads saved state before the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val model = this.initModel
        if (model != null) {
            outState.putSerializable(INIT_MODEL, model)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapFrame = view.findViewById(R.id.mapFrame)
        primaryButton = view.findViewById(R.id.primaryButton)
        secondaryButton = view.findViewById(R.id.secondaryButton)
        subtitleView = view.findViewById(R.id.subtitle)
        titleView = view.findViewById(AppsflyerR.id.title)
        bannerImage = view.findViewById(R.id.bannerImage)
        separator = view.findViewById(R.id.seperatorTS)
        constraintLayout = view.findViewById(R.id.constraint_layout)
        val bundle = savedInstanceState ?: arguments
        val model = bundle?.getSerializable(INIT_MODEL)

        this.initModel = model as? LocationCorrectionPromptInitModel
        // With no usable model the sheet dismisses and skips all setup. The animation runnable
        // posted at the end is still queued, though.
        if (this.initModel == null) {
            dismiss()
        } else {
            ZImageLoader.loadImageWithGradient(
                requireView().findViewById<ZRoundedImageView>(R.id.bannerImage),
                this.initModel?.image?.url,
                ViewUtils2.getPlaceholderDrawable(
                    this.initModel?.image?.placeHolderColor,
                    this.view?.findViewById<ZRoundedImageView>(R.id.bannerImage)
                ),
                null
            )
            // The image loader runs even when there is no URL (it receives the placeholder
            // drawable), but the banner is made visible only when a URL is present.
            if (this.initModel?.image?.url != null) {
                bannerImage?.visibility = View.VISIBLE
            }
            ViewUtils2.setTextData(titleView, this.initModel?.title)
            ViewUtils2.setTextData(subtitleView, this.initModel?.subtitle)

            this.view?.findViewById<ZIconFontTextView>(R.id.icon_close_font)?.setOnClickListener(
                SwitchingClickListener(
                this,
                12
                )
            )

            // For a vertical layout both buttons are pinned to the parent's start and end,
            // and the secondary button's top is tied to the primary button's bottom, which
            // stacks them.
            if(this.initModel?.buttonOrientation == "vertical") {
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                primaryButton?.let {
                    constraintSet.connect(
                        it.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    )
                }
                primaryButton?.let {
                    constraintSet.connect(
                        it.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    )
                }
                secondaryButton?.let { secondary ->
                    primaryButton?.let { primary ->
                        constraintSet.connect(
                            secondary.id,
                            ConstraintSet.TOP,
                            primary.id,
                            ConstraintSet.BOTTOM,
                            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_10)
                        )
                    }
                }
                secondaryButton?.let {
                    constraintSet.connect(
                        it.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    )
                }
                secondaryButton?.let {
                    constraintSet.connect(
                        it.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    )
                }
                constraintSet.applyTo(constraintLayout)
            }

            // A primary button with no type or size gets "solid" and "large". These defaults are
            // written back into the model before setButtonData applies it.
            if (this.initModel?.primaryButton != null) {
                primaryButton?.visibility = View.VISIBLE
                if (this.initModel?.primaryButton?.type == null) {
                    this.initModel?.primaryButton?.type = "solid"
                }
                if (this.initModel?.primaryButton?.size == null) {
                    this.initModel?.primaryButton?.size = "large"
                }
                primaryButton?.let { ZButton.setButtonData(it, this.initModel?.primaryButton, 0, 6) }
            } else {
                primaryButton?.visibility = View.GONE
            }
            // The click listener is attached even when the button is GONE, so it fires only if
            // something makes the button visible again.
            primaryButton?.setOnClickListener(SwitchClickListener(17,this, initModel))
            // The secondary button gets the same treatment as the primary, but its default type is
            // "outline".
            if (this.initModel?.secondaryButton != null) {
                secondaryButton?.visibility = View.VISIBLE
                if (this.initModel?.secondaryButton?.type == null) {
                    this.initModel?.secondaryButton?.type = "outline"
                }
                if (this.initModel?.secondaryButton?.size == null) {
                    this.initModel?.secondaryButton?.size = "large"
                }
                secondaryButton?.let { ZButton.setButtonData(it, this.initModel?.secondaryButton, 0, 6) }
            } else {
                secondaryButton?.visibility = View.GONE
            }
            secondaryButton?.setOnClickListener(MultiTypeClickListener(19, this, initModel))

            // The map callback receives the model's map data and an empty list of LatLng wrapped
            // in a Ref.ObjectRef. getMapAsync calls it later, once the map is ready.
            val mapData: MapData? = initModel!!.map_data
            val LatlongList = ArrayList<LatLng>()
            blankView?.setOnClickListener(DialogClickListener(0))

            val mapCallback = LocationCorrectionMapReadyCallback(
                this,
                mapData,
                Ref.ObjectRef<MutableList<LatLng>>().apply { element = LatlongList })
            mapView?.getMapAsync(mapCallback)


            // The prompt is reported to the server only when the model's type is not blank and the
            // secondary button's deeplink has an address_id query parameter. For example, a URL
            // whose query holds address_id=42 posts the type together with "42"; a missing or
            // blank address_id sends nothing. The response goes to CartResponseCallback.
            val clickAction = initModel?.secondaryButton?.clickAction
            val deeplinkActionData: DeeplinkActionData? = clickAction?.actionData as? DeeplinkActionData
            val url: String? = deeplinkActionData?.url

            if (!initModel?.type.isNullOrBlank() && !url.isNullOrBlank()) {
                val uri = Uri.parse(url)
                val addressID = uri.getQueryParameter("address_id")

                if (!addressID.isNullOrBlank()) {
                    val request = CommonsKitHelper.createService(LocationApi::class.java).postPromptAction(
                        NetworkUtils.getVersionMap(), initModel?.type!!, addressID
                    )
                    request.enqueue(CartResponseCallback())
                }
            }
            // This impression is sent on every view creation, including after recreation, and is
            // sent even when the type is null.
            ZTracker.trackHomeSetPreciseLocationImpression(initModel?.type)
        }
        // Posted to the view so it runs after layout; it is queued whether or not the model
        // loaded.
        view.post(AddAnimationsStarter(2,this,view))
    }



    /**
     * Only request code 2403 is handled; other codes are ignored. Success needs the success flag,
     * the container type, and a response with no errorMessage and no addressSaveErrorAction. In
     * that case the new address goes to LocationManager2 and a success toast appears; any other
     * outcome shows the failure toast. The sheet is dismissed either way.
     */
    override fun onUploadResult(requestCode: Int, resultCode: Int, bitMask: Int, data: Any?, transferId: Int, success: Boolean, message: String?, savedIdentifer: String?, extra: Any?) {
        if (requestCode == 2403) {
            if (success && data is GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer) {
                if (data.responseContainer?.errorMessage == null && data.responseContainer?.addressSaveErrorAction == null) {
                    correctedLocation = ZomatoLocationDataMapper.toZomatoLocation(data.responseContainer.userAddress)
                    LocationManager2.onLocationResult(correctedLocation!!, null, "", false)
                    Toast.makeText(context, ResourceUtils.getString(R.string.address_updation_success), Toast.LENGTH_SHORT).show()
                    dismiss()
                    return
                }
            }
            Toast.makeText(context, ResourceUtils.getString(R.string.address_updation_failed), Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }
    /**
     * Progress updates are ignored; only the final result matters here.
     */
    override fun onUploadProgress(requestCode: Int, errorCode: Int, extra: Any?) {
    }
}
