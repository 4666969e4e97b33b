/*
 * Finds the view binding class for a layout of this module from the layout's resource id and the
 * tag on its inflated root view. It also hands out the mappers of other modules for everything
 * else. Two tables drive it: layoutCodes turns a layout resource id into a small code from 1 to
 * 45, and LayoutTagLookup turns the tag string on a root view back into a layout id. getDataBinder
 * maps the layout id to its code, then reads the root view's tag and builds the binding class
 * whose tag matches, so a layout id and its tag must agree. getLayoutId runs the reverse lookup
 * from tag to id, while collectDependencies and convertBrIdToString supply the dependency mappers
 * and the one binding variable name known here. All tables are filled in static initialisers, and
 * the methods of this class only read them.
 */
package com.library.zomato.ordering;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.databinding.ActivityLocationSearchBindingImpl;
import com.library.zomato.ordering.databinding.ActivityReferralBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBindingLandImpl;
import com.library.zomato.ordering.databinding.FragmentLeaderboardBindingImpl;
import com.library.zomato.ordering.databinding.FragmentLocationSearchBindingImpl;
import com.library.zomato.ordering.databinding.FragmentMenuBindingImpl;
import com.library.zomato.ordering.databinding.FragmentMenuToolbarBindingImpl;
import com.library.zomato.ordering.databinding.FragmentNewUserLocationBindingImpl;
import com.library.zomato.ordering.databinding.FragmentOrderMenuBindingImpl;
import com.library.zomato.ordering.databinding.ImageItemBindingImpl;
import com.library.zomato.ordering.databinding.ItemAddressFieldBindingImpl;
import com.library.zomato.ordering.databinding.ItemHygieneRatingBindingImpl;
import com.library.zomato.ordering.databinding.ItemResFeaturesMenuBindingImpl;
import com.library.zomato.ordering.databinding.LayoutAudioPlayerBindingImpl;
import com.library.zomato.ordering.databinding.LayoutConfirmLocationBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFullScreenVideoPlayer1BindingImpl;
import com.library.zomato.ordering.databinding.LayoutGenericPreviewDialogBindingImpl;
import com.library.zomato.ordering.databinding.LayoutInstructionBottomSheetBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbMonthHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbPrizeHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbUserHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbUserHeaderBottomBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbUserHeaderTopBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationAudioBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationHeaderV2BindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationMapBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagItemBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPgFailureBindingImpl;
import com.library.zomato.ordering.databinding.LayoutRvDialogBindingImpl;
import com.library.zomato.ordering.databinding.LayoutSaveAddressBindingImpl;
import com.library.zomato.ordering.databinding.LayoutStickyCtaBindingImpl;
import com.library.zomato.ordering.databinding.LayoutTabularBottomsheetCellBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemAddAddressBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationV2BindingImpl;
import com.library.zomato.ordering.databinding.LocationItemErrorBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemLocationBindingImpl;
import com.library.zomato.ordering.databinding.NewUserLocationMapBindingImpl;
import com.library.zomato.ordering.databinding.PaymentPageHeaderLayoutBindingImpl;
import com.library.zomato.ordering.databinding.PinnedHorizontalRvBindingImpl;
import com.library.zomato.ordering.databinding.TooltipLeaderboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the data binding runtime can ask it for bindings. Each
 * lookup method returns null or 0 for a layout id, tag or variable id it does not recognise rather
 * than throwing. The one exception is a known layout whose view carries a missing or foreign tag,
 * which does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal codes used by getDataBinder.
  public static final SparseIntArray layoutCodes = new SparseIntArray(45);

  /**
   * Holds the reverse table from a root view's tag string to its layout resource id, and only
   * getLayoutId reads it. As a nested class it is initialised on its first use, so this table is
   * built on the first tag lookup and not when the outer class loads.
   */
  public static final class LayoutTagLookup {

    /**
     * Has 46 entries but only 45 distinct layout ids, because the portrait and landscape variants
     * of fragment_full_screen_video carry different tags yet share one resource id. Every key ends
     * in _0, the same suffix the cases of getDataBinder compare against.
     */
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(46);

    static {
      // Keys are the full tag strings with the folder prefix included, so a lookup must pass the
      // tag exactly as stored on the view. A tag missing its layout/ prefix or its _0 suffix finds
      // nothing, and getLayoutId then returns 0.
      tagLayoutIds.put("layout/activity_location_search_0", com.application.zomato.R.layout.activity_location_search);
      tagLayoutIds.put("layout/activity_referral_0", com.application.zomato.R.layout.activity_referral);
      tagLayoutIds.put("layout/fragment_full_screen_video_0", com.application.zomato.R.layout.fragment_full_screen_video);
      // A second key for the same layout id as the entry above, so a tag from either the layout or
      // the layout-land folder resolves to fragment_full_screen_video. getDataBinder later splits
      // these two tags into two binding classes.
      tagLayoutIds.put("layout-land/fragment_full_screen_video_0", com.application.zomato.R.layout.fragment_full_screen_video);
      tagLayoutIds.put("layout/fragment_leaderboard_0", com.application.zomato.R.layout.fragment_leaderboard);
      tagLayoutIds.put("layout/fragment_location_search_0", com.application.zomato.R.layout.fragment_location_search);
      tagLayoutIds.put("layout/fragment_menu_0", com.application.zomato.R.layout.fragment_menu);
      tagLayoutIds.put("layout/fragment_menu_toolbar_0", com.application.zomato.R.layout.fragment_menu_toolbar);
      tagLayoutIds.put("layout/fragment_new_user_location_0", com.application.zomato.R.layout.fragment_new_user_location);
      tagLayoutIds.put("layout/fragment_order_menu_0", com.application.zomato.R.layout.fragment_order_menu);
      tagLayoutIds.put("layout/image_item_0", com.application.zomato.R.layout.image_item);
      tagLayoutIds.put("layout/item_address_field_0", com.application.zomato.R.layout.item_address_field);
      tagLayoutIds.put("layout/item_hygiene_rating_0", com.application.zomato.R.layout.item_hygiene_rating);
      tagLayoutIds.put("layout/item_res_features_menu_0", com.application.zomato.R.layout.item_res_features_menu);
      tagLayoutIds.put("layout/layout_audio_player_0", com.application.zomato.R.layout.layout_audio_player);
      tagLayoutIds.put("layout/layout_confirm_location_0", com.application.zomato.R.layout.layout_confirm_location);
      tagLayoutIds.put("layout/layout_floating_video_full_0", com.application.zomato.R.layout.layout_floating_video_full);
      tagLayoutIds.put("layout/layout_floating_vidoe_0", com.application.zomato.R.layout.layout_floating_vidoe);
      tagLayoutIds.put("layout/layout_full_screen_video_player1_0", com.application.zomato.R.layout.layout_full_screen_video_player1);
      tagLayoutIds.put("layout/layout_generic_preview_dialog_0", com.application.zomato.R.layout.layout_generic_preview_dialog);
      tagLayoutIds.put("layout/layout_instruction_bottom_sheet_0", com.application.zomato.R.layout.layout_instruction_bottom_sheet);
      tagLayoutIds.put("layout/layout_lb_month_header_0", com.application.zomato.R.layout.layout_lb_month_header);
      tagLayoutIds.put("layout/layout_lb_prize_header_0", com.application.zomato.R.layout.layout_lb_prize_header);
      tagLayoutIds.put("layout/layout_lb_user_header_0", com.application.zomato.R.layout.layout_lb_user_header);
      tagLayoutIds.put("layout/layout_lb_user_header_bottom_0", com.application.zomato.R.layout.layout_lb_user_header_bottom);
      tagLayoutIds.put("layout/layout_lb_user_header_top_0", com.application.zomato.R.layout.layout_lb_user_header_top);
      tagLayoutIds.put("layout/layout_location_audio_0", com.application.zomato.R.layout.layout_location_audio);
      tagLayoutIds.put("layout/layout_location_header_v2_0", com.application.zomato.R.layout.layout_location_header_v2);
      tagLayoutIds.put("layout/layout_location_map_0", com.application.zomato.R.layout.layout_location_map);
      tagLayoutIds.put("layout/layout_location_tag_0", com.application.zomato.R.layout.layout_location_tag);
      tagLayoutIds.put("layout/layout_location_tag_item_0", com.application.zomato.R.layout.layout_location_tag_item);
      tagLayoutIds.put("layout/layout_location_tag_item_with_text_0", com.application.zomato.R.layout.layout_location_tag_item_with_text);
      tagLayoutIds.put("layout/layout_pg_failure_0", com.application.zomato.R.layout.layout_pg_failure);
      tagLayoutIds.put("layout/layout_rv_dialog_0", com.application.zomato.R.layout.layout_rv_dialog);
      tagLayoutIds.put("layout/layout_save_address_0", com.application.zomato.R.layout.layout_save_address);
      tagLayoutIds.put("layout/layout_sticky_cta_0", com.application.zomato.R.layout.layout_sticky_cta);
      tagLayoutIds.put("layout/layout_tabular_bottomsheet_cell_0", com.application.zomato.R.layout.layout_tabular_bottomsheet_cell);
      tagLayoutIds.put("layout/location_item_add_address_0", com.application.zomato.R.layout.location_item_add_address);
      tagLayoutIds.put("layout/location_item_current_location_0", com.application.zomato.R.layout.location_item_current_location);
      tagLayoutIds.put("layout/location_item_current_location_v2_0", com.application.zomato.R.layout.location_item_current_location_v2);
      tagLayoutIds.put("layout/location_item_error_0", com.application.zomato.R.layout.location_item_error);
      tagLayoutIds.put("layout/location_item_location_0", com.application.zomato.R.layout.location_item_location);
      tagLayoutIds.put("layout/new_user_location_map_0", com.application.zomato.R.layout.new_user_location_map);
      tagLayoutIds.put("layout/payment_page_header_layout_0", com.application.zomato.R.layout.payment_page_header_layout);
      tagLayoutIds.put("layout/pinned_horizontal_rv_0", com.application.zomato.R.layout.pinned_horizontal_rv);
      tagLayoutIds.put("layout/tooltip_leaderboard_0", com.application.zomato.R.layout.tooltip_leaderboard);
    }
  }

  static {
    // Codes are numbered from 1 in the same order as the cases of getDataBinder. Code 0 is never
    // used, because SparseIntArray.get returns 0 for a missing key, so 0 has to mean the layout
    // belongs to no case here. A new layout needs both a put with the next code and a case with
    // that same number; otherwise getDataBinder matches no case and returns null.
    layoutCodes.put(com.application.zomato.R.layout.activity_location_search, 1);
    layoutCodes.put(com.application.zomato.R.layout.activity_referral, 2);
    // Only one code is given for fragment_full_screen_video although it has two tags. The choice
    // between its portrait and landscape bindings is made later from the tag, not from this table.
    layoutCodes.put(com.application.zomato.R.layout.fragment_full_screen_video, 3);
    layoutCodes.put(com.application.zomato.R.layout.fragment_leaderboard, 4);
    layoutCodes.put(com.application.zomato.R.layout.fragment_location_search, 5);
    layoutCodes.put(com.application.zomato.R.layout.fragment_menu, 6);
    layoutCodes.put(com.application.zomato.R.layout.fragment_menu_toolbar, 7);
    layoutCodes.put(com.application.zomato.R.layout.fragment_new_user_location, 8);
    layoutCodes.put(com.application.zomato.R.layout.fragment_order_menu, 9);
    layoutCodes.put(com.application.zomato.R.layout.image_item, 10);
    layoutCodes.put(com.application.zomato.R.layout.item_address_field, 11);
    layoutCodes.put(com.application.zomato.R.layout.item_hygiene_rating, 12);
    layoutCodes.put(com.application.zomato.R.layout.item_res_features_menu, 13);
    layoutCodes.put(com.application.zomato.R.layout.layout_audio_player, 14);
    layoutCodes.put(com.application.zomato.R.layout.layout_confirm_location, 15);
    layoutCodes.put(com.application.zomato.R.layout.layout_floating_video_full, 16);
    layoutCodes.put(com.application.zomato.R.layout.layout_floating_vidoe, 17);
    layoutCodes.put(com.application.zomato.R.layout.layout_full_screen_video_player1, 18);
    layoutCodes.put(com.application.zomato.R.layout.layout_generic_preview_dialog, 19);
    layoutCodes.put(com.application.zomato.R.layout.layout_instruction_bottom_sheet, 20);
    layoutCodes.put(com.application.zomato.R.layout.layout_lb_month_header, 21);
    layoutCodes.put(com.application.zomato.R.layout.layout_lb_prize_header, 22);
    layoutCodes.put(com.application.zomato.R.layout.layout_lb_user_header, 23);
    layoutCodes.put(com.application.zomato.R.layout.layout_lb_user_header_bottom, 24);
    layoutCodes.put(com.application.zomato.R.layout.layout_lb_user_header_top, 25);
    layoutCodes.put(com.application.zomato.R.layout.layout_location_audio, 26);
    layoutCodes.put(com.application.zomato.R.layout.layout_location_header_v2, 27);
    layoutCodes.put(com.application.zomato.R.layout.layout_location_map, 28);
    layoutCodes.put(com.application.zomato.R.layout.layout_location_tag, 29);
    layoutCodes.put(com.application.zomato.R.layout.layout_location_tag_item, 30);
    layoutCodes.put(com.application.zomato.R.layout.layout_location_tag_item_with_text, 31);
    layoutCodes.put(com.application.zomato.R.layout.layout_pg_failure, 32);
    layoutCodes.put(com.application.zomato.R.layout.layout_rv_dialog, 33);
    layoutCodes.put(com.application.zomato.R.layout.layout_save_address, 34);
    layoutCodes.put(com.application.zomato.R.layout.layout_sticky_cta, 35);
    layoutCodes.put(com.application.zomato.R.layout.layout_tabular_bottomsheet_cell, 36);
    layoutCodes.put(com.application.zomato.R.layout.location_item_add_address, 37);
    layoutCodes.put(com.application.zomato.R.layout.location_item_current_location, 38);
    layoutCodes.put(com.application.zomato.R.layout.location_item_current_location_v2, 39);
    layoutCodes.put(com.application.zomato.R.layout.location_item_error, 40);
    layoutCodes.put(com.application.zomato.R.layout.location_item_location, 41);
    layoutCodes.put(com.application.zomato.R.layout.new_user_location_map, 42);
    layoutCodes.put(com.application.zomato.R.layout.payment_page_header_layout, 43);
    layoutCodes.put(com.application.zomato.R.layout.pinned_horizontal_rv, 44);
    // Code 45 is the highest, which equals the initial capacity of 45 given to layoutCodes, so the
    // array holds every entry without growing while it fills.
    layoutCodes.put(com.application.zomato.R.layout.tooltip_leaderboard, 45);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not one of this
   * module's layouts. For a known layout the root view must carry a tag that its case accepts: a
   * missing tag raises RuntimeException, and a wrong one raises IllegalArgumentException naming
   * the layout and the tag received. Example: fragment_leaderboard gives code 4, so a view tagged
   * layout/fragment_leaderboard_0 yields FragmentLeaderboardBindingImpl. A view tagged
   * layout/fragment_menu_0 throws, even though that tag is valid for code 6.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id absent from layoutCodes comes back as 0. That skips the whole block and ends at return
    // null, so no binding is built here for another module's layout.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the code is known, so views of unknown layouts are never
      // required to have one.
      final Object tag = view.getTag();
      // Checked before the switch so that a missing tag gets its own message, rather than the
      // invalid-tag message every case would give for null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the constant string with the tag as its argument. A tag that is
      // not a String therefore never matches and ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        // Code 1 is the one activity_location_search received in layoutCodes; the number on each
        // case must equal the one its layout got there.
        case  1: {
          if ("layout/activity_location_search_0".equals(tag)) {
            return new ActivityLocationSearchBindingImpl(bindingComponent, view);
          }
          // Throwing here, rather than returning null, makes a layout id paired with a foreign tag
          // fail when the binding is made, with the received tag in the message.
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_referral_0".equals(tag)) {
            return new ActivityReferralBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
        }
        // Code 3 is the only case that accepts two different tags.
        case  3: {
          if ("layout/fragment_full_screen_video_0".equals(tag)) {
            return new FragmentFullScreenVideoBindingImpl(bindingComponent, view);
          }
          // Example: a view inflated from the landscape folder has the tag
          // layout-land/fragment_full_screen_video_0. It fails the test above and gets
          // FragmentFullScreenVideoBindingLandImpl here. Both classes are returned as
          // ViewDataBinding, so the caller sees the same declared type either way.
          if ("layout-land/fragment_full_screen_video_0".equals(tag)) {
            return new FragmentFullScreenVideoBindingLandImpl(bindingComponent, view);
          }
          // Reached only when the tag matches neither folder variant of this layout.
          throw new IllegalArgumentException("The tag for fragment_full_screen_video is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_leaderboard_0".equals(tag)) {
            return new FragmentLeaderboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_location_search_0".equals(tag)) {
            return new FragmentLocationSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_search is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_menu_toolbar_0".equals(tag)) {
            return new FragmentMenuToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_toolbar is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_new_user_location_0".equals(tag)) {
            return new FragmentNewUserLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_user_location is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_order_menu_0".equals(tag)) {
            return new FragmentOrderMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_menu is invalid. Received: " + tag);
        }
        case  10: {
          // image_item has no layout_ prefix in its resource name, yet its tag follows the same
          // layout/<name>_0 form as every other key.
          if ("layout/image_item_0".equals(tag)) {
            return new ImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_address_field_0".equals(tag)) {
            return new ItemAddressFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_field is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_hygiene_rating_0".equals(tag)) {
            return new ItemHygieneRatingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_hygiene_rating is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_res_features_menu_0".equals(tag)) {
            return new ItemResFeaturesMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_res_features_menu is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/layout_audio_player_0".equals(tag)) {
            return new LayoutAudioPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_audio_player is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/layout_confirm_location_0".equals(tag)) {
            return new LayoutConfirmLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_location is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/layout_floating_video_full_0".equals(tag)) {
            return new LayoutFloatingVideoFullBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_floating_video_full is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_floating_vidoe_0".equals(tag)) {
            // The class, the tag and the layout name are matched exactly as spelled in layoutCodes
            // and LayoutTagLookup. Renaming one of them alone breaks this match.
            return new LayoutFloatingVidoeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_floating_vidoe is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/layout_full_screen_video_player1_0".equals(tag)) {
            return new LayoutFullScreenVideoPlayer1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_full_screen_video_player1 is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/layout_generic_preview_dialog_0".equals(tag)) {
            return new LayoutGenericPreviewDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_generic_preview_dialog is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/layout_instruction_bottom_sheet_0".equals(tag)) {
            return new LayoutInstructionBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_instruction_bottom_sheet is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/layout_lb_month_header_0".equals(tag)) {
            return new LayoutLbMonthHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_month_header is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/layout_lb_prize_header_0".equals(tag)) {
            return new LayoutLbPrizeHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_prize_header is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/layout_lb_user_header_0".equals(tag)) {
            return new LayoutLbUserHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_user_header is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/layout_lb_user_header_bottom_0".equals(tag)) {
            return new LayoutLbUserHeaderBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_user_header_bottom is invalid. Received: " + tag);
        }
        case  25: {
          // The user-header layouts with codes 23, 24 and 25 are separate layouts, and each case
          // accepts only its own exact tag.
          if ("layout/layout_lb_user_header_top_0".equals(tag)) {
            return new LayoutLbUserHeaderTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_user_header_top is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/layout_location_audio_0".equals(tag)) {
            return new LayoutLocationAudioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_audio is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/layout_location_header_v2_0".equals(tag)) {
            return new LayoutLocationHeaderV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_header_v2 is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_location_map_0".equals(tag)) {
            return new LayoutLocationMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_map is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/layout_location_tag_0".equals(tag)) {
            return new LayoutLocationTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_tag is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/layout_location_tag_item_0".equals(tag)) {
            return new LayoutLocationTagItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_tag_item is invalid. Received: " + tag);
        }
        case  31: {
          // equals compares whole strings, so the similar tag accepted by code 30 is refused here
          // and reaches the exception below.
          if ("layout/layout_location_tag_item_with_text_0".equals(tag)) {
            return new LayoutLocationTagItemWithTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_tag_item_with_text is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_pg_failure_0".equals(tag)) {
            return new LayoutPgFailureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pg_failure is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_rv_dialog_0".equals(tag)) {
            return new LayoutRvDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_rv_dialog is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/layout_save_address_0".equals(tag)) {
            return new LayoutSaveAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_save_address is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/layout_sticky_cta_0".equals(tag)) {
            return new LayoutStickyCtaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sticky_cta is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/layout_tabular_bottomsheet_cell_0".equals(tag)) {
            return new LayoutTabularBottomsheetCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_tabular_bottomsheet_cell is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/location_item_add_address_0".equals(tag)) {
            return new LocationItemAddAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_item_add_address is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/location_item_current_location_0".equals(tag)) {
            return new LocationItemCurrentLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_item_current_location is invalid. Received: " + tag);
        }
        case  39: {
          // Code 39 is separate from code 38 for location_item_current_location, and neither case
          // accepts the other's tag.
          if ("layout/location_item_current_location_v2_0".equals(tag)) {
            return new LocationItemCurrentLocationV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_item_current_location_v2 is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/location_item_error_0".equals(tag)) {
            return new LocationItemErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_item_error is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/location_item_location_0".equals(tag)) {
            return new LocationItemLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_item_location is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/new_user_location_map_0".equals(tag)) {
            return new NewUserLocationMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_user_location_map is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/payment_page_header_layout_0".equals(tag)) {
            return new PaymentPageHeaderLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_page_header_layout is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/pinned_horizontal_rv_0".equals(tag)) {
            return new PinnedHorizontalRvBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pinned_horizontal_rv is invalid. Received: " + tag);
        }
        // This is the last case. A code above 45 would match no case and fall out to the null
        // return below.
        case  45: {
          if ("layout/tooltip_leaderboard_0".equals(tag)) {
            return new TooltipLeaderboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_leaderboard is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is unknown or when a code has no case. Every case that is entered
    // either returns a binding or throws.
    return null;
  }

  /**
   * Overload for layouts given as several root views, with the tag read from the first element of
   * the array. For a known layout it throws RuntimeException when views[0] has no tag, just as the
   * single-view overload does. It builds no binding, so every call that does not throw returns
   * null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read; reading index 0 of an empty array would
    // throw ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the other root views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string to its layout resource id and returns 0 for a null or unknown tag.
   * Example: both layout/fragment_full_screen_video_0 and layout-land/fragment_full_screen_video_0
   * give the id of fragment_full_screen_video, which getDataBinder then turns into code 3.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null is answered before LayoutTagLookup is referenced, so a null tag does not cause that
    // class and its table to be initialised.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.tagLayoutIds.get(tag);
    // The Integer is unboxed only when it is present, because unboxing a missing entry would throw
    // NullPointerException. Not-found becomes 0, the same value SparseIntArray gives for a missing
    // layout code.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists mappers for the modules this one depends on, creating a new instance of each on every
   * call, so bindings for layouts outside this module can be looked up there. The result is a new
   * ArrayList sized for exactly its 17 entries, so a caller that changes it does not affect later
   * calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The library's base adapters mapper comes first; the remaining sixteen follow in order of
    // their full package names.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
    return result;
  }

    /**
     * Turns a binding variable id into its name by looking it up in InnerBrLookup. A missing key
     * gives null from SparseArray.get, and only id 0 is present, so every other id returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * As a nested class it is initialised on first use, so its table is built on the first call to
     * convertBrIdToString and not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Initial capacity 1 fits its single entry.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            // Example: convertBrIdToString(0) returns _all, while convertBrIdToString(1) finds no
            // key and returns null.
            sKeys.put(0, "_all");
        }
    }
}
