/*
 * Turns each emission of a check-availability Resource into view and state changes on the fragment
 * it is given. On SUCCESS with date slots, it stores the slots and the party-size limits in the
 * fragment's BookDataManager. It can then show a blur dialog built from popup snippets. Next it
 * binds a horizontal DateSlotAdapter, picks and scrolls to a date, and hands that date to the
 * medio fragment through populateSlots. LOADING clears the deal and search choices once content
 * has been shown, and ERROR shows the no-content view. The keepLoaderVisible and noContentShown
 * flags are shared with the fragment and carry the loader and reset state from one emission to the
 * next.
 */
package com.zomato.android.book.checkavailability.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.zomato.android.book.adapters.DateSlotAdapter
import com.zomato.android.book.checkavailability.GoldTrPopupCurator
import com.zomato.android.book.data.BookDataManager
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.DateSlot
import com.zomato.android.zcommons.dialogs.ZBlurDialogFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.network.Resource
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class DateSlotsObserver2(val fragment: MedioCheckAvailabilityFragment) :
  Observer<Any?> {
  /**
   * The value is cast to Resource without a check, so any other non-null type throws
   * ClassCastException here; the data inside is cast to CheckAvailabilityResponse in the same way.
   */
  override fun onChanged(value: Any?) {
    if (value != null) {
      val resource = value as Resource<*>
      val checkAvailabilityResponse: CheckAvailabilityResponse? =
        resource.data as CheckAvailabilityResponse?
      when (resource.status) {
        Resource.Status.SUCCESS -> {
          fragment.keepLoaderVisible = false
          // The loader is hidden only when the fragment reports no other load in progress;
          // otherwise that load still owns it.
          if (!fragment.isLoading) {
            fragment.setLoaderVisibility(View.GONE)
          }

          if (checkAvailabilityResponse != null) {
            fragment.scrollView.setVisibility(View.VISIBLE)
            // With null or empty slots, only the empty-date view is shown. The data manager,
            // popup, adapter and callbacks below are skipped, and noContentShown keeps its earlier
            // value.
            if (checkAvailabilityResponse.getDateSlots() == null ||
              checkAvailabilityResponse.getDateSlots().isEmpty()
            ) {
              fragment.dateEmpty.setVisibility(View.VISIBLE)
              fragment.dateRecycler.setVisibility(
                View.GONE
              )
            } else {
              fragment.dateEmpty.setVisibility(View.GONE)
              fragment.dateRecycler.setVisibility(
                View.VISIBLE
              )

              // The slots must be stored first, because the adapter step below reads them back
              // from the data manager rather than from the response.
              fragment.bookDataManager.dateSlots = checkAvailabilityResponse.getDateSlots()
              fragment.bookDataManager.minPartySize = checkAvailabilityResponse.getMinPartySize()
              fragment.bookDataManager.maxPartySize = checkAvailabilityResponse.getMaxPartySize()

              val catalystParams: CheckAvailabilityResponse.CatalystPopupData? =
                checkAvailabilityResponse.getPopupData()
              if (catalystParams != null) {
                val snippets: List<SnippetResponseData>? = catalystParams.snippets
                if (snippets != null && snippets.size > 0) {
                  GoldTrPopupCurator()
                  // Each snippet list becomes an optional title with a separator and an optional carousel
                  val trData = ArrayList<UniversalRvData>()
                  for (snippetResponseData in snippets) {
                    val snippetData = snippetResponseData.snippetData
                    if (snippetData is SnippetItemListResponse<*>) {
                      val bgColor: ColorData? = snippetData.bgColor
                      // A white background, matched without regard to case (so "WHITE" counts
                      // too), gives the title and carousel a null color, so they keep their own
                      // default; any other color is passed through.
                      val titleBgColor: ColorData? =
                        if ("white".equals(bgColor?.type, ignoreCase = true)) null else snippetData.bgColor
                      val titleData: TextData? = snippetData.titleData
                      val titleImage: ImageData? = snippetData.titleImage
                      // A title row and its separator are added only when the title text or the
                      // title image URL is non-empty.
                      if (!TextUtils.isEmpty(titleData?.text) || !TextUtils.isEmpty(titleImage?.url)) {
                        trData.add(
                          TitleRvData(
                            snippetData.titleData,
                            snippetData.subtitleData,
                            titleBgColor,
                            snippetData.rightButton,
                            snippetData.titleImage,
                            false,
                            false,
                            null,
                            if (snippetData.letterSpacingDisabled == true) 0.0f
                            else ResourceUtils.getDimension(R.dimen.letter_spacing_2),
                            if (snippetData.listAction != null) MutableLiveData() else null,
                            null,
                            snippetData.verticalSubtitles
                          )
                        )
                        val separatorItemData =
                          SeparatorItemData(R.color.sushi_grey_200)
                        // The separator gets vertical padding equal to its side padding.
                        separatorItemData.topPadding = separatorItemData.sidePadding
                        separatorItemData.bottomPadding = separatorItemData.sidePadding
                        trData.add(separatorItemData)
                      }

                      val layoutData: LayoutData? = snippetResponseData.layoutData
                      // Only the "carousel" layout adds a horizontal row, and each item is cast to
                      // UniversalRvData; an item of any other type throws.
                      if (layoutData?.layoutType == "carousel") {
                        val carouselItems = ArrayList<UniversalRvData>()
                        val itemList = snippetData.itemList
                        if (itemList != null) {
                          for (item in itemList) {
                            carouselItems.add(item as UniversalRvData)
                          }
                        }
                        trData.add(HorizontalRvData(carouselItems, titleBgColor))
                      }
                    }
                  }

                  // The dialog opens only if at least one row was built; the rows reach it as a
                  // Serializable ArrayList in its arguments Bundle, under the key the dialog
                  // reads.
                  if (trData.size > 0) {
                    val blurDialogFragment = ZBlurDialogFragment()
                    val args = Bundle()
                    args.putSerializable("BLUR_DIALOG_RV_DATA_BUNDLE_KEY", trData)
                    blurDialogFragment.setArguments(args)

                    blurDialogFragment.show(
                      fragment.getChildFragmentManager(),
                      "ZBlurDialogFragment"
                    )
                  }
                }
              }

              fragment.dateContainer.setVisibility(View.VISIBLE)

              // date adapter build
              val dateSlots: ArrayList<DateSlot>? = fragment.bookDataManager.dateSlots
              // This checks the slots again, as read back from the data manager that was just
              // filled.
              if (dateSlots == null || dateSlots.isEmpty()) {
                fragment.dateRecycler.setVisibility(View.GONE)
                fragment.dateEmpty.setVisibility(View.VISIBLE)
              } else {
                fragment.dateRecycler.setVisibility(View.VISIBLE)
                fragment.dateEmpty.setVisibility(View.GONE)

                // Without an attached context, no layout manager or adapter is bound, and the
                // medio fragment gets no slot.
                if (fragment.getContext() != null) {
                  val layoutManager = LinearLayoutManager(
                    fragment.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                  )
                  fragment.dateRecycler.setLayoutManager(layoutManager)
                  fragment.dateRecycler.setHasFixedSize(true)
                  // The listener is created before the adapter so that the adapter receives this
                  // listener and not an earlier one.
                  fragment.dateSlotCallback = MedioDateListener(fragment, layoutManager)

                  val newDateSlots = BookDataManager.getInstance().dateSlots
                  val adapter =
                    DateSlotAdapter(fragment.dealId, fragment.dateSlotCallback)
                  val bookingDetails: BookingDetails? = fragment.bookingDetails
                  // When a booking is being modified, the date of the existing booking is
                  // selected. Otherwise the first slot is selected and the list scrolls to a
                  // suitable date.
                  if (fragment.isModify && bookingDetails != null) {
                    var dateTime = ""
                    if (bookingDetails.getBookingTime() != null) {
                      dateTime = bookingDetails.getBookingTime().rawDateTime ?: ""
                    }
                    // If the booking time is missing or does not match this pattern, date stays
                    // null and bookingDate becomes empty, so position stays 0.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    var date: Date? = null
                    try {
                      date = format.parse(dateTime)
                    } catch (e: ParseException) {
                      e.printStackTrace()
                    }

                    val bookingDate = if (date != null) SimpleDateFormat("yyyy-MM-dd").format(date) else ""
                    // Example: with three slots whose second date equals bookingDate, the loop
                    // stops at position 1 and marks it selected. If no date matches, the loop ends
                    // at 3.
                    var position = 0
                    if (!Strings.isEmpty(bookingDate)) {
                      for (slot in newDateSlots) {
                        if (bookingDate.equals(slot.getDate(), ignoreCase = true)) {
                          adapter.selectedPosition = position
                          break
                        }
                        position++
                      }
                      // When no slot matched, position is reset to 0 for the scroll and
                      // populateSlots calls below, but the adapter's selectedPosition keeps its
                      // default.
                      if (position >= newDateSlots.size) {
                        position = 0
                      }
                    }

                    // The adapter is attached before scrolling, so the centered offset applies to
                    // items that exist; the offset comes from the date scroller width.
                    fragment.dateRecycler.setAdapter(adapter)
                    fragment.openTourGuide()
                    layoutManager.scrollToPositionWithOffset(
                      position,
                      CheckAvailabilityFragment.getCenteredOffset(
                        ResourceUtils.getDimensionPixelSize(R.dimen.date_scroller_width)
                      )
                    )

                    //modio call back
                    fragment.medioFragment
                      .populateSlots(CheckAvailabilityFragment.toMedioDataModel(adapter.slots.get(position)))
                  } else {
                    //set default value as 0
                    adapter.selectedPosition = 0
                    // In the non-modify case the first slot is always sent to the medio fragment,
                    // even if the scroll below moves to another date.
                    fragment.medioFragment
                      .populateSlots(CheckAvailabilityFragment.toMedioDataModel(adapter.slots.get(0)))
                    fragment.dateRecycler.setAdapter(adapter)
                    fragment.openTourGuide()

                    //modio callbacks
                    fragment.medioFragment
                      .populateSlots(CheckAvailabilityFragment.toMedioDataModel(adapter.slots.get(0)))

                    // scroll to the available date
                    for (i in fragment.bookDataManager.dateSlots.indices) {
                      // Without a deal, the list scrolls to the first slot whose availability is
                      // 1. With a deal, it scrolls to the first slot whose deals contain the deal
                      // id. If none match, it does not scroll.
                      if (fragment.dealId == null) {
                        if (fragment.bookDataManager.dateSlots.get(i)
                            .getAvailability() == 1
                        ) {
                          layoutManager.scrollToPositionWithOffset(i, 0)
                          break
                        }
                      } else if (fragment.bookDataManager.dateSlots.get(i).getDeals() != null &&
                        fragment.bookDataManager.dateSlots.get(i)
                          .getDeals().contains(fragment.dealId)
                      ) {
                        layoutManager.scrollToPositionWithOffset(i, 0)
                        break
                      }
                    }
                  }
                }
              }

              // Only modify and reserve-again flows notify the activity communicator, and only
              // when one is set.
              if (fragment.isModify || fragment.isReserveAgain) {
                if (fragment.activityCommunicator != null) {
                  fragment.activityCommunicator.onAvailabilityChanged()
                }
              }

              // Dining preference tracking runs on every successful response with slots, whether
              // or not a context was available.
              fragment.diningPrefState.track(
                fragment.bookingDetails,
                fragment.selectedSearchTerm,
                fragment.offerSearchTerm,
                fragment.bookingItem.id
              )

              // For a modify flow, applyDeal runs after the dates are bound.
              if (fragment.isModify) {
                fragment.applyDeal()
              }

              // Marks content as shown, so the next LOADING emission clears the deal, deal info
              // and search term and rebuilds the date list.
              fragment.noContentShown = true
            }
          }
        }

        Resource.Status.LOADING -> {
          // The reset happens only after content was shown, so the first load keeps the deal and
          // search term the screen started with.
          if (fragment.noContentShown) {
            fragment.hideSlotViews()
            fragment.dealId = null
            fragment.dealInfo = null
            fragment.selectedSearchTerm = ""
            fragment.setupDateList()
          }

          fragment.setLoaderVisibility(View.VISIBLE)
          // Set after the loader is shown, so a later SUCCESS or ERROR knows it must clear this
          // flag before hiding the loader.
          fragment.keepLoaderVisible = true
        }

        Resource.Status.ERROR -> {
          fragment.keepLoaderVisible = false
          if (!fragment.isLoading) {
            fragment.setLoaderVisibility(View.GONE)
          }
          if (checkAvailabilityResponse != null) {
            // A "missing_params" status (matched without regard to case) skips the no-content
            // view, but noContentShown is still set below; an error with no response data changes
            // neither.
            if (!"missing_params".equals(checkAvailabilityResponse.status, ignoreCase = true)) {
              fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS)
              fragment.keepLoaderVisible = false
            }
            fragment.noContentShown = true
          }
        }

        else -> {}
      }
    } else {
      // A null emission shows the no-content view and releases the loader flag, but it does not
      // hide the loader itself.
      fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS)
      fragment.keepLoaderVisible = false
    }
  }
}
