/*
 * Shows a bottom sheet where the user picks, adds, removes and confirms a contact to order for,
 * with OrderForSomeOneViewModel holding the data. onViewCreated binds the views, builds the view
 * model from the fragment arguments, sets up a UniversalAdapter and observes the view model's
 * LiveData to drive the list, header, shimmer, overlay and primary button, then calls refresh.
 * User actions go to the view model: selecting or deleting a contact, picking one from the system
 * contacts app (request 1001), or verifying the primary number in PersonalDetailsActivity (request
 * 300), whose OK result submits and refreshes. When the view model emits an instruction, the host
 * activity finishes with it as an OK result.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.camera.camera2.internal.MultiTaskRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.faq.views.SwitchClickListener
import com.library.zomato.ordering.home.HomeMultiObserver
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.ContactSectionItemRenderer
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.OrderForSomeOneContactInteraction
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModel
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR

/**
 * Acts as the contact-row interaction for ContactSectionItemRenderer and as the action-item click
 * listener for ZButtonItemVR, so clicks from the list rows and list buttons come back to this
 * fragment.
 */
class OrderForSomeOneFragment : BaseBottomSheetProviderFragment(), OrderForSomeOneContactInteraction, ActionItemClickListener {
    /**
     * These lateinit views are assigned in onViewCreated, so reading any of them before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetContainer: ConstraintLayout
    lateinit var buttonContainer: FrameLayout
    lateinit var buttonTextView: ZTextView
    lateinit var closeButtonContainer: View
    lateinit var header: View
    lateinit var parentOverlay: NitroOverlay<NitroOverlayData>
    lateinit var recyclerView: RecyclerView
    lateinit var shimmerView: ShimmerView
    lateinit var adapter: UniversalAdapter

    /**
     * Stays null until onViewCreated creates it, so interaction callbacks that arrive earlier are
     * ignored through the safe calls.
     */
    var viewModel: OrderForSomeOneViewModel? = null
    val heightRatio = 0.85

    /**
     * The host activity can implement this to learn when the sheet closes; onDismiss uses a safe
     * cast, so hosts that don't implement it are skipped.
     */
    interface DismissListener {
        fun onSheetDismissed()
    }

    /**
     * Forwards the item unchanged, including null; the view model decides what selecting means.
     */
    override fun onContactSelected(item: ContactSectionItem?) {
        viewModel?.selectContact(item)
    }

    /**
     * Asks for confirmation before deleting, with a message built from the contact's title text,
     * which may be null when the item or its title is missing.
     */
    override fun onContactRemoved(contactItem: ContactSectionItem?) {
        val builder: ZCustomDialog.ZCustomDialogBuilder =
        ZCustomDialog.ZCustomDialogBuilder(ContextThemeWrapper(activity, R.style.AppTheme))
        builder.messageText =
            this.getString(
                R.string.delete_contact_warn,
                contactItem?.titleData?.text
            )
        builder.setPositiveText(R.string.yes)
        builder.setNegativeText(R.string.no)
        builder.buttonListener = object : ZCustomDialog.DialogButtonListener {
            override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
                // The dialog is closed first, then the delete request goes to the view model; the
                // No button only dismisses, with no other effect.
                zCustomDialog.cancel()
                viewModel?.deleteContact(contactItem)
            }

            override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
                zCustomDialog.dismiss()
            }
        }
        // Making the dialog non-cancelable means only Yes or No can close it, not a back press or
        // a tap outside.
        builder.show().setCancelable(false)
    }

    /**
     * Every action item click opens the contact picker, whatever the item data or flag.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, flag: Boolean) {
        openContactPicker()
    }

    fun openContactPicker() {
        // On Android 10 (Q) and below the picker opens without a contacts permission check; on
        // newer versions it opens only if the permission is already granted, and otherwise this
        // call does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q || PermissionChecks.isFragmentContactsGranted(this)) {
            activity?.let { activity ->
                val intent = Intent(
                    Intent.ACTION_PICK,
                    Uri.parse("content://contacts")
                )
                // Limiting the type to phone entries makes the returned URI point at a phone row,
                // which is what the NUMBER column read in onActivityResult expects.
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                // Without this check, startActivityForResult would throw ActivityNotFoundException
                // on a device with no app that handles the pick intent.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // This request code must match the 1001 branch in onActivityResult, which
                    // reads the picked contact.
                    startActivityForResult(intent, 1001)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            (requestCode == 1001 && resultCode == Activity.RESULT_OK) -> {
                // Only the number and display name are queried, and only from the first row of the
                // cursor.
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME)
                if (data != null) {
                    data.data?.let {
                        try {
                            activity?.contentResolver?.query(it, projection, null, null, null)?.apply {
                                this.moveToFirst()
                                val contactNumber = this.getString(this.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))

                                // Because apply is inline, this return leaves onActivityResult
                                // itself, so an empty number adds nothing and shows no message.
                                if (contactNumber.isNullOrEmpty()) return
                                val extractedNumber: String? =
                                    viewModel?.extractMobileNumber(contactNumber)

                                // Only a number that is exactly 10 characters long after
                                // extraction passes: for example, 10 digits goes on to add the
                                // contact, while a 5-character result shows the pick_valid_contact
                                // toast and stops.
                                if (extractedNumber!!.length != 10) {
                                    Toast.makeText(
                                        context,
                                        R.string.pick_valid_contact,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return
                                }
                                val contactName =
                                    this.getString(this.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                                // The contact is added only when a display name was found; the
                                // view model gets the name with the extracted number, not the raw
                                // one.
                                contactName?.let { viewModel?.addContact(AddContactRequestDTO(contactName, extractedNumber)) }
                            }
                        } catch (e: SecurityException) {
                            // If a SecurityException occurs but the contacts permission is granted
                            // by now, the picker opens again so the user can retry.
                            if(PermissionChecks.isFragmentContactsGranted(this)) {
                                openContactPicker()
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                }
            }
            (requestCode == 300 && resultCode == Activity.RESULT_OK) -> {
                // Code 300 is the PersonalDetailsActivity launched in onVerifyPrimaryNumber; after
                // it succeeds, the view model submits first and then refreshes.
                viewModel?.submit()
                viewModel?.refresh()
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with AppTheme through a ContextThemeWrapper, so the sheet's views use that
        // theme whatever the host activity's theme is.
        val view: View =
            View.inflate(
                ContextThemeWrapper(activity, R.style.AppTheme),
                R.layout.order_for_someone_fragment_layout,
                container
            )
        // The runnable is posted, so it runs on a later pass of the main thread's message loop
        // rather than during onCreateView.
        view.post(MultiTaskRunnable(23, this, view))
        return view
    }

    /**
     * We need to inform Parent (Activity) that bottom sheet has been dismissed
     */
    override fun onDismiss(dialog: DialogInterface) {
        val currentActivity = this.activity
        // The reload runs only while the fragment is attached and its activity is neither
        // finishing nor destroyed, and only if the view model can proceed or has a primary number.
        if (this.isAdded && currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            if (viewModel?.canProceed() == true || viewModel?.hasPrimaryNumber() == true) {
                viewModel?.retryLoad()
            }
        }
        (activity as? DismissListener)?.onSheetDismissed()
        // The dismiss listener call happens whether or not the reload guard passed, and before the
        // base class handles the dismissal.
        super.onDismiss(dialog)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 9 is the permission request handled here: a grant reopens the picker, while a
        // denial shows the helper's permission dialog for the first requested permission, reusing
        // the same code.
        if (requestCode == 9) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContactPicker()
            } else if (permissions.isNotEmpty()) {
                PermissionDialogHelper.showPermissionDialogForFragment(
                    PermissionRequest(permissions[0], activity),
                    this,
                    requestCode,
                    null
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetContainer = view.findViewById(R.id.bottomsheet_container)
        buttonContainer = view.findViewById(R.id.buttonContainer)
        buttonTextView = view.findViewById(R.id.button_textview)
        closeButtonContainer = view.findViewById(R.id.closeButtonContainer)
        header = view.findViewById(R.id.header)
        parentOverlay = view.findViewById(R.id.parent_overlay)
        recyclerView = view.findViewById(R.id.recycler_view)
        shimmerView = view.findViewById(R.id.shimmerView)
        val ofseCoordinator = view.findViewById<CoordinatorLayout>(R.id.ofse_coordinator)

        // Every argument is optional: source defaults to O2_CART, res_id defaults to 0, and a
        // fetch action whose data is not an OFSEAction gives a null crystalDTO.
        val fetchUrlAction = arguments?.getSerializable("url_for_fetching_contacts") as? ActionItemData
        val crystalDTO = (fetchUrlAction?.actionData as? OFSEAction)?.apiCallActionData
        val contactId = arguments?.getString("contact_id")
        val source = arguments?.getString("source") ?: OrderForSomeOneActivity.Source.O2_CART.toString()
        val tabId = arguments?.getString("tab_id")
        val presentationStyle = arguments?.getString("presentation_style")
        val postbackParams = arguments?.getString("postback_params")
        val resId = arguments?.getInt("res_id") ?: 0
        // The provider is scoped to this fragment, so the factory and its arguments are used only
        // when the view model is first created; a view model kept across recreation keeps its
        // original arguments.
        viewModel =
            ViewModelProvider(
                this,
                OrderForSomeOneViewModelImpl.ViewModelFactory(contactId, source, tabId, resId, presentationStyle, postbackParams,
                    crystalDTO)
            ).get(
                OrderForSomeOneViewModelImpl::class.java
            )
        // The renderers cover contact rows, which call back into this fragment, titles, buttons,
        // whose clicks reach onActionItemClicked, and separators.
        adapter = UniversalAdapter(
            listOf(
                ContactSectionItemRenderer(
                    this,
                    false
                ),
                TitleVR(null),
                ZButtonItemVR(this),
                SeparatorVR()
            )
        )
        dialog?.setOnShowListener(
            BottomSheetExpandListener()
        )

        val headerContainerView = closeButtonContainer as? FrameLayout
        val closeIconView: ZIconFontTextView? = headerContainerView?.findViewById(R.id.closeButton)
        // The close button dismisses with state loss allowed, under the same alive-activity guard
        // as onDismiss, so it does nothing once the activity is finishing or destroyed.
        BottomSheetUtils.setupBottomSheetHeader(
            dialog = dialog,
            container = bottomSheetContainer,
            closeButton = headerContainerView,
            iconView = closeIconView,
            clickAction = {
                val hostActivity = this.activity
                if (this.isAdded && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed)
                    dismissAllowingStateLoss()
            }
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        buttonContainer.outlineProvider = RoundedOutlineProvider(buttonContainer)

        // Forces the close icon visible after the header setup, using the view that onCreateView
        // already returned.
        this.view?.findViewById<ZIconFontTextView>(R.id.closeButton)?.visibility = View.VISIBLE

        viewModel?.let { viewModel ->
            viewModel.contactsListLiveData?.observe(viewLifecycleOwner, AdapterUpdateObserver(this, 0))
            viewModel.contactsDataLiveData?.observe(viewLifecycleOwner, ListOverlayObserver(this, 0))
            viewModel.footerDataLiveData?.observe(viewLifecycleOwner, ScreenObserver(this, 25))
            viewModel.contactSectionLiveData?.observe(
                viewLifecycleOwner,
                DispatchingObserver(this, 4)
            )
            // A null button hides the whole container; otherwise the label falls back to
            // proceed_with_selected_contact when the button has no text, and missing icons become
            // empty strings.
            viewModel.primaryButtonLiveData?.observe(
                viewLifecycleOwner,
                { buttonData: ButtonData? ->
                    if (buttonData != null) {
                        buttonContainer.visibility = View.VISIBLE
                        val text = buttonData.text ?: ResourceUtils.getString(R.string.proceed_with_selected_contact)
                        buttonTextView.setTextData(
                            ZTextData.create(
                                25,
                                text = text,
                                colorData = R.color.sushi_white,
                                prefixIconData = buttonData.prefixIcon?.code.orEmpty(),
                                suffixIconData = buttonData.suffixIcon?.code.orEmpty(),
                            )
                        )
                        buttonContainer.setOnClickListener(
                            SwitchClickListener (
                                19,
                                this,
                                buttonData
                            )
                        )
                    } else {
                        buttonContainer.visibility = View.GONE
                    }
                }
            )
            viewModel.loadingLiveData?.observe(
                viewLifecycleOwner, HomeMultiObserver({
                    // The value is cast to Boolean: true enables the button with a red background
                    // and the scale animator, and false disables it with a grey background and no
                    // animator.
                    buttonContainer.isEnabled = it as Boolean
                    if (it)  {
                        buttonContainer.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                            buttonContainer.context,R.animator.scale_animator
                        )
                        buttonContainer.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_red_500))
                    } else {
                        buttonContainer.stateListAnimator = null
                        buttonContainer.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_grey_400))
                    }
                }, 24)
            )
            viewModel.proceedEnabledLiveData?.observe(
                viewLifecycleOwner,
                AdapterUpdateObserver(this, 1)
            )
            viewModel.titleLiveData?.observe(viewLifecycleOwner, HeaderResultObserver(this, 1))
            viewModel.showShimmerLiveData?.observe(viewLifecycleOwner, MessageLoadingObserver(this, 1))
            viewModel.overlayLiveData?.observe(viewLifecycleOwner, ListOverlayObserver(this, 1))
            viewModel.headerLiveData?.observe(viewLifecycleOwner, HeaderResultObserver(this, 0))
            viewModel.subtitleMessageLiveData?.observe(
                viewLifecycleOwner,
                MessageLoadingObserver(
                    this,
                    0
                )
            )
            // Each failure event shows the generic error toast; the event's Boolean value is not
            // read.
            viewModel.showFailureToast?.observe(viewLifecycleOwner, EventObserver<Boolean> {
                Toast.makeText(
                    activity,
                    context?.getString(R.string.something_went_wrong_generic),
                    Toast.LENGTH_SHORT
                ).show()
            })
            // Finishes the host activity with RESULT_OK, putting the instruction and contact id
            // from the pair into the result intent; either one can be null.
            viewModel.instructionLiveData?.observe(viewLifecycleOwner, EventObserver<Pair<InstructionResponse?, String?>> {
                val instruction = it?.first
                val contactId = it?.second
                val intent = Intent()
                intent.putExtra("instruction_response", instruction)
                intent.putExtra("contact_id", contactId)
                activity?.setResult(
                    Activity.RESULT_OK,
                    intent
                )
                activity?.finish()
            })
            // Refresh is called only after every observer is registered, so the first values it
            // produces reach the UI.
            viewModel.refresh()
        }
    }

    /**
     * Does nothing when the data or its user is null; otherwise it opens PersonalDetailsActivity
     * with the user's phone details, and onActivityResult handles the result under code 300.
     */
    override fun onVerifyPrimaryNumber(data: VerifyPrimaryNumberActionData?) {
        data?.user?.let { user ->
            val args = Bundle().apply {
                this.putInt("country_id", user.phoneCountryId)
                this.putString("delivery_alias", user.deliveryAlias)
                this.putString("phone", user.phone)
                this.putBoolean("is_phone_verified", true)
                // country_isd_code is added only for a non-blank code; a non-numeric code such as
                // "+91" makes toInt throw NumberFormatException.
                user.phoneCountryCode?.takeIf {
                    it.isNotBlank()
                }?.let {
                    this.putInt("country_isd_code", it.toInt())
                }
                this.putBoolean("is_phone_verified", user.isPhoneVerified)
            }

            val intent = Intent(activity, PersonalDetailsActivity::class.java)
            // The request code is also put into the extras, so the launched activity can read it.
            args.putInt("requestcode", 300)
            intent.putExtras(args)
            startActivityForResult(intent, 300)
        }
    }

    companion object
}
