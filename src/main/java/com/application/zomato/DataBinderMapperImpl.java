/*
 * Turns this module's layout resources into binding objects for the androidx data binding runtime,
 * and lists the mappers of other modules that the runtime should also consult. A layout resource
 * id first becomes a dense local id from 1 to 111 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * then checks the root view's tag against the expected "layout/<name>_0" string and builds the
 * binding class that case names. Local ids are split into blocks of 50: ids 1 to 50 and 51 to 100
 * are switched on inside getDataBinder, while 101 to 111 go to createLateBinding. getLayoutId
 * works in the other direction, from a tag string to a resource id, through the map in
 * InnerLayoutIdLookup, which is filled only when first used. All tables are static and filled once
 * in static initializers, and nothing in this class writes to them afterwards.
 */
package com.application.zomato;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.ActivityEditProfileBindingImpl;
import com.application.zomato.databinding.UserProfileBinding;
import com.application.zomato.databinding.RestaurantListBinding;
import com.application.zomato.databinding.ItemPlanStoryBinding;
import com.application.zomato.databinding.NavigationDrawerBinding;
import com.application.zomato.databinding.LayoutGoldImageBinding;
import com.application.zomato.databinding.ListItemKeyValueBinding;
import com.application.zomato.databinding.ResInfoBarButtonLayoutBinding;
import com.application.zomato.databinding.CollectionHeaderTitleSubtitleBinding;
import com.application.zomato.databinding.TrBookingBinding;
import com.application.zomato.databinding.TutorialItemBinding;
import com.application.zomato.databinding.DrawerItemBinding;
import com.application.zomato.databinding.GoldRenewalBinding2;
import com.application.zomato.databinding.SpaceItemBinding;
import com.application.zomato.databinding.RibbonResCardBinding;
import com.application.zomato.databinding.FaqSectionItemBinding;
import com.application.zomato.databinding.OverlayBinding;
import com.application.zomato.databinding.ItemPredictedLocationBinding;
import com.application.zomato.databinding.LayoutDrawerHeaderBinding;
import com.application.zomato.databinding.LoginOtpBinding;
import com.application.zomato.databinding.ActivityDailyNTextMenuBinding;
import com.application.zomato.databinding.LayoutDummyBinding;
import com.application.zomato.databinding.LayoutGoldTextViewBinding;
import com.application.zomato.databinding.LoginSignupBinding;
import com.application.zomato.databinding.ReviewSocialActionSnippetBinding;
import com.application.zomato.databinding.TwoFactorOtpBinding;
import com.application.zomato.databinding.ZomatoPayV3CartBinding;
import com.application.zomato.databinding.PayBillBinding;
import com.application.zomato.databinding.ResInfoBarBinding;
import com.application.zomato.databinding.LoginVerifyBinding;
import com.application.zomato.databinding.EventListingBinding;
import com.application.zomato.databinding.UnlockFlowBinding2;
import com.application.zomato.databinding.PinMapSearchPlaceBinding;
import com.application.zomato.databinding.ActivityGoldRatingBinding;
import com.application.zomato.databinding.Fragment2faUpdateContactBinding;
import com.application.zomato.databinding.GoldProfileHeaderBinding;
import com.application.zomato.databinding.ItemResSectionFooterBinding;
import com.application.zomato.databinding.MembershipHeaderBinding;
import com.application.zomato.databinding.ShimmerMenuBinding;
import com.application.zomato.databinding.LayoutFeedBlogBinding;
import com.application.zomato.databinding.LayoutIconButtonBinding2;
import com.application.zomato.databinding.ShimmerMenuHeaderV2Binding;
import com.application.zomato.databinding.UnlockPageBinding;
import com.application.zomato.databinding.CoverPhotosBindingImpl;
import com.application.zomato.databinding.HomeUserFragmentBinding;
import com.application.zomato.databinding.ItemResSimilarRestaurantsBinding;
import com.application.zomato.databinding.NitroSelectCityMsgItemBinding;
import com.application.zomato.databinding.ShimmerOrpBinding;
import com.application.zomato.databinding.ItemResUpcomingBookingBinding;
import com.application.zomato.databinding.LayoutFeedPhotoBinding;
import com.application.zomato.databinding.LayoutImageSelectionBinding;
import com.application.zomato.databinding.ShimmerOrpGroceryBinding;
import com.application.zomato.databinding.ActivityHomeBinding;
import com.application.zomato.databinding.FragmentDailyNTextMenuBinding;
import com.application.zomato.databinding.ItemFooterType1Binding;
import com.application.zomato.databinding.ItemSearchLabelBinding;
import com.application.zomato.databinding.NpsReviewPageItemsFragmentBinding;
import com.application.zomato.databinding.LayoutFeedRatingBinding;
import com.application.zomato.databinding.LayoutMagicCellBinding;
import com.application.zomato.databinding.ShimmerRestaurantFooterBinding;
import com.application.zomato.databinding.ActivityNitroBookmarksBinding;
import com.application.zomato.databinding.FragmentDiningOfferWallBinding;
import com.application.zomato.databinding.ItemGoldImageBinding;
import com.application.zomato.databinding.ItemSeperatorBinding;
import com.application.zomato.databinding.OtpVerificationBindingImpl;
import com.application.zomato.databinding.EditorialReviewHeaderBinding;
import com.application.zomato.databinding.FeedReviewSnippetBinding;
import com.application.zomato.databinding.PhoneVerificationBindingImpl;
import com.application.zomato.databinding.VegPreferenceBinding;
import com.application.zomato.databinding.NpsReviewBinding;
import com.application.zomato.databinding.DatePickerHeaderBinding;
import com.application.zomato.databinding.HomeSmallCardBinding2;
import com.application.zomato.databinding.RedSearchItemBinding2;
import com.application.zomato.databinding.TileProfileHeaderBusinessactionBinding;
import com.application.zomato.databinding.LayoutFeedSocialSnippetBinding;
import com.application.zomato.databinding.LayoutPhotoRowBinding;
import com.application.zomato.databinding.ProfileFragmentBinding;
import com.application.zomato.databinding.ProfileSubzoneTagBinding;
import com.application.zomato.databinding.RestaurantMenuBinding;
import com.application.zomato.databinding.FeedListFragmentBinding;
import com.application.zomato.databinding.HomeSmallCardBinding3;
import com.application.zomato.databinding.VerticalPlanBinding;
import com.application.zomato.databinding.LayoutFeedSubzoneExpertBinding;
import com.application.zomato.databinding.LayoutRatingSnippetItemBinding;
import com.application.zomato.databinding.RatingButtonItemBinding;
import com.application.zomato.databinding.UserBeenHereItemBinding;
import com.application.zomato.databinding.ActivitySaveShareAddressBinding;
import com.application.zomato.databinding.FragmentGenericCartBinding;
import com.application.zomato.databinding.PlanAmountBindingImpl;
import com.application.zomato.databinding.PlanSectionBindingImpl;
import com.application.zomato.databinding.GoldActivatedBinding2;
import com.application.zomato.databinding.ReviewDraftItemBinding;
import com.application.zomato.databinding.NpsItemBinding;
import com.application.zomato.databinding.BookmarkButtonBinding;
import com.application.zomato.databinding.RatingBottomSheetBinding;
import com.application.zomato.databinding.GoldCartCheckoutBinding;
import com.application.zomato.databinding.ItemPlanHeaderBinding;
import com.application.zomato.databinding.SearchPlanItemBinding;
import com.application.zomato.databinding.LayoutGoldCardBinding;
import com.application.zomato.databinding.LayoutVideoRecyclerViewBinding;
import com.application.zomato.databinding.RecyclerviewOverlayContainerBinding;
import com.application.zomato.databinding.UserProfileHeaderBinding;
import com.application.zomato.databinding.ActivityUserFollowBinding;
import com.application.zomato.databinding.FragmentHomeListGenericHeaderLegacyBinding;
import com.application.zomato.databinding.ItemPlanSearchBinding;
import com.application.zomato.databinding.LayoutDatePickerItemBinding;
import com.application.zomato.databinding.ConnectAccountsBinding;
import com.application.zomato.databinding.GoldDisclaimerBinding;
import com.application.zomato.databinding.GoldVatNumberBinding;
import com.application.zomato.databinding.UnlockOptionsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must agree here: the LAYOUT_ constants, the puts from resource id to local id in
 * the static block, and the entries from tag to resource id in InnerLayoutIdLookup. If a layout is
 * present in one table but missing from another, one of two things happens. getDataBinder returns
 * null when the layout has no local id, or when its id has no case in the block it falls into.
 * getLayoutId returns 0 when its tag is not a key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout resource id to this mapper's local id. SparseIntArray.get returns 0 for a key
   * that was never put, which is why local ids start at 1: 0 is left free to mean the layout is
   * not one of this module's. The initial capacity of 111 equals the number of puts in the static
   * block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  /**
   * Local ids run from 1 to 111 with no gaps, in alphabetical order of the layout names. An id's
   * value decides which block's switch in getDataBinder is searched for it. Inserting a new id in
   * the middle shifts every later id and can push a layout across a block boundary, where its case
   * would no longer be found.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * Id 2: (2 - 1) / 50 = 0, so block 0.
   */
  private static final int LAYOUT_ACTIVITYADDRESSFORM = 2;

  private static final int LAYOUT_ACTIVITYDAILYNTEXTMENU = 3;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 4;

  private static final int LAYOUT_ACTIVITYGOLDRATING = 5;

  private static final int LAYOUT_ACTIVITYGOLDUNLOCK = 6;

  private static final int LAYOUT_ACTIVITYHOME = 7;

  private static final int LAYOUT_ACTIVITYNITROBOOKMARKS = 8;

  private static final int LAYOUT_ACTIVITYNPSREVIEW = 9;

  private static final int LAYOUT_ACTIVITYRESMENUCART = 10;

  private static final int LAYOUT_ACTIVITYSAVESHAREADDRESS = 11;

  private static final int LAYOUT_ACTIVITYTABBEDRESTAURANT = 12;

  private static final int LAYOUT_ACTIVITYUSERFOLLOW = 13;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 14;

  private static final int LAYOUT_COLLECTIONHEADERTITLESUBTITLE = 15;

  private static final int LAYOUT_FAQSECTIONITEM = 16;

  private static final int LAYOUT_FRAGMENT2FAOTP = 17;

  private static final int LAYOUT_FRAGMENT2FAUPDATECONTACT = 18;

  private static final int LAYOUT_FRAGMENTCOVERPHOTO = 19;

  private static final int LAYOUT_FRAGMENTDAILYNTEXTMENU = 20;

  private static final int LAYOUT_FRAGMENTDININGOFFERWALL = 21;

  private static final int LAYOUT_FRAGMENTEVENTLIST = 22;

  private static final int LAYOUT_FRAGMENTFEEDLIST = 23;

  private static final int LAYOUT_FRAGMENTGENERICCART = 24;

  private static final int LAYOUT_FRAGMENTGOLDCART = 25;

  private static final int LAYOUT_FRAGMENTHOMELISTGENERICHEADERLEGACY = 26;

  private static final int LAYOUT_FRAGMENTRESTAURANTKNOWMORE = 27;

  private static final int LAYOUT_FRAGMENTTRBOOKING = 28;

  private static final int LAYOUT_FRAGMENTVIDEORECYCLERVIEW = 29;

  private static final int LAYOUT_FRAGMENTZOMATOPAYV3CART = 30;

  /**
   * Id 31 gives (31 - 1) / 50 = 0, so its case is in the first switch, like every id up to 50.
   */
  private static final int LAYOUT_GOLDPROFILEHEADER = 31;

  private static final int LAYOUT_HOMEUSERFRAGMENT = 32;

  private static final int LAYOUT_ITEMFOOTERTYPE1 = 33;

  private static final int LAYOUT_ITEMGOLDIMAGE = 34;

  private static final int LAYOUT_ITEMHOMESMALLCARD = 35;

  private static final int LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE = 36;

  private static final int LAYOUT_ITEMHORIZONTALPLAN = 37;

  private static final int LAYOUT_ITEMPLANHEADER = 38;

  private static final int LAYOUT_ITEMPLANSEARCH = 39;

  private static final int LAYOUT_ITEMPLANSTORY = 40;

  private static final int LAYOUT_ITEMPLANTUTORIAL = 41;

  private static final int LAYOUT_ITEMPREDICTEDLOCATION = 42;

  private static final int LAYOUT_ITEMRESINFOBAR = 43;

  private static final int LAYOUT_ITEMRESSECTIONFOOTER = 44;

  private static final int LAYOUT_ITEMRESSIMILARRESTAURANTS = 45;

  private static final int LAYOUT_ITEMRESUPCOMINGBOOKING = 46;

  private static final int LAYOUT_ITEMSEARCHLABEL = 47;

  private static final int LAYOUT_ITEMSEPERATOR = 48;

  private static final int LAYOUT_ITEMSUSPENDEDPLANSECTION = 49;

  /**
   * Id 50 is the last id of block 0: (50 - 1) / 50 = 0 by integer division, so its case sits in
   * the first switch of getDataBinder.
   */
  private static final int LAYOUT_ITEMVERTICALPLAN = 50;

  /**
   * Id 51 opens block 1: (51 - 1) / 50 = 1, so this layout must be handled in the second switch; a
   * case for it in the first switch would never be reached.
   */
  private static final int LAYOUT_ITEMVERTICALPLANELEMENT = 51;

  private static final int LAYOUT_ITEMVERTICALPLANSEARCH = 52;

  private static final int LAYOUT_LAYOUTDATEPICKERITEM = 53;

  private static final int LAYOUT_LAYOUTDRAWER = 54;

  private static final int LAYOUT_LAYOUTDRAWERFOOTER = 55;

  private static final int LAYOUT_LAYOUTDRAWERHEADER = 56;

  private static final int LAYOUT_LAYOUTDUMMY = 57;

  private static final int LAYOUT_LAYOUTEVENTSNIPPET = 58;

  private static final int LAYOUT_LAYOUTFEEDBLOG = 59;

  private static final int LAYOUT_LAYOUTFEEDPHOTO = 60;

  private static final int LAYOUT_LAYOUTFEEDRATING = 61;

  private static final int LAYOUT_LAYOUTFEEDREVIEW = 62;

  private static final int LAYOUT_LAYOUTFEEDSOCIALSNIPPET = 63;

  private static final int LAYOUT_LAYOUTFEEDSUBZONEEXPERT = 64;

  private static final int LAYOUT_LAYOUTGOLDACTIVATED = 65;

  private static final int LAYOUT_LAYOUTGOLDCARD = 66;

  private static final int LAYOUT_LAYOUTGOLDDISCLAIMER = 67;

  private static final int LAYOUT_LAYOUTGOLDIMAGE = 68;

  private static final int LAYOUT_LAYOUTGOLDRENEWAL = 69;

  private static final int LAYOUT_LAYOUTGOLDTEXTVIEW = 70;

  private static final int LAYOUT_LAYOUTGOLDUSERPROFILE = 71;

  private static final int LAYOUT_LAYOUTICONBUTTON = 72;

  private static final int LAYOUT_LAYOUTIMAGESELECTION = 73;

  private static final int LAYOUT_LAYOUTMAGICCELL = 74;

  private static final int LAYOUT_LAYOUTPHONEVERIFICATION = 75;

  private static final int LAYOUT_LAYOUTPHOTOROW = 76;

  private static final int LAYOUT_LAYOUTRATINGSNIPPETITEM = 77;

  private static final int LAYOUT_LAYOUTREVIEWDRAFTITEM = 78;

  private static final int LAYOUT_LAYOUTVIDEORECYCLERVIEW = 79;

  private static final int LAYOUT_LINKEMAILLAYOUT = 80;

  private static final int LAYOUT_LISTITEMGOLDVATNUMBER = 81;

  private static final int LAYOUT_LISTITEMKEYVALUE = 82;

  private static final int LAYOUT_LISTITEMSPACE = 83;

  private static final int LAYOUT_LOGINOTP = 84;

  private static final int LAYOUT_LOGINSIGNUP = 85;

  private static final int LAYOUT_LOGINVERIFY = 86;

  private static final int LAYOUT_MEMBERSHIPHEADER = 87;

  private static final int LAYOUT_NITROSELECTCITYMSGITEM = 88;

  private static final int LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT = 89;

  private static final int LAYOUT_OTPVERIFICATIONFRAGMENT = 90;

  private static final int LAYOUT_PERSONALDETAILSLAYOUT = 91;

  private static final int LAYOUT_PROFILEFRAGMENT = 92;

  private static final int LAYOUT_RATINGBUTTONITEM = 93;

  /**
   * Id 94 is the only layout that the overload taking a View[] recognises; its binding is built
   * from an array of root views in both overloads.
   */
  private static final int LAYOUT_RATINGSCALEITEMVIEW = 94;

  private static final int LAYOUT_RECYCLERVIEWOVERLAYCONTAINER = 95;

  private static final int LAYOUT_REDUNLOCKBOTTOMSHEET = 96;

  private static final int LAYOUT_RESINFOBARBUTTONLAYOUT = 97;

  private static final int LAYOUT_RESTAURANTITEM = 98;

  private static final int LAYOUT_REVIEWSOCIALACTIONSNIPPET = 99;

  /**
   * Id 100 is the last id of block 1, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_SEARCHPAGELAYOUT = 100;

  /**
   * Id 101 gives (101 - 1) / 50 = 2, so this id and every later one up to 111 are built in
   * createLateBinding instead of inline.
   */
  private static final int LAYOUT_SHIMMERMENU = 101;

  private static final int LAYOUT_SHIMMERMENUHEADERV2 = 102;

  private static final int LAYOUT_SHIMMERORP = 103;

  private static final int LAYOUT_SHIMMERORPGROCERY = 104;

  private static final int LAYOUT_SHIMMERRESTAURANTFOOTER = 105;

  private static final int LAYOUT_SNEAKPEEKHEADER = 106;

  private static final int LAYOUT_TILEPROFILEHEADERBUSINESSACTION = 107;

  private static final int LAYOUT_TILEPROFILEHEADEREXPERTISEPILL = 108;

  private static final int LAYOUT_USERBEENHEREITEM = 109;

  private static final int LAYOUT_USERCOLLECTIONDETAILEMPTYLAYOUT = 110;

  /**
   * Id 111 is the highest local id, and (111 - 1) / 50 = 2 keeps it in createLateBinding. An id of
   * 151 or more would compute block 3, which no branch handles, so getDataBinder would return null
   * for it.
   */
  private static final int LAYOUT_USERPROFILEHEADER = 111;

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each put pairs a resource id with the constant of the same layout. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these puts has no effect on
    // lookups; only the values matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_form, LAYOUT_ACTIVITYADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_n_text_menu, LAYOUT_ACTIVITYDAILYNTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gold_rating, LAYOUT_ACTIVITYGOLDRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gold_unlock, LAYOUT_ACTIVITYGOLDUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nitro_bookmarks, LAYOUT_ACTIVITYNITROBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nps_review, LAYOUT_ACTIVITYNPSREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_res_menu_cart, LAYOUT_ACTIVITYRESMENUCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_share_address, LAYOUT_ACTIVITYSAVESHAREADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tabbed_restaurant, LAYOUT_ACTIVITYTABBEDRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_follow, LAYOUT_ACTIVITYUSERFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    // From here the puts continue in the same alphabetical order as the constants, so a layout's
    // position in this list matches its local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_header_title_subtitle, LAYOUT_COLLECTIONHEADERTITLESUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_section_item, LAYOUT_FAQSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_2fa_otp, LAYOUT_FRAGMENT2FAOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_2fa_update_contact, LAYOUT_FRAGMENT2FAUPDATECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cover_photo, LAYOUT_FRAGMENTCOVERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_n_text_menu, LAYOUT_FRAGMENTDAILYNTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dining_offer_wall, LAYOUT_FRAGMENTDININGOFFERWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_list, LAYOUT_FRAGMENTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_list, LAYOUT_FRAGMENTFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_cart, LAYOUT_FRAGMENTGENERICCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gold_cart, LAYOUT_FRAGMENTGOLDCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_list_generic_header_legacy, LAYOUT_FRAGMENTHOMELISTGENERICHEADERLEGACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restaurant_know_more, LAYOUT_FRAGMENTRESTAURANTKNOWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tr_booking, LAYOUT_FRAGMENTTRBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_recycler_view, LAYOUT_FRAGMENTVIDEORECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zomato_pay_v3_cart, LAYOUT_FRAGMENTZOMATOPAYV3CART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gold_profile_header, LAYOUT_GOLDPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_user_fragment, LAYOUT_HOMEUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_type_1, LAYOUT_ITEMFOOTERTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gold_image, LAYOUT_ITEMGOLDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_small_card, LAYOUT_ITEMHOMESMALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_small_card_bottom_title, LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_plan, LAYOUT_ITEMHORIZONTALPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_header, LAYOUT_ITEMPLANHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_search, LAYOUT_ITEMPLANSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_story, LAYOUT_ITEMPLANSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_tutorial, LAYOUT_ITEMPLANTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_predicted_location, LAYOUT_ITEMPREDICTEDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_info_bar, LAYOUT_ITEMRESINFOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_section_footer, LAYOUT_ITEMRESSECTIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_similar_restaurants, LAYOUT_ITEMRESSIMILARRESTAURANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_upcoming_booking, LAYOUT_ITEMRESUPCOMINGBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_label, LAYOUT_ITEMSEARCHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seperator, LAYOUT_ITEMSEPERATOR);
    // Ids 49 and 50 below are the last two mapped into block 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suspended_plan_section, LAYOUT_ITEMSUSPENDEDPLANSECTION);
    // Local id 50, the boundary: the next put starts the second switch block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_plan, LAYOUT_ITEMVERTICALPLAN);
    // Local id 51, the first id that getDataBinder handles in its second switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_plan_element, LAYOUT_ITEMVERTICALPLANELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_plan_search, LAYOUT_ITEMVERTICALPLANSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_date_picker_item, LAYOUT_LAYOUTDATEPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer, LAYOUT_LAYOUTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_footer, LAYOUT_LAYOUTDRAWERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_header, LAYOUT_LAYOUTDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dummy, LAYOUT_LAYOUTDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_snippet, LAYOUT_LAYOUTEVENTSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_blog, LAYOUT_LAYOUTFEEDBLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_photo, LAYOUT_LAYOUTFEEDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_rating, LAYOUT_LAYOUTFEEDRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_review, LAYOUT_LAYOUTFEEDREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_social_snippet, LAYOUT_LAYOUTFEEDSOCIALSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_subzone_expert, LAYOUT_LAYOUTFEEDSUBZONEEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_activated, LAYOUT_LAYOUTGOLDACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_card, LAYOUT_LAYOUTGOLDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_disclaimer, LAYOUT_LAYOUTGOLDDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_image, LAYOUT_LAYOUTGOLDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_renewal, LAYOUT_LAYOUTGOLDRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_text_view, LAYOUT_LAYOUTGOLDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_user_profile, LAYOUT_LAYOUTGOLDUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_icon_button, LAYOUT_LAYOUTICONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_selection, LAYOUT_LAYOUTIMAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_magic_cell, LAYOUT_LAYOUTMAGICCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_verification, LAYOUT_LAYOUTPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_row, LAYOUT_LAYOUTPHOTOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rating_snippet_item, LAYOUT_LAYOUTRATINGSNIPPETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_draft_item, LAYOUT_LAYOUTREVIEWDRAFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_recycler_view, LAYOUT_LAYOUTVIDEORECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_email_layout, LAYOUT_LINKEMAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gold_vat_number, LAYOUT_LISTITEMGOLDVATNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_key_value, LAYOUT_LISTITEMKEYVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_space, LAYOUT_LISTITEMSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_otp, LAYOUT_LOGINOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_signup, LAYOUT_LOGINSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_verify, LAYOUT_LOGINVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_header, LAYOUT_MEMBERSHIPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nitro_select_city_msg_item, LAYOUT_NITROSELECTCITYMSGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nps_review_page_items_fragment, LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_verification_fragment, LAYOUT_OTPVERIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_details_layout, LAYOUT_PERSONALDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_button_item, LAYOUT_RATINGBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_scale_item_view, LAYOUT_RATINGSCALEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_overlay_container, LAYOUT_RECYCLERVIEWOVERLAYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_unlock_bottom_sheet, LAYOUT_REDUNLOCKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.res_info_bar_button_layout, LAYOUT_RESINFOBARBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restaurant_item, LAYOUT_RESTAURANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_social_action_snippet, LAYOUT_REVIEWSOCIALACTIONSNIPPET);
    // Local id 100, the last layout of block 1; the puts after this all map into
    // createLateBinding's range.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_layout, LAYOUT_SEARCHPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_menu, LAYOUT_SHIMMERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_menu_header_v2, LAYOUT_SHIMMERMENUHEADERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_orp, LAYOUT_SHIMMERORP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_orp_grocery, LAYOUT_SHIMMERORPGROCERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_restaurant_footer, LAYOUT_SHIMMERRESTAURANTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sneakpeek_header, LAYOUT_SNEAKPEEKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_profile_header_businessaction, LAYOUT_TILEPROFILEHEADERBUSINESSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_profile_header_expertise_pill, LAYOUT_TILEPROFILEHEADEREXPERTISEPILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_been_here_item, LAYOUT_USERBEENHEREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_collection_detail_empty_layout, LAYOUT_USERCOLLECTIONDETAILEMPTYLAYOUT);
    // Last put; the table now holds 111 entries, the same as its initial capacity, so it does not
    // need to grow during initialisation.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_header, LAYOUT_USERPROFILEHEADER);
  }

  /**
   * Builds bindings for local ids 101 to 111, the third block of getDataBinder's dispatch. It
   * takes the local id, not a resource id, so a caller must first translate through
   * INTERNAL_LAYOUT_ID_LOOKUP. A matching id whose tag is not the expected string throws
   * IllegalArgumentException. Because equals is called on the literal, a null tag takes the same
   * path and is reported as "Received: null". Any id outside 101 to 111 matches no case and yields
   * null.
   */
  public static ViewDataBinding createLateBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next one.
    switch(localizedLayoutId) {
      // Id 101. The tag checked here is also the key that InnerLayoutIdLookup.sKeys maps back to
      // R.layout.shimmer_menu, so getLayoutId and this case accept the same text.
      case  LAYOUT_SHIMMERMENU: {
        if ("layout/shimmer_menu_0".equals(tag)) {
          return new ShimmerMenuBinding(bindingComponent, view);
        }
        // A view tagged for another layout, or with a suffix other than _0, ends here. The message
        // carries the tag the view actually had.
        throw new IllegalArgumentException("The tag for shimmer_menu is invalid. Received: " + tag);
      }
      // Id 102, block 2 since (102 - 1) / 50 = 2.
      case  LAYOUT_SHIMMERMENUHEADERV2: {
        if ("layout/shimmer_menu_header_v2_0".equals(tag)) {
          return new ShimmerMenuHeaderV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_menu_header_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERORP: {
        if ("layout/shimmer_orp_0".equals(tag)) {
          return new ShimmerOrpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_orp is invalid. Received: " + tag);
      }
      // Id 104; the tag must match the whole string, so "layout/shimmer_orp_0", which belongs to
      // id 103, is rejected here.
      case  LAYOUT_SHIMMERORPGROCERY: {
        if ("layout/shimmer_orp_grocery_0".equals(tag)) {
          return new ShimmerOrpGroceryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_orp_grocery is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERRESTAURANTFOOTER: {
        if ("layout/shimmer_restaurant_footer_0".equals(tag)) {
          return new ShimmerRestaurantFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_restaurant_footer is invalid. Received: " + tag);
      }
      // Id 106. The binding built is chosen by this case alone, not derived from the layout name.
      case  LAYOUT_SNEAKPEEKHEADER: {
        if ("layout/sneakpeek_header_0".equals(tag)) {
          return new EditorialReviewHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sneakpeek_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TILEPROFILEHEADERBUSINESSACTION: {
        if ("layout/tile_profile_header_businessaction_0".equals(tag)) {
          return new TileProfileHeaderBusinessactionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tile_profile_header_businessaction is invalid. Received: " + tag);
      }
      // Id 108. Like every case in this switch, it passes the component and the single root view
      // straight to the binding's constructor.
      case  LAYOUT_TILEPROFILEHEADEREXPERTISEPILL: {
        if ("layout/tile_profile_header_expertise_pill_0".equals(tag)) {
          return new ProfileSubzoneTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tile_profile_header_expertise_pill is invalid. Received: " + tag);
      }
      // Id 109.
      case  LAYOUT_USERBEENHEREITEM: {
        if ("layout/user_been_here_item_0".equals(tag)) {
          return new UserBeenHereItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_been_here_item is invalid. Received: " + tag);
      }
      // Id 110.
      case  LAYOUT_USERCOLLECTIONDETAILEMPTYLAYOUT: {
        if ("layout/user_collection_detail_empty_layout_0".equals(tag)) {
          return new BookmarkButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_collection_detail_empty_layout is invalid. Received: " + tag);
      }
      // Id 111, the highest local id and the last case of the last block.
      case  LAYOUT_USERPROFILEHEADER: {
        if ("layout/user_profile_header_0".equals(tag)) {
          return new UserProfileHeaderBinding(bindingComponent, view);
        }
        // Throwing here, rather than returning null, means the error reaches the caller instead of
        // the lookup quietly yielding no binding.
        throw new IllegalArgumentException("The tag for user_profile_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 111. getDataBinder never passes such an id, because it
    // calls this method only for block 2 and no stored id is above 111.
    return null;
  }

  /**
   * Returns a new list of mappers from 21 other modules, starting with the base adapters mapper
   * from the androidx data binding library. The data binding runtime registers these alongside
   * this mapper, so layouts declared in those modules can also be resolved.
   */
  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 21 matches the number of adds below, so the list never has to grow.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(21);
    // New mapper instances are built on each call; nothing is cached, so repeated calls return
    // distinct objects.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calvizo.calvizoCommonsKit.DataBinderMapperImpl());
    result.add(new com.calvizo.commonWidgetizedUiKit.DataBinderMapperImpl());
    result.add(new com.daldelia.quickdelivery.DataBinderMapperImpl());
    result.add(new com.library.zomato.ordering.DataBinderMapperImpl());
    result.add(new com.zomato.android.book.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
    result.add(new com.zomato.cartkit.DataBinderMapperImpl());
    result.add(new com.zomato.consumerkit.DataBinderMapperImpl());
    result.add(new com.zomato.dining.DataBinderMapperImpl());
    result.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
    result.add(new com.zomato.library.paymentskit.DataBinderMapperImpl());
    result.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
    result.add(new com.zomato.reviewsFeed.DataBinderMapperImpl());
    result.add(new com.zomato.ui.android.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    result.add(new payments.zomato.paymentkit.DataBinderMapperImpl());
    result.add(new payments.zomato.ui.android.DataBinderMapperImpl());
    result.add(new payments.zomato.wallet.DataBinderMapperImpl());
    // Each call builds its own list, so changing a returned list has no effect on later calls.
    return result;
  }

  /**
   * Resolves a single root view. A resource id that INTERNAL_LAYOUT_ID_LOOKUP does not hold reads
   * back as 0, and the method returns null without touching the view. For a known layout, the view
   * must carry a non-null tag, or RuntimeException is thrown, and the tag must match that layout's
   * expected string, or IllegalArgumentException is thrown. Example: R.layout.item_plan_story maps
   * to 40, and (40 - 1) / 50 = 0, so the first switch checks "layout/item_plan_story_0" and builds
   * ItemPlanStoryBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get without a default returns 0 for an unknown key, so a layout that is not
    // this module's yields 0 rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Stored values are all between 1 and 111, so this test only separates "found" from "not
    // found".
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read in this method.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is a hard error rather than a miss: the method throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Block 0 covers ids 1 to 50: id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50 = 0. Splitting
      // the dispatch keeps each switch to at most 50 cases.
      if(block == 0) {
        switch(localizedLayoutId) {
          // Id 1. The binding class is written with its full package because it is not among the
          // imports.
          case  LAYOUT_ACTIVITYABOUTUS: {
            if ("layout/activity_about_us_0".equals(tag)) {
              return new com.application.zomato.databinding.ActivityAboutUsBinding(bindingComponent, view);
            }
            // The message names the layout and echoes the received tag, which for a view inflated
            // from a different layout is that layout's own tag string.
            throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
          }
          // Id 2, also named with its full package rather than imported.
          case  LAYOUT_ACTIVITYADDRESSFORM: {
            if ("layout/activity_address_form_0".equals(tag)) {
              return new com.application.zomato.databinding.NitroOverlayPageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_address_form is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDAILYNTEXTMENU: {
            if ("layout/activity_daily_n_text_menu_0".equals(tag)) {
              return new ActivityDailyNTextMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_daily_n_text_menu is invalid. Received: " + tag);
          }
          // Id 4 builds the Impl class directly; the caller receives it typed only as
          // ViewDataBinding.
          case  LAYOUT_ACTIVITYEDITPROFILE: {
            if ("layout/activity_edit_profile_0".equals(tag)) {
              return new ActivityEditProfileBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGOLDRATING: {
            if ("layout/activity_gold_rating_0".equals(tag)) {
              return new ActivityGoldRatingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_gold_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGOLDUNLOCK: {
            if ("layout/activity_gold_unlock_0".equals(tag)) {
              return new UnlockPageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_gold_unlock is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYHOME: {
            if ("layout/activity_home_0".equals(tag)) {
              return new ActivityHomeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYNITROBOOKMARKS: {
            if ("layout/activity_nitro_bookmarks_0".equals(tag)) {
              return new ActivityNitroBookmarksBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_nitro_bookmarks is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYNPSREVIEW: {
            if ("layout/activity_nps_review_0".equals(tag)) {
              return new NpsReviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_nps_review is invalid. Received: " + tag);
          }
          // Id 10: (10 - 1) / 50 = 0, so it is found in this switch.
          case  LAYOUT_ACTIVITYRESMENUCART: {
            if ("layout/activity_res_menu_cart_0".equals(tag)) {
              return new RestaurantMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_res_menu_cart is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVESHAREADDRESS: {
            if ("layout/activity_save_share_address_0".equals(tag)) {
              return new ActivitySaveShareAddressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_share_address is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTABBEDRESTAURANT: {
            if ("layout/activity_tabbed_restaurant_0".equals(tag)) {
              return new RatingBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_tabbed_restaurant is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUSERFOLLOW: {
            if ("layout/activity_user_follow_0".equals(tag)) {
              return new ActivityUserFollowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_follow is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUSERPROFILE: {
            if ("layout/activity_user_profile_0".equals(tag)) {
              return new UserProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_COLLECTIONHEADERTITLESUBTITLE: {
            if ("layout/collection_header_title_subtitle_0".equals(tag)) {
              return new CollectionHeaderTitleSubtitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for collection_header_title_subtitle is invalid. Received: " + tag);
          }
          case  LAYOUT_FAQSECTIONITEM: {
            if ("layout/faq_section_item_0".equals(tag)) {
              return new FaqSectionItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for faq_section_item is invalid. Received: " + tag);
          }
          // Id 17. The tag string contains a digit after the prefix; the match is a plain string
          // equality, so no parsing is involved.
          case  LAYOUT_FRAGMENT2FAOTP: {
            if ("layout/fragment_2fa_otp_0".equals(tag)) {
              return new TwoFactorOtpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_2fa_otp is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENT2FAUPDATECONTACT: {
            if ("layout/fragment_2fa_update_contact_0".equals(tag)) {
              return new Fragment2faUpdateContactBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_2fa_update_contact is invalid. Received: " + tag);
          }
          // Id 19, another case that constructs an Impl class directly.
          case  LAYOUT_FRAGMENTCOVERPHOTO: {
            if ("layout/fragment_cover_photo_0".equals(tag)) {
              return new CoverPhotosBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_cover_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDAILYNTEXTMENU: {
            if ("layout/fragment_daily_n_text_menu_0".equals(tag)) {
              return new FragmentDailyNTextMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_daily_n_text_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDININGOFFERWALL: {
            if ("layout/fragment_dining_offer_wall_0".equals(tag)) {
              return new FragmentDiningOfferWallBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dining_offer_wall is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEVENTLIST: {
            if ("layout/fragment_event_list_0".equals(tag)) {
              return new DatePickerHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFEEDLIST: {
            if ("layout/fragment_feed_list_0".equals(tag)) {
              return new FeedListFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feed_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGENERICCART: {
            if ("layout/fragment_generic_cart_0".equals(tag)) {
              return new FragmentGenericCartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_generic_cart is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGOLDCART: {
            if ("layout/fragment_gold_cart_0".equals(tag)) {
              return new GoldCartCheckoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_gold_cart is invalid. Received: " + tag);
          }
          // Id 26, still block 0 since (26 - 1) / 50 = 0.
          case  LAYOUT_FRAGMENTHOMELISTGENERICHEADERLEGACY: {
            if ("layout/fragment_home_list_generic_header_legacy_0".equals(tag)) {
              return new FragmentHomeListGenericHeaderLegacyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_list_generic_header_legacy is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRESTAURANTKNOWMORE: {
            if ("layout/fragment_restaurant_know_more_0".equals(tag)) {
              return new RestaurantListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restaurant_know_more is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTRBOOKING: {
            if ("layout/fragment_tr_booking_0".equals(tag)) {
              return new TrBookingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tr_booking is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEORECYCLERVIEW: {
            if ("layout/fragment_video_recycler_view_0".equals(tag)) {
              return new OverlayBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_recycler_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTZOMATOPAYV3CART: {
            if ("layout/fragment_zomato_pay_v3_cart_0".equals(tag)) {
              return new PayBillBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_zomato_pay_v3_cart is invalid. Received: " + tag);
          }
          // Id 31.
          case  LAYOUT_GOLDPROFILEHEADER: {
            if ("layout/gold_profile_header_0".equals(tag)) {
              return new GoldProfileHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for gold_profile_header is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMEUSERFRAGMENT: {
            if ("layout/home_user_fragment_0".equals(tag)) {
              return new HomeUserFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_user_fragment is invalid. Received: " + tag);
          }
          // Id 33. The "_1" in this tag is part of the layout name; the "_0" that follows is the
          // suffix every accepted tag ends with.
          case  LAYOUT_ITEMFOOTERTYPE1: {
            if ("layout/item_footer_type_1_0".equals(tag)) {
              return new ItemFooterType1Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_footer_type_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGOLDIMAGE: {
            if ("layout/item_gold_image_0".equals(tag)) {
              return new ItemGoldImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_gold_image is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHOMESMALLCARD: {
            if ("layout/item_home_small_card_0".equals(tag)) {
              return new HomeSmallCardBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_home_small_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE: {
            if ("layout/item_home_small_card_bottom_title_0".equals(tag)) {
              return new HomeSmallCardBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_home_small_card_bottom_title is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHORIZONTALPLAN: {
            if ("layout/item_horizontal_plan_0".equals(tag)) {
              return new PlanAmountBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_horizontal_plan is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLANHEADER: {
            if ("layout/item_plan_header_0".equals(tag)) {
              return new ItemPlanHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLANSEARCH: {
            if ("layout/item_plan_search_0".equals(tag)) {
              return new ItemPlanSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_search is invalid. Received: " + tag);
          }
          // Id 40, the worked example in the method comment: resource id to 40, block 0, this
          // case.
          case  LAYOUT_ITEMPLANSTORY: {
            if ("layout/item_plan_story_0".equals(tag)) {
              return new ItemPlanStoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_story is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLANTUTORIAL: {
            if ("layout/item_plan_tutorial_0".equals(tag)) {
              return new TutorialItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_tutorial is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPREDICTEDLOCATION: {
            if ("layout/item_predicted_location_0".equals(tag)) {
              return new ItemPredictedLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_predicted_location is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESINFOBAR: {
            if ("layout/item_res_info_bar_0".equals(tag)) {
              return new ResInfoBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_info_bar is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESSECTIONFOOTER: {
            if ("layout/item_res_section_footer_0".equals(tag)) {
              return new ItemResSectionFooterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_section_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESSIMILARRESTAURANTS: {
            if ("layout/item_res_similar_restaurants_0".equals(tag)) {
              return new ItemResSimilarRestaurantsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_similar_restaurants is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESUPCOMINGBOOKING: {
            if ("layout/item_res_upcoming_booking_0".equals(tag)) {
              return new ItemResUpcomingBookingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_upcoming_booking is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSEARCHLABEL: {
            if ("layout/item_search_label_0".equals(tag)) {
              return new ItemSearchLabelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_search_label is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSEPERATOR: {
            if ("layout/item_seperator_0".equals(tag)) {
              return new ItemSeperatorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_seperator is invalid. Received: " + tag);
          }
          // Id 49, the second-to-last case of block 0.
          case  LAYOUT_ITEMSUSPENDEDPLANSECTION: {
            if ("layout/item_suspended_plan_section_0".equals(tag)) {
              return new RedSearchItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_suspended_plan_section is invalid. Received: " + tag);
          }
          // Id 50, the last case of block 0. When block is 0 and no case matches, control falls to
          // the block tests below, which all fail, and the method returns null.
          case  LAYOUT_ITEMVERTICALPLAN: {
            if ("layout/item_vertical_plan_0".equals(tag)) {
              return new VerticalPlanBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_vertical_plan is invalid. Received: " + tag);
          }
        }
      }
      // Block 1 covers ids 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. This test is false
      // when block is 0, so a block-0 id is never searched here.
      if(block == 1) {
        switch(localizedLayoutId) {
          // Id 51, the first case of block 1; it constructs an Impl class directly.
          case  LAYOUT_ITEMVERTICALPLANELEMENT: {
            if ("layout/item_vertical_plan_element_0".equals(tag)) {
              return new PlanSectionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_vertical_plan_element is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVERTICALPLANSEARCH: {
            if ("layout/item_vertical_plan_search_0".equals(tag)) {
              return new SearchPlanItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_vertical_plan_search is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDATEPICKERITEM: {
            if ("layout/layout_date_picker_item_0".equals(tag)) {
              return new LayoutDatePickerItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_date_picker_item is invalid. Received: " + tag);
          }
          // Id 54.
          case  LAYOUT_LAYOUTDRAWER: {
            if ("layout/layout_drawer_0".equals(tag)) {
              return new NavigationDrawerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_drawer is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDRAWERFOOTER: {
            if ("layout/layout_drawer_footer_0".equals(tag)) {
              return new DrawerItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_drawer_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDRAWERHEADER: {
            if ("layout/layout_drawer_header_0".equals(tag)) {
              return new LayoutDrawerHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDUMMY: {
            if ("layout/layout_dummy_0".equals(tag)) {
              return new LayoutDummyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_dummy is invalid. Received: " + tag);
          }
          // Id 58: (58 - 1) / 50 = 1.
          case  LAYOUT_LAYOUTEVENTSNIPPET: {
            if ("layout/layout_event_snippet_0".equals(tag)) {
              return new EventListingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_event_snippet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDBLOG: {
            if ("layout/layout_feed_blog_0".equals(tag)) {
              return new LayoutFeedBlogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_blog is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDPHOTO: {
            if ("layout/layout_feed_photo_0".equals(tag)) {
              return new LayoutFeedPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDRATING: {
            if ("layout/layout_feed_rating_0".equals(tag)) {
              return new LayoutFeedRatingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDREVIEW: {
            if ("layout/layout_feed_review_0".equals(tag)) {
              return new FeedReviewSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_review is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDSOCIALSNIPPET: {
            if ("layout/layout_feed_social_snippet_0".equals(tag)) {
              return new LayoutFeedSocialSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_social_snippet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDSUBZONEEXPERT: {
            if ("layout/layout_feed_subzone_expert_0".equals(tag)) {
              return new LayoutFeedSubzoneExpertBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_subzone_expert is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDACTIVATED: {
            if ("layout/layout_gold_activated_0".equals(tag)) {
              return new GoldActivatedBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_activated is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDCARD: {
            if ("layout/layout_gold_card_0".equals(tag)) {
              return new LayoutGoldCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_card is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDDISCLAIMER: {
            if ("layout/layout_gold_disclaimer_0".equals(tag)) {
              return new GoldDisclaimerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_disclaimer is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDIMAGE: {
            if ("layout/layout_gold_image_0".equals(tag)) {
              return new LayoutGoldImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_image is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDRENEWAL: {
            if ("layout/layout_gold_renewal_0".equals(tag)) {
              return new GoldRenewalBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_renewal is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDTEXTVIEW: {
            if ("layout/layout_gold_text_view_0".equals(tag)) {
              return new LayoutGoldTextViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_text_view is invalid. Received: " + tag);
          }
          // Id 71.
          case  LAYOUT_LAYOUTGOLDUSERPROFILE: {
            if ("layout/layout_gold_user_profile_0".equals(tag)) {
              return new UnlockFlowBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_user_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTICONBUTTON: {
            if ("layout/layout_icon_button_0".equals(tag)) {
              return new LayoutIconButtonBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_icon_button is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTIMAGESELECTION: {
            if ("layout/layout_image_selection_0".equals(tag)) {
              return new LayoutImageSelectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_image_selection is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMAGICCELL: {
            if ("layout/layout_magic_cell_0".equals(tag)) {
              return new LayoutMagicCellBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_magic_cell is invalid. Received: " + tag);
          }
          // Id 75, another case that constructs an Impl class directly.
          case  LAYOUT_LAYOUTPHONEVERIFICATION: {
            if ("layout/layout_phone_verification_0".equals(tag)) {
              return new PhoneVerificationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_phone_verification is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPHOTOROW: {
            if ("layout/layout_photo_row_0".equals(tag)) {
              return new LayoutPhotoRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_photo_row is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRATINGSNIPPETITEM: {
            if ("layout/layout_rating_snippet_item_0".equals(tag)) {
              return new LayoutRatingSnippetItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rating_snippet_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTREVIEWDRAFTITEM: {
            if ("layout/layout_review_draft_item_0".equals(tag)) {
              return new ReviewDraftItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_review_draft_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTVIDEORECYCLERVIEW: {
            if ("layout/layout_video_recycler_view_0".equals(tag)) {
              return new LayoutVideoRecyclerViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_video_recycler_view is invalid. Received: " + tag);
          }
          // Id 80.
          case  LAYOUT_LINKEMAILLAYOUT: {
            if ("layout/link_email_layout_0".equals(tag)) {
              return new ConnectAccountsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for link_email_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMGOLDVATNUMBER: {
            if ("layout/list_item_gold_vat_number_0".equals(tag)) {
              return new GoldVatNumberBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_gold_vat_number is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMKEYVALUE: {
            if ("layout/list_item_key_value_0".equals(tag)) {
              return new ListItemKeyValueBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_key_value is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMSPACE: {
            if ("layout/list_item_space_0".equals(tag)) {
              return new SpaceItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_space is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINOTP: {
            if ("layout/login_otp_0".equals(tag)) {
              return new LoginOtpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for login_otp is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINSIGNUP: {
            if ("layout/login_signup_0".equals(tag)) {
              return new LoginSignupBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for login_signup is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINVERIFY: {
            if ("layout/login_verify_0".equals(tag)) {
              return new LoginVerifyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for login_verify is invalid. Received: " + tag);
          }
          case  LAYOUT_MEMBERSHIPHEADER: {
            if ("layout/membership_header_0".equals(tag)) {
              return new MembershipHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for membership_header is invalid. Received: " + tag);
          }
          case  LAYOUT_NITROSELECTCITYMSGITEM: {
            if ("layout/nitro_select_city_msg_item_0".equals(tag)) {
              return new NitroSelectCityMsgItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for nitro_select_city_msg_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT: {
            if ("layout/nps_review_page_items_fragment_0".equals(tag)) {
              return new NpsReviewPageItemsFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for nps_review_page_items_fragment is invalid. Received: " + tag);
          }
          // Id 90.
          case  LAYOUT_OTPVERIFICATIONFRAGMENT: {
            if ("layout/otp_verification_fragment_0".equals(tag)) {
              return new OtpVerificationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for otp_verification_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_PERSONALDETAILSLAYOUT: {
            if ("layout/personal_details_layout_0".equals(tag)) {
              return new VegPreferenceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_details_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PROFILEFRAGMENT: {
            if ("layout/profile_fragment_0".equals(tag)) {
              return new ProfileFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RATINGBUTTONITEM: {
            if ("layout/rating_button_item_0".equals(tag)) {
              return new RatingButtonItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for rating_button_item is invalid. Received: " + tag);
          }
          // Id 94. Its binding's constructor takes an array of root views, so the single view is
          // wrapped in a one-element array. The same binding type therefore serves both
          // getDataBinder overloads.
          case  LAYOUT_RATINGSCALEITEMVIEW: {
            if ("layout/rating_scale_item_view_0".equals(tag)) {
              return new NpsItemBinding(bindingComponent, new View[]{view});
            }
            // A mismatch throws here exactly as in the array overload, with the same message.
            throw new IllegalArgumentException("The tag for rating_scale_item_view is invalid. Received: " + tag);
          }
          case  LAYOUT_RECYCLERVIEWOVERLAYCONTAINER: {
            if ("layout/recyclerview_overlay_container_0".equals(tag)) {
              return new RecyclerviewOverlayContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recyclerview_overlay_container is invalid. Received: " + tag);
          }
          case  LAYOUT_REDUNLOCKBOTTOMSHEET: {
            if ("layout/red_unlock_bottom_sheet_0".equals(tag)) {
              return new UnlockOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for red_unlock_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_RESINFOBARBUTTONLAYOUT: {
            if ("layout/res_info_bar_button_layout_0".equals(tag)) {
              return new ResInfoBarButtonLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for res_info_bar_button_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_RESTAURANTITEM: {
            if ("layout/restaurant_item_0".equals(tag)) {
              return new RibbonResCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for restaurant_item is invalid. Received: " + tag);
          }
          case  LAYOUT_REVIEWSOCIALACTIONSNIPPET: {
            if ("layout/review_social_action_snippet_0".equals(tag)) {
              return new ReviewSocialActionSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for review_social_action_snippet is invalid. Received: " + tag);
          }
          // Id 100, the last case of block 1.
          case  LAYOUT_SEARCHPAGELAYOUT: {
            if ("layout/search_page_layout_0".equals(tag)) {
              return new PinMapSearchPlaceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_page_layout is invalid. Received: " + tag);
          }
        }
      }
      // Ids from 101 go to createLateBinding along with the tag already checked as non-null;
      // whatever it returns, including null, is passed straight back.
      if(block == 2) {
        return createLateBinding(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for a layout that is not this module's, or when a block's switch holds no case for
    // the id.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. Only local id 94,
   * rating_scale_item_view, has a case here, so any other layout of this module returns null,
   * including layouts the single-view overload builds. The tag is read from the first view only.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, which also keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: an unknown resource id gives 0 and falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The remaining views' tags are not checked here.
      final Object tag = views[0].getTag();
      // A null tag on the first view is an error even though the layout is known, matching the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No block split is needed here because this switch holds a single case.
      switch(localizedLayoutId) {
        case  LAYOUT_RATINGSCALEITEMVIEW: {
          if ("layout/rating_scale_item_view_0".equals(tag)) {
            // The whole array is passed to the binding, not just the first view.
            return new NpsItemBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for rating_scale_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for a known layout that has no multi-view case, for example id 7 from
    // activity_home.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. A null tag returns 0 without
   * touching InnerLayoutIdLookup, so this call does not cause that class to load. An unknown tag
   * also returns 0, the same result as a null tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line runs InnerLayoutIdLookup's static initializer, which
    // fills sKeys; later calls reuse the filled map. Example: "layout/login_otp_0" returns
    // R.layout.login_otp, while "layout/login_otp_1" finds no key and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the explicit null check
    // before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No BR name table is kept for this module, so every id maps to null, which the runtime treats
   * as unknown.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Keeps the tag map in its own nested class, so the map is built only when getLayoutId first
   * needs it, not when the outer class is initialised. The JVM runs a class's static initializer
   * once, under its class-initialisation lock, so concurrent first calls all see a fully filled
   * map.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings checked in the getDataBinder cases, and values are the
     * matching R.layout ids. It holds 111 entries, one per LAYOUT_ constant.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // Same alphabetical order as the local ids. Order has no effect on a HashMap, but it keeps
      // this list easy to compare line by line with the puts in the outer static block.
      sKeys.put("layout/activity_about_us_0", com.application.zomato.R.layout.activity_about_us);
      sKeys.put("layout/activity_address_form_0", com.application.zomato.R.layout.activity_address_form);
      sKeys.put("layout/activity_daily_n_text_menu_0", com.application.zomato.R.layout.activity_daily_n_text_menu);
      sKeys.put("layout/activity_edit_profile_0", com.application.zomato.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_gold_rating_0", com.application.zomato.R.layout.activity_gold_rating);
      sKeys.put("layout/activity_gold_unlock_0", com.application.zomato.R.layout.activity_gold_unlock);
      sKeys.put("layout/activity_home_0", com.application.zomato.R.layout.activity_home);
      sKeys.put("layout/activity_nitro_bookmarks_0", com.application.zomato.R.layout.activity_nitro_bookmarks);
      sKeys.put("layout/activity_nps_review_0", com.application.zomato.R.layout.activity_nps_review);
      sKeys.put("layout/activity_res_menu_cart_0", com.application.zomato.R.layout.activity_res_menu_cart);
      sKeys.put("layout/activity_save_share_address_0", com.application.zomato.R.layout.activity_save_share_address);
      sKeys.put("layout/activity_tabbed_restaurant_0", com.application.zomato.R.layout.activity_tabbed_restaurant);
      sKeys.put("layout/activity_user_follow_0", com.application.zomato.R.layout.activity_user_follow);
      sKeys.put("layout/activity_user_profile_0", com.application.zomato.R.layout.activity_user_profile);
      sKeys.put("layout/collection_header_title_subtitle_0", com.application.zomato.R.layout.collection_header_title_subtitle);
      sKeys.put("layout/faq_section_item_0", com.application.zomato.R.layout.faq_section_item);
      sKeys.put("layout/fragment_2fa_otp_0", com.application.zomato.R.layout.fragment_2fa_otp);
      sKeys.put("layout/fragment_2fa_update_contact_0", com.application.zomato.R.layout.fragment_2fa_update_contact);
      sKeys.put("layout/fragment_cover_photo_0", com.application.zomato.R.layout.fragment_cover_photo);
      sKeys.put("layout/fragment_daily_n_text_menu_0", com.application.zomato.R.layout.fragment_daily_n_text_menu);
      sKeys.put("layout/fragment_dining_offer_wall_0", com.application.zomato.R.layout.fragment_dining_offer_wall);
      sKeys.put("layout/fragment_event_list_0", com.application.zomato.R.layout.fragment_event_list);
      sKeys.put("layout/fragment_feed_list_0", com.application.zomato.R.layout.fragment_feed_list);
      sKeys.put("layout/fragment_generic_cart_0", com.application.zomato.R.layout.fragment_generic_cart);
      sKeys.put("layout/fragment_gold_cart_0", com.application.zomato.R.layout.fragment_gold_cart);
      sKeys.put("layout/fragment_home_list_generic_header_legacy_0", com.application.zomato.R.layout.fragment_home_list_generic_header_legacy);
      sKeys.put("layout/fragment_restaurant_know_more_0", com.application.zomato.R.layout.fragment_restaurant_know_more);
      sKeys.put("layout/fragment_tr_booking_0", com.application.zomato.R.layout.fragment_tr_booking);
      sKeys.put("layout/fragment_video_recycler_view_0", com.application.zomato.R.layout.fragment_video_recycler_view);
      sKeys.put("layout/fragment_zomato_pay_v3_cart_0", com.application.zomato.R.layout.fragment_zomato_pay_v3_cart);
      sKeys.put("layout/gold_profile_header_0", com.application.zomato.R.layout.gold_profile_header);
      sKeys.put("layout/home_user_fragment_0", com.application.zomato.R.layout.home_user_fragment);
      sKeys.put("layout/item_footer_type_1_0", com.application.zomato.R.layout.item_footer_type_1);
      sKeys.put("layout/item_gold_image_0", com.application.zomato.R.layout.item_gold_image);
      sKeys.put("layout/item_home_small_card_0", com.application.zomato.R.layout.item_home_small_card);
      sKeys.put("layout/item_home_small_card_bottom_title_0", com.application.zomato.R.layout.item_home_small_card_bottom_title);
      sKeys.put("layout/item_horizontal_plan_0", com.application.zomato.R.layout.item_horizontal_plan);
      sKeys.put("layout/item_plan_header_0", com.application.zomato.R.layout.item_plan_header);
      sKeys.put("layout/item_plan_search_0", com.application.zomato.R.layout.item_plan_search);
      sKeys.put("layout/item_plan_story_0", com.application.zomato.R.layout.item_plan_story);
      sKeys.put("layout/item_plan_tutorial_0", com.application.zomato.R.layout.item_plan_tutorial);
      sKeys.put("layout/item_predicted_location_0", com.application.zomato.R.layout.item_predicted_location);
      sKeys.put("layout/item_res_info_bar_0", com.application.zomato.R.layout.item_res_info_bar);
      sKeys.put("layout/item_res_section_footer_0", com.application.zomato.R.layout.item_res_section_footer);
      sKeys.put("layout/item_res_similar_restaurants_0", com.application.zomato.R.layout.item_res_similar_restaurants);
      sKeys.put("layout/item_res_upcoming_booking_0", com.application.zomato.R.layout.item_res_upcoming_booking);
      sKeys.put("layout/item_search_label_0", com.application.zomato.R.layout.item_search_label);
      sKeys.put("layout/item_seperator_0", com.application.zomato.R.layout.item_seperator);
      sKeys.put("layout/item_suspended_plan_section_0", com.application.zomato.R.layout.item_suspended_plan_section);
      sKeys.put("layout/item_vertical_plan_0", com.application.zomato.R.layout.item_vertical_plan);
      // This key's layout is id 51, the first handled by the second switch; sKeys itself has no
      // block split and resolves it like any other.
      sKeys.put("layout/item_vertical_plan_element_0", com.application.zomato.R.layout.item_vertical_plan_element);
      sKeys.put("layout/item_vertical_plan_search_0", com.application.zomato.R.layout.item_vertical_plan_search);
      sKeys.put("layout/layout_date_picker_item_0", com.application.zomato.R.layout.layout_date_picker_item);
      sKeys.put("layout/layout_drawer_0", com.application.zomato.R.layout.layout_drawer);
      sKeys.put("layout/layout_drawer_footer_0", com.application.zomato.R.layout.layout_drawer_footer);
      sKeys.put("layout/layout_drawer_header_0", com.application.zomato.R.layout.layout_drawer_header);
      sKeys.put("layout/layout_dummy_0", com.application.zomato.R.layout.layout_dummy);
      sKeys.put("layout/layout_event_snippet_0", com.application.zomato.R.layout.layout_event_snippet);
      sKeys.put("layout/layout_feed_blog_0", com.application.zomato.R.layout.layout_feed_blog);
      sKeys.put("layout/layout_feed_photo_0", com.application.zomato.R.layout.layout_feed_photo);
      sKeys.put("layout/layout_feed_rating_0", com.application.zomato.R.layout.layout_feed_rating);
      sKeys.put("layout/layout_feed_review_0", com.application.zomato.R.layout.layout_feed_review);
      sKeys.put("layout/layout_feed_social_snippet_0", com.application.zomato.R.layout.layout_feed_social_snippet);
      sKeys.put("layout/layout_feed_subzone_expert_0", com.application.zomato.R.layout.layout_feed_subzone_expert);
      sKeys.put("layout/layout_gold_activated_0", com.application.zomato.R.layout.layout_gold_activated);
      sKeys.put("layout/layout_gold_card_0", com.application.zomato.R.layout.layout_gold_card);
      sKeys.put("layout/layout_gold_disclaimer_0", com.application.zomato.R.layout.layout_gold_disclaimer);
      sKeys.put("layout/layout_gold_image_0", com.application.zomato.R.layout.layout_gold_image);
      sKeys.put("layout/layout_gold_renewal_0", com.application.zomato.R.layout.layout_gold_renewal);
      sKeys.put("layout/layout_gold_text_view_0", com.application.zomato.R.layout.layout_gold_text_view);
      sKeys.put("layout/layout_gold_user_profile_0", com.application.zomato.R.layout.layout_gold_user_profile);
      sKeys.put("layout/layout_icon_button_0", com.application.zomato.R.layout.layout_icon_button);
      sKeys.put("layout/layout_image_selection_0", com.application.zomato.R.layout.layout_image_selection);
      sKeys.put("layout/layout_magic_cell_0", com.application.zomato.R.layout.layout_magic_cell);
      sKeys.put("layout/layout_phone_verification_0", com.application.zomato.R.layout.layout_phone_verification);
      sKeys.put("layout/layout_photo_row_0", com.application.zomato.R.layout.layout_photo_row);
      sKeys.put("layout/layout_rating_snippet_item_0", com.application.zomato.R.layout.layout_rating_snippet_item);
      sKeys.put("layout/layout_review_draft_item_0", com.application.zomato.R.layout.layout_review_draft_item);
      sKeys.put("layout/layout_video_recycler_view_0", com.application.zomato.R.layout.layout_video_recycler_view);
      sKeys.put("layout/link_email_layout_0", com.application.zomato.R.layout.link_email_layout);
      sKeys.put("layout/list_item_gold_vat_number_0", com.application.zomato.R.layout.list_item_gold_vat_number);
      sKeys.put("layout/list_item_key_value_0", com.application.zomato.R.layout.list_item_key_value);
      sKeys.put("layout/list_item_space_0", com.application.zomato.R.layout.list_item_space);
      sKeys.put("layout/login_otp_0", com.application.zomato.R.layout.login_otp);
      sKeys.put("layout/login_signup_0", com.application.zomato.R.layout.login_signup);
      sKeys.put("layout/login_verify_0", com.application.zomato.R.layout.login_verify);
      sKeys.put("layout/membership_header_0", com.application.zomato.R.layout.membership_header);
      sKeys.put("layout/nitro_select_city_msg_item_0", com.application.zomato.R.layout.nitro_select_city_msg_item);
      sKeys.put("layout/nps_review_page_items_fragment_0", com.application.zomato.R.layout.nps_review_page_items_fragment);
      sKeys.put("layout/otp_verification_fragment_0", com.application.zomato.R.layout.otp_verification_fragment);
      sKeys.put("layout/personal_details_layout_0", com.application.zomato.R.layout.personal_details_layout);
      sKeys.put("layout/profile_fragment_0", com.application.zomato.R.layout.profile_fragment);
      sKeys.put("layout/rating_button_item_0", com.application.zomato.R.layout.rating_button_item);
      // The tag for the one layout that the multi-view overload also handles resolves here in the
      // usual way.
      sKeys.put("layout/rating_scale_item_view_0", com.application.zomato.R.layout.rating_scale_item_view);
      sKeys.put("layout/recyclerview_overlay_container_0", com.application.zomato.R.layout.recyclerview_overlay_container);
      sKeys.put("layout/red_unlock_bottom_sheet_0", com.application.zomato.R.layout.red_unlock_bottom_sheet);
      sKeys.put("layout/res_info_bar_button_layout_0", com.application.zomato.R.layout.res_info_bar_button_layout);
      sKeys.put("layout/restaurant_item_0", com.application.zomato.R.layout.restaurant_item);
      sKeys.put("layout/review_social_action_snippet_0", com.application.zomato.R.layout.review_social_action_snippet);
      sKeys.put("layout/search_page_layout_0", com.application.zomato.R.layout.search_page_layout);
      // Keys from here on belong to local ids 101 to 111, whose bindings are built in
      // createLateBinding.
      sKeys.put("layout/shimmer_menu_0", com.application.zomato.R.layout.shimmer_menu);
      sKeys.put("layout/shimmer_menu_header_v2_0", com.application.zomato.R.layout.shimmer_menu_header_v2);
      sKeys.put("layout/shimmer_orp_0", com.application.zomato.R.layout.shimmer_orp);
      sKeys.put("layout/shimmer_orp_grocery_0", com.application.zomato.R.layout.shimmer_orp_grocery);
      sKeys.put("layout/shimmer_restaurant_footer_0", com.application.zomato.R.layout.shimmer_restaurant_footer);
      sKeys.put("layout/sneakpeek_header_0", com.application.zomato.R.layout.sneakpeek_header);
      sKeys.put("layout/tile_profile_header_businessaction_0", com.application.zomato.R.layout.tile_profile_header_businessaction);
      sKeys.put("layout/tile_profile_header_expertise_pill_0", com.application.zomato.R.layout.tile_profile_header_expertise_pill);
      sKeys.put("layout/user_been_here_item_0", com.application.zomato.R.layout.user_been_here_item);
      sKeys.put("layout/user_collection_detail_empty_layout_0", com.application.zomato.R.layout.user_collection_detail_empty_layout);
      // Last entry; the map now holds 111 keys, matching both the LAYOUT_ constants and the outer
      // lookup table.
      sKeys.put("layout/user_profile_header_0", com.application.zomato.R.layout.user_profile_header);
    }
  }
}
