/*
 * Hosts the side drawer. Drawer data arrives from the host's DrawerListener LiveData and goes to
 * DrawerViewModel. The view model's item list feeds a UniversalAdapter on the menu RecyclerView,
 * and its button list rebuilds the toolbar action views. Login callbacks and ordering events on
 * the EventBus both lead to refreshData, which asks the host to reload. While the host's sensor
 * flag is true, accelerometer readings tilt a gradient image. Companion helpers keep per-key
 * session ids and visit counts in preferences to decide whether a nudge is shown.
 */
package com.application.zomato.user.drawer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.DrawerBinding2
import com.application.zomato.tabbed.data.ProgressData
import com.application.zomato.tabbed.data.TabbedPageData
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.utils.OrderingEvent
import com.library.zomato.ordering.views.actionBar.ActionItemsBarRenderer
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ButtonFontWithBadgeView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZTextVR
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType12
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagViewRenderer

class DrawerFragment : 
    Fragment(),
    TopLevelNavigable,
    SensorEventListener,
    UserLoginListener {

    /**
     * Set in onAttach only when the attaching context implements DrawerListener, and cleared in
     * onDetach, so every call through it must be null-safe.
     */
    var listener: DrawerListener? = null
    /**
     * Binding and adapter are created in onCreateView and nulled in onDestroyView, so work that
     * runs after the view is gone finds null and does nothing.
     */
    var binding: DrawerBinding2? = null
    var adapter: UniversalAdapter? = null
    /**
     * Created with ViewModelProvider(this), so it is scoped to the fragment rather than its view
     * and survives view recreation.
     */
    var viewModel: DrawerViewModel? = null

    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null
    /**
     * Assigned in onViewCreated; onSensorChanged rotates it on every accelerometer reading.
     */
    lateinit var goldGradientImage: ImageView
    /**
     * Float dimension, used as both corner values for the rounded white backgrounds; the macro and
     * micro values are whole pixel offsets.
     */
    val extraSpacing = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
    val macroSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    val microSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    /**
     * Wraps each tapped toolbar button's data in a one-shot Event2 for the view model and drops
     * null data; postValue lets this run from any thread.
     */
    val actionListener: ButtonFontWithBadgeView.ActionItemClickListener = object : ButtonFontWithBadgeView.ActionItemClickListener {
        override fun onClick(data: ActionItemData?) {
            if (data == null) return
            viewModel?.actionEvent?.postValue(Event2(data))
        }
    }
    /**
     * A single kept instance, so the same object registered in onAttach can be unregistered in
     * onDestroy; every OrderingEvent triggers refreshData.
     */
    val eventListener = EventListener { refreshData() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null if the service is unavailable; the accelerometer lookup and
        // all later register calls then do nothing.
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        listener = context as? DrawerListener
        // Both registrations are paired with removals in onDestroy rather than onDetach.
        UserLoggedInCallBackListener.addListener(this)
        EventBus.register(OrderingEvent, eventListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DrawerBinding2.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(DrawerViewModel::class.java)
        adapter = UniversalAdapter(
            listOf(
                ImageTextViewRendererType12(SnippetClickListener(this)),
                ActionItemsBarRenderer(viewModel!!),
                TextListingViewRenderer(viewModel),
                ZTextVR(),
                SeperatorItemVR(),
                TextTagViewRenderer(viewModel)
            )
        )
        // Only a Boolean true under "ShouldShowToolbar" shows the toolbar with a back arrow; a
        // missing or non-true value hides it and gives the drawer body a base-spacing top padding
        // instead.
        if ((arguments?.get("ShouldShowToolbar") ?: false) == true) {
            binding?.toolbar?.visibility = View.VISIBLE
            binding?.toolbar?.rootView?.findViewById<ZIconFontTextView>(R.id.toolbarArrowBack)?.setOnClickListener {
                activity?.onBackPressed()
            }
        } else {
            binding?.toolbar?.visibility = View.GONE
            binding?.drawerBody?.root?.setPadding(0, ResourceUtils.getDimension(R.dimen.sushi_spacing_base).toInt(), 0, 0)
        }
        binding?.root?.setOnApplyWindowInsetsListener { _, insets -> insets }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        UserLoggedInCallBackListener.removeListener(this)
        EventBus.unregister(OrderingEvent, eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        // One-shot flag set elsewhere; it is cleared before refreshing, so each set causes exactly
        // one drawer refresh.
        if (BasePreferencesManager.getBoolean("is_profile_update_called", false)) {
            BasePreferencesManager.putBoolean("is_profile_update_called", false)
            listener?.refreshDrawer()
        }
        super.onResume()
        // Re-registers the accelerometer after onPause removed it, but only when the host's flag
        // is currently true; a null listener or null value counts as false.
        var enabled = false
        if (listener?.getSensorEnabled()?.getValue() == true) {
            enabled = true
        }
        if (enabled) {
            sensorManager?.registerListener(this, accelerometer, 2, 2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goldGradientImage = view.findViewById(R.id.gold_gradient_image)
        InAppUpdateHelperImpl.fetchManualUpdateAvailability()
        // All observers use the view lifecycle, so they stop at onDestroyView. Data flows from the
        // host's drawer data to handleDrawerData, which fills drawerItems, which the adapter
        // displays.
        listener?.getDrawerData()?.observe(getViewLifecycleOwner(), Observer { drawerData ->
            viewModel?.handleDrawerData(drawerData)
        })
        viewModel?.drawerItems?.observe(getViewLifecycleOwner(), Observer { items ->
            adapter?.setData(items)
        })
        listener?.getToolbarActions()?.observe(getViewLifecycleOwner(), Observer { pageData ->
            setProgressData(pageData?.progressData)
        })

        viewModel?.rightButtons?.observe(getViewLifecycleOwner(), Observer { buttons: List<ZButtonFontWithBadgeCountData>? ->
            binding?.llToolbarActions?.removeAllViews()
            buttons?.takeIf { it.isNotEmpty() }?.forEach { buttonData ->
                binding?.let { currentBinding ->
                    val atomItem = if (getView() == null) {
                        null
                    } else {
                        ButtonFontWithBadgeView(requireContext(), null, 0, actionListener).apply {
                            setData(buttonData)
                        }
                    }
                    atomItem?.let { currentBinding.llToolbarActions?.addView(it) }
                }
            }
        })
        viewModel?.messageEvent?.observe(getViewLifecycleOwner(), EventObserver { key: String? ->
            recordVisit(key, if (key != null) key + "_count" else null)
        })
        // The adapter is attached only after onCreateView built it, and spacing comes from a
        // SpacingProvider bound to this fragment.
        binding?.menuList?.setLayoutManager(LinearLayoutManager(getContext()))
        binding?.menuList?.adapter = adapter
        binding?.menuList?.addItemDecoration(SpacingItemDecoration(SpacingProvider(this)))
        // Toggles accelerometer updates live as the host's flag changes, in addition to the check
        // in onResume.
        listener?.getSensorEnabled()?.observe(getViewLifecycleOwner(), Observer { sensorEnabled ->
            if (sensorEnabled == true) {
                sensorManager?.registerListener(this, accelerometer, 2, 2)
            } else {
                sensorManager?.unregisterListener(this)
            }
        })
        binding?.drawerBody?.root?.let { drawerBody ->
            val color = ContextCompat.getColor(requireContext(), R.color.sushi_white)
            ViewUtils2.setRoundedBackground(extraSpacing, extraSpacing, color, drawerBody)
        }
        binding?.drawerBody?.contentLayout?.let { contentLayout ->
            val color = ContextCompat.getColor(requireContext(), R.color.sushi_white)
            ViewUtils2.setRoundedBackground(extraSpacing, extraSpacing, color, contentLayout)
        }
        binding?.drawerHeader?.root?.let { drawerHeader ->
            val color = ContextCompat.getColor(requireContext(), R.color.sushi_white)
            ViewUtils2.setRoundedBackground(extraSpacing, extraSpacing, color, drawerHeader)
        }
        binding?.drawerBody?.root?.let { drawerBody ->
            ViewUtils2.setGradientBackground(
                drawerBody,
                ContextCompat.getColor(requireContext(), R.color.sushi_indigo_200),
                ContextCompat.getColor(requireContext(), R.color.sushi_indigo_300)
            )
        }
        // Both binding variables receive the view model, and each included layout gets the view
        // lifecycle owner so LiveData-bound fields update.
        binding?.setDrawerUser(viewModel)
        binding?.lifecycleOwner = getViewLifecycleOwner()
        binding?.drawerBody?.lifecycleOwner = getViewLifecycleOwner()
        binding?.setDrawerItem(viewModel)
        binding?.drawerHeader?.lifecycleOwner = getViewLifecycleOwner()
        // Taps on the avatar and detail text hand control to the host's login flow.
        binding?.drawerBody?.avatarImage?.setOnClickListener { listener?.onLoginRequired() }
        binding?.drawerBody?.detailText?.setOnClickListener { listener?.onLoginRequired() }
        // Initial refresh once every observer is in place, so the host's reload reaches live
        // observers.
        refreshData()
    }

    /**
     * Refreshes the nitro overlay, hides the bottom section and asks the host to reload drawer
     * data. Every view access is null-safe, so this may run from the EventBus or a login callback
     * while no view exists.
     */
    fun refreshData() {
        binding?.let { binding ->
            binding.overlay?.setItem(DineUtils.getNitroOverlayData())
        }
        binding?.drawerBottom?.visibility = View.GONE
        listener?.refreshDrawer()
    }

    /**
     * Delegates scrolling the menu list back to the top to RvScrollHelper and always reports the
     * request as handled.
     */
    override fun goToTopLevel(): Boolean {
        RvScrollHelper.handleGoToTopLevel(binding?.menuList, adapter)
        return true
    }

    /**
     * Null data still sets the subtitle, with a null title, and its login click. A bgColor tints
     * the progress bar. When that color resolves, the footer gets a rounded background of it with
     * a white stroke.
     */
    fun setProgressData(data: ProgressData?) {
        binding?.drawerBody?.subtitleText?.let {
            val textData = ZTextData.Companion.create(
                22,
                data?.title,
                textColor = R.color.sushi_white
            )
            ViewUtils2.setTextData(it, textData)
        }
        binding?.drawerBody?.subtitleText?.setOnClickListener { listener?.onLoginRequired() }
        data?.bgColor?.let { bgColor ->
            binding?.drawerBody?.progressBar?.setProgressColor(bgColor)
        }
        getContext()?.let { context ->
            ViewUtils2.getColorFromData(context, data?.bgColor)?.let { color ->
                ViewUtils.setRoundedBackgroundWithStroke(
                    binding?.drawerBody?.footerLayout,
                    color,
                    ResourceUtils.getDimension(R.dimen.dimen_10),
                    resources.getColor(R.color.white),
                    resources.getDimension(R.dimen.dimen_2).toInt()
                )
            }
        }
    }

    override fun userHasLoggedIn() {
        refreshData()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Type 1 is Sensor.TYPE_ACCELEROMETER. values[0] is x-axis acceleration, scaled by 25 into
        // degrees: an x of 2 gives 50° and an x of -1.5 gives -37.5°.
        if (event?.sensor?.type == 1) {
            val x = event?.values?.get(0) ?: 0f
            goldGradientImage.rotation = x * 25
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Contract the host context must implement to supply drawer data, toolbar progress, the sensor
     * flag, and login and refresh handling.
     */
    interface DrawerListener {
        fun getToolbarActions(): LiveData<TabbedPageData>
        fun onLoginRequired()
        fun onNavigateBack()
        fun getDrawerData(): LiveData<DynamicDrawerData>
        fun refreshDrawer()
        fun getSensorEnabled(): LiveData<Boolean>
    }

    companion object {
        const val defaultValue: Int = 0

        // Stores the current session id under sessionKey and bumps the count kept for the current count key.
        @JvmStatic
        fun recordVisit(sessionKey: String?, variantKey: String?) {
            val sessionId: String = JumboPreferenceManager.getSessionId()
            BasePreferencesManager.putString(sessionKey, sessionId)
            // Counts are stored as a JSON map keyed by the current count key. With count key "3"
            // and a stored {"3":1.0}, the result is {"3":2.0}; a missing entry starts from 0 and
            // becomes 1.0.
            val variantMap = loadCountMap(variantKey)
            val countKey = BasePreferencesManager.getCountKey().toString()
            variantMap[countKey] = (variantMap[BasePreferencesManager.getCountKey().toString()] ?: 0.toDouble()) + 1
            BasePreferencesManager.putString(variantKey, CommonsKitHelper.toJson(variantMap))
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun loadCountMap(key: String?): HashMap<String, Double> {
            // An absent preference falls back to a serialized empty map, and a null parse result
            // becomes a new empty map, so callers never get null.
            return CommonsKitHelper.fromJson(
                HashMap::class.java,
                BasePreferencesManager.getString(key, CommonsKitHelper.toJson(HashMap<String, Double>()))
            ) as HashMap<String, Double>? ?: HashMap()
        }

        // True unless a count exists for the current key and either the stored session is the current one or the count reached 2.
        @JvmStatic
        fun shouldShowNudge(sessionKey: String?, variantKey: String?): Boolean {
            // Without a session key there is nothing to check against, so the nudge is shown.
            if (sessionKey == null) return true
            val sessionId = BasePreferencesManager.getString(sessionKey, null)
            val variantMap = loadCountMap(variantKey)

            // Shows the nudge when no session was stored, no counts exist, or no count exists for
            // the current count key.
            if (sessionId == null || variantMap.isNullOrEmpty() || (!variantMap.isNullOrEmpty() && variantMap.get(BasePreferencesManager.getCountKey().toString()) == null)) return true

            val currentSessionId: String = JumboPreferenceManager.getSessionId()

            // With stored session "a", current "b" and a count of 1.0, the result is true. A count
            // of 2.0, or a matching session, gives false.
            return sessionId != currentSessionId && variantMap.getValue(BasePreferencesManager.getCountKey().toString()) < 2.toDouble()
        }
    }
}
