/*
 * Builds the matching ViewDataBinding subclass for 49 layouts of this module from a layout
 * resource id plus its inflated root view or views, and maps a layout tag string back to its
 * resource id. Lookups take two steps: INTERNAL_LAYOUT_ID_LOOKUP turns the app-wide R.layout id
 * into a dense index from 1 to 49, then a switch on that index checks the root view's tag before
 * constructing the binding. Both tables are filled in static initializers and are only read
 * afterwards. Unknown layout ids return null so that other mappers, such as those from
 * collectDependencies, can handle them. A known layout whose root tag is missing or wrong causes
 * an exception.
 */
package com.zomato.ui.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.databinding.ActivityNitroRecyclerViewBinding;
import com.zomato.ui.android.databinding.FeedHeaderSnippetBinding;
import com.zomato.ui.android.databinding.FeedTypeBinding;
import com.zomato.ui.android.databinding.FeedbackPageUiKitBinding;
import com.zomato.ui.android.databinding.IconfontRoundedTextBinding;
import com.zomato.ui.android.databinding.ImageCollageViewBinding;
import com.zomato.ui.android.databinding.UniversalActionItemBinding;
import com.zomato.ui.android.databinding.ItemConfirmationBinding;
import com.zomato.ui.android.databinding.ItemCurrentLocationBinding;
import com.zomato.ui.android.databinding.ItemDropdownHeaderBinding;
import com.zomato.ui.android.databinding.DualTextBindingImpl;
import com.zomato.ui.android.databinding.ItemHeaderLayoutBinding;
import com.zomato.ui.android.databinding.ItemHomeFooterBinding;
import com.zomato.ui.android.databinding.ItemHorizontalRvListBinding;
import com.zomato.ui.android.databinding.ItemNewResAddressBinding;
import com.zomato.ui.android.databinding.ItemNitrotextviewBinding;
import com.zomato.ui.android.databinding.ItemQaBinaryBinding;
import com.zomato.ui.android.databinding.ItemRatingBinding;
import com.zomato.ui.android.databinding.ItemReasonBinding;
import com.zomato.ui.android.databinding.ResponseItemBindingImpl;
import com.zomato.ui.android.databinding.ItemTimelineLayoutBinding;
import com.zomato.ui.android.databinding.ItemWideButtonBinding;
import com.zomato.ui.android.databinding.ItemZactionviewBinding;
import com.zomato.ui.android.databinding.ItemZlistitemBinding;
import com.zomato.ui.android.databinding.ZTextButtonRvBindingImpl;
import com.zomato.ui.android.databinding.ZUKButtonBindingImpl;
import com.zomato.ui.android.databinding.LayoutCaptionImageviewBinding;
import com.zomato.ui.android.databinding.FakeReviewsBannerBindingImpl;
import com.zomato.ui.android.databinding.LayoutFeedBottomBinding;
import com.zomato.ui.android.databinding.LayoutReviewSummaryBinding;
import com.zomato.ui.android.databinding.LayoutUserSnippetBinding;
import com.zomato.ui.android.databinding.LayoutZbuttonViewBinding;
import com.zomato.ui.android.databinding.NitroGuideSnippetBinding;
import com.zomato.ui.android.databinding.NitroRestaurantSnippetBinding;
import com.zomato.ui.android.databinding.UserSnippetBindingImpl;
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding;
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.databinding.PhotoTextViewBinding;
import com.zomato.ui.android.databinding.QuitDialogLayoutBinding;
import com.zomato.ui.android.databinding.RecyclerViewFragmentBinding;
import com.zomato.ui.android.databinding.RestaurantCarouselBindingImpl;
import com.zomato.ui.android.databinding.ReviewLoaderItemBinding;
import com.zomato.ui.android.databinding.ReviewTranslationFeedbackBinding;
import com.zomato.ui.android.databinding.ReviewTranslationViewBinding;
import com.zomato.ui.android.databinding.WideButtonBinding;
import com.zomato.ui.android.databinding.ZactionviewBinding;
import com.zomato.ui.android.databinding.ZlabelcellBinding;
import com.zomato.ui.android.databinding.ListItemDataBindingImpl;
import com.zomato.ui.android.databinding.NitroListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on its "> 0" test to tell this module's layouts from all others.
   */
  private static final int LAYOUT_ACTIVITYNITRORECYCLERVIEW = 1;

  private static final int LAYOUT_FEEDHEADERSNIPPET = 2;

  private static final int LAYOUT_FEEDTYPE = 3;

  private static final int LAYOUT_FEEDBACKPAGEUIKIT = 4;

  private static final int LAYOUT_ICONFONTROUNDEDTEXT = 5;

  /**
   * This index is one of six (6, 29, 46, 47, 48 and 49) whose binding constructors take a View
   * array. These are the only six that the View[] overload of getDataBinder handles.
   */
  private static final int LAYOUT_IMAGECOLLAGEVIEW = 6;

  /**
   * Named after the layout file item_action_button_snippet. Its case constructs
   * UniversalActionItemBinding.
   */
  private static final int LAYOUT_ITEMACTIONBUTTONSNIPPET = 7;

  private static final int LAYOUT_ITEMCONFIRMATION = 8;

  private static final int LAYOUT_ITEMCURRENTLOCATION = 9;

  private static final int LAYOUT_ITEMDROPDOWNHEADER = 10;

  private static final int LAYOUT_ITEMDUALTEXT = 11;

  private static final int LAYOUT_ITEMHEADERLAYOUT = 12;

  private static final int LAYOUT_ITEMHOMEFOOTER = 13;

  private static final int LAYOUT_ITEMHORIZONTALRVLIST = 14;

  private static final int LAYOUT_ITEMNEWRESADDRESS = 15;

  private static final int LAYOUT_ITEMNITROTEXTVIEW = 16;

  private static final int LAYOUT_ITEMQABINARY = 17;

  private static final int LAYOUT_ITEMRATING = 18;

  private static final int LAYOUT_ITEMREASON = 19;

  /**
   * Named after the layout item_response. Its case constructs ResponseItemBindingImpl.
   */
  private static final int LAYOUT_ITEMRESPONSE = 20;

  private static final int LAYOUT_ITEMTIMELINELAYOUT = 21;

  private static final int LAYOUT_ITEMWIDEBUTTON = 22;

  private static final int LAYOUT_ITEMZACTIONVIEW = 23;

  private static final int LAYOUT_ITEMZLISTITEM = 24;

  private static final int LAYOUT_ITEMZTEXTBUTTON = 25;

  private static final int LAYOUT_ITEMZUKBUTTON = 26;

  private static final int LAYOUT_LAYOUTCAPTIONIMAGEVIEW = 27;

  private static final int LAYOUT_LAYOUTFAKEREVIEWSBANNER = 28;

  private static final int LAYOUT_LAYOUTFEEDBOTTOM = 29;

  private static final int LAYOUT_LAYOUTREVIEWSUMMARY = 30;

  private static final int LAYOUT_LAYOUTUSERSNIPPET = 31;

  private static final int LAYOUT_LAYOUTZBUTTONVIEW = 32;

  private static final int LAYOUT_NITROGUIDESNIPPET = 33;

  private static final int LAYOUT_NITRORESTAURANTSNIPPET = 34;

  /**
   * Named after the layout nitro_user_snippet. Its case constructs UserSnippetBindingImpl, a
   * different class from the LayoutUserSnippetBinding built for index 31.
   */
  private static final int LAYOUT_NITROUSERSNIPPET = 35;

  private static final int LAYOUT_PAGEHEADERLAYOUT = 36;

  private static final int LAYOUT_PAGEHEADERLAYOUTUIKIT = 37;

  private static final int LAYOUT_PHOTOTEXTVIEW = 38;

  private static final int LAYOUT_QUITDIALOGLAYOUT = 39;

  private static final int LAYOUT_RECYCLERVIEWFRAGMENT = 40;

  /**
   * Named after the layout restaurant_photos_container. Its case constructs
   * RestaurantCarouselBindingImpl.
   */
  private static final int LAYOUT_RESTAURANTPHOTOSCONTAINER = 41;

  private static final int LAYOUT_REVIEWLOADERITEM = 42;

  private static final int LAYOUT_REVIEWTRANSLATIONVIEW = 43;

  /**
   * Named after the layout v2_review_translation_view. Its case constructs
   * ReviewTranslationFeedbackBinding, not ReviewTranslationViewBinding, which belongs to index 43.
   */
  private static final int LAYOUT_V2REVIEWTRANSLATIONVIEW = 44;

  private static final int LAYOUT_WIDEBUTTON = 45;

  private static final int LAYOUT_ZACTIONVIEW = 46;

  private static final int LAYOUT_ZLABELCELL = 47;

  private static final int LAYOUT_ZLABELCELLVERTICAL = 48;

  /**
   * 49 is the highest index and equals the initial capacity given to both lookup tables. A new
   * layout would take 50 and needs an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch and
   * a tag in InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ZLISTITEM = 49;

  // Maps layout resource ids to the local indices used by the switches below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // The keys are R.layout ids, which the Android resource system assigns as large, arbitrary
    // ints. Mapping them to 1..49 lets the switch use small constant labels. SparseIntArray keeps
    // its keys sorted and finds one by binary search, so the order of these puts does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nitro_recycler_view, LAYOUT_ACTIVITYNITRORECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_header_snippet, LAYOUT_FEEDHEADERSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_type, LAYOUT_FEEDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_page_ui_kit, LAYOUT_FEEDBACKPAGEUIKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iconfont_rounded_text, LAYOUT_ICONFONTROUNDEDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_collage_view, LAYOUT_IMAGECOLLAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_button_snippet, LAYOUT_ITEMACTIONBUTTONSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_confirmation, LAYOUT_ITEMCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_location, LAYOUT_ITEMCURRENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dropdown_header, LAYOUT_ITEMDROPDOWNHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dual_text, LAYOUT_ITEMDUALTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_layout, LAYOUT_ITEMHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_footer, LAYOUT_ITEMHOMEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_rv_list, LAYOUT_ITEMHORIZONTALRVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_res_address, LAYOUT_ITEMNEWRESADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nitrotextview, LAYOUT_ITEMNITROTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qa_binary, LAYOUT_ITEMQABINARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rating, LAYOUT_ITEMRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reason, LAYOUT_ITEMREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_response, LAYOUT_ITEMRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_layout, LAYOUT_ITEMTIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wide_button, LAYOUT_ITEMWIDEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zactionview, LAYOUT_ITEMZACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zlistitem, LAYOUT_ITEMZLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ztextbutton, LAYOUT_ITEMZTEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zuk_button, LAYOUT_ITEMZUKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_caption_imageview, LAYOUT_LAYOUTCAPTIONIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fake_reviews_banner, LAYOUT_LAYOUTFAKEREVIEWSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_bottom, LAYOUT_LAYOUTFEEDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_summary, LAYOUT_LAYOUTREVIEWSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_snippet, LAYOUT_LAYOUTUSERSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zbutton_view, LAYOUT_LAYOUTZBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nitro_guide_snippet, LAYOUT_NITROGUIDESNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nitro_restaurant_snippet, LAYOUT_NITRORESTAURANTSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nitro_user_snippet, LAYOUT_NITROUSERSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_header_layout, LAYOUT_PAGEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_header_layout_uikit, LAYOUT_PAGEHEADERLAYOUTUIKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_text_view, LAYOUT_PHOTOTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quit_dialog_layout, LAYOUT_QUITDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_fragment, LAYOUT_RECYCLERVIEWFRAGMENT);
    // restaurant_photos_container maps to 41. Index 41 is the case that builds
    // RestaurantCarouselBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restaurant_photos_container, LAYOUT_RESTAURANTPHOTOSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_loader_item, LAYOUT_REVIEWLOADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_translation_view, LAYOUT_REVIEWTRANSLATIONVIEW);
    // The two translation layouts get separate indices, 43 and 44. Each tag therefore reaches its
    // own binding class even though the file names differ only by the "v2_" prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_review_translation_view, LAYOUT_V2REVIEWTRANSLATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wide_button, LAYOUT_WIDEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zactionview, LAYOUT_ZACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zlabelcell, LAYOUT_ZLABELCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zlabelcellvertical, LAYOUT_ZLABELCELLVERTICAL);
    // Every R.layout id put here also appears as a value in InnerLayoutIdLookup.sKeys. An id
    // obtained from getLayoutId therefore always finds a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zlistitem, LAYOUT_ZLISTITEM);
  }

  /**
   * Takes one root view. It translates layoutId to the local index, reads the root's tag, and in
   * the matching case either constructs the binding or throws. Layout ids that are not in the
   * table return null without the view being read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.feed_type gives 3 and reaches the LAYOUT_FEEDTYPE case. Any id not put in
    // the static block, including ids from other modules, gives the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is not one of the 49 here. Control then skips straight to the final
    // return null, and the view's tag is never read.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case matches. The view must be non-null here,
      // or getTag throws a NullPointerException.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked. This throws a RuntimeException
      // instead of returning null, so the call does not fall back to another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNITRORECYCLERVIEW: {
          if ("layout/activity_nitro_recycler_view_0".equals(tag)) {
            // Single-view bindings receive the root View directly. The concrete binding is
            // returned through its ViewDataBinding base type.
            return new ActivityNitroRecyclerViewBinding(bindingComponent, view);
          }
          // Thrown when the layout id was recognised but the root tag names some other layout or
          // variant. The message includes the tag actually received, which helps find a view
          // inflated from the wrong file.
          throw new IllegalArgumentException("The tag for activity_nitro_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDHEADERSNIPPET: {
          if ("layout/feed_header_snippet_0".equals(tag)) {
            return new FeedHeaderSnippetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_header_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDTYPE: {
          if ("layout/feed_type_0".equals(tag)) {
            return new FeedTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKPAGEUIKIT: {
          if ("layout/feedback_page_ui_kit_0".equals(tag)) {
            return new FeedbackPageUiKitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedback_page_ui_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONFONTROUNDEDTEXT: {
          if ("layout/iconfont_rounded_text_0".equals(tag)) {
            return new IconfontRoundedTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iconfont_rounded_text is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGECOLLAGEVIEW: {
          if ("layout/image_collage_view_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single root is wrapped in a
            // one-element array. The same wrapping happens for indices 29, 46, 47, 48 and 49.
            return new ImageCollageViewBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for image_collage_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONBUTTONSNIPPET: {
          if ("layout/item_action_button_snippet_0".equals(tag)) {
            // The tag check still uses the layout file name item_action_button_snippet. Only the
            // class constructed differs from that name.
            return new UniversalActionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_action_button_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIRMATION: {
          if ("layout/item_confirmation_0".equals(tag)) {
            return new ItemConfirmationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTLOCATION: {
          if ("layout/item_current_location_0".equals(tag)) {
            return new ItemCurrentLocationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_current_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDROPDOWNHEADER: {
          if ("layout/item_dropdown_header_0".equals(tag)) {
            return new ItemDropdownHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dropdown_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUALTEXT: {
          if ("layout/item_dual_text_0".equals(tag)) {
            return new DualTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dual_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERLAYOUT: {
          if ("layout/item_header_layout_0".equals(tag)) {
            return new ItemHeaderLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFOOTER: {
          if ("layout/item_home_footer_0".equals(tag)) {
            return new ItemHomeFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALRVLIST: {
          if ("layout/item_horizontal_rv_list_0".equals(tag)) {
            return new ItemHorizontalRvListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_rv_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWRESADDRESS: {
          if ("layout/item_new_res_address_0".equals(tag)) {
            return new ItemNewResAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_new_res_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNITROTEXTVIEW: {
          if ("layout/item_nitrotextview_0".equals(tag)) {
            return new ItemNitrotextviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_nitrotextview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQABINARY: {
          if ("layout/item_qa_binary_0".equals(tag)) {
            return new ItemQaBinaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_qa_binary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATING: {
          if ("layout/item_rating_0".equals(tag)) {
            return new ItemRatingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREASON: {
          if ("layout/item_reason_0".equals(tag)) {
            return new ItemReasonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESPONSE: {
          if ("layout/item_response_0".equals(tag)) {
            return new ResponseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_response is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELINELAYOUT: {
          if ("layout/item_timeline_layout_0".equals(tag)) {
            return new ItemTimelineLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_timeline_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDEBUTTON: {
          if ("layout/item_wide_button_0".equals(tag)) {
            return new ItemWideButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_wide_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZACTIONVIEW: {
          if ("layout/item_zactionview_0".equals(tag)) {
            // item_zactionview (23) and zactionview (46) are separate layouts with separate tags,
            // so one root cannot pass both checks. Index 23 takes a single view; index 46 wraps it
            // in an array.
            return new ItemZactionviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_zactionview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZLISTITEM: {
          if ("layout/item_zlistitem_0".equals(tag)) {
            // item_zlistitem (24) builds ItemZlistitemBinding from the bare view. zlistitem (49)
            // builds NitroListItemBinding from an array.
            return new ItemZlistitemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_zlistitem is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZTEXTBUTTON: {
          if ("layout/item_ztextbutton_0".equals(tag)) {
            return new ZTextButtonRvBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ztextbutton is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZUKBUTTON: {
          if ("layout/item_zuk_button_0".equals(tag)) {
            return new ZUKButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_zuk_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAPTIONIMAGEVIEW: {
          if ("layout/layout_caption_imageview_0".equals(tag)) {
            return new LayoutCaptionImageviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_caption_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAKEREVIEWSBANNER: {
          if ("layout/layout_fake_reviews_banner_0".equals(tag)) {
            return new FakeReviewsBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_fake_reviews_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDBOTTOM: {
          if ("layout/layout_feed_bottom_0".equals(tag)) {
            // Same one-element-array wrapping as index 6. The View[] overload passes the caller's
            // full array to this constructor instead.
            return new LayoutFeedBottomBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_feed_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWSUMMARY: {
          if ("layout/layout_review_summary_0".equals(tag)) {
            return new LayoutReviewSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERSNIPPET: {
          if ("layout/layout_user_snippet_0".equals(tag)) {
            return new LayoutUserSnippetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZBUTTONVIEW: {
          if ("layout/layout_zbutton_view_0".equals(tag)) {
            return new LayoutZbuttonViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_zbutton_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NITROGUIDESNIPPET: {
          if ("layout/nitro_guide_snippet_0".equals(tag)) {
            return new NitroGuideSnippetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nitro_guide_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_NITRORESTAURANTSNIPPET: {
          if ("layout/nitro_restaurant_snippet_0".equals(tag)) {
            return new NitroRestaurantSnippetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nitro_restaurant_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_NITROUSERSNIPPET: {
          if ("layout/nitro_user_snippet_0".equals(tag)) {
            // The nitro_user_snippet tag produces UserSnippetBindingImpl. layout_user_snippet,
            // checked at index 31, produces LayoutUserSnippetBinding.
            return new UserSnippetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nitro_user_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEHEADERLAYOUT: {
          if ("layout/page_header_layout_0".equals(tag)) {
            return new PageHeaderLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEHEADERLAYOUTUIKIT: {
          if ("layout/page_header_layout_uikit_0".equals(tag)) {
            return new PageHeaderLayoutUikitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_header_layout_uikit is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOTEXTVIEW: {
          if ("layout/photo_text_view_0".equals(tag)) {
            return new PhotoTextViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUITDIALOGLAYOUT: {
          if ("layout/quit_dialog_layout_0".equals(tag)) {
            return new QuitDialogLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quit_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWFRAGMENT: {
          if ("layout/recycler_view_fragment_0".equals(tag)) {
            return new RecyclerViewFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESTAURANTPHOTOSCONTAINER: {
          if ("layout/restaurant_photos_container_0".equals(tag)) {
            return new RestaurantCarouselBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for restaurant_photos_container is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWLOADERITEM: {
          if ("layout/review_loader_item_0".equals(tag)) {
            return new ReviewLoaderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for review_loader_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWTRANSLATIONVIEW: {
          if ("layout/review_translation_view_0".equals(tag)) {
            return new ReviewTranslationViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for review_translation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_V2REVIEWTRANSLATIONVIEW: {
          if ("layout/v2_review_translation_view_0".equals(tag)) {
            // The v2 tag yields ReviewTranslationFeedbackBinding. The plain
            // review_translation_view tag at index 43 yields ReviewTranslationViewBinding.
            return new ReviewTranslationFeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v2_review_translation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDEBUTTON: {
          if ("layout/wide_button_0".equals(tag)) {
            // wide_button (45) and item_wide_button (22) are distinct layouts that build different
            // binding classes, WideButtonBinding and ItemWideButtonBinding.
            return new WideButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wide_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ZACTIONVIEW: {
          if ("layout/zactionview_0".equals(tag)) {
            return new ZactionviewBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for zactionview is invalid. Received: " + tag);
        }
        case  LAYOUT_ZLABELCELL: {
          if ("layout/zlabelcell_0".equals(tag)) {
            // zlabelcell (47) builds ZlabelcellBinding. zlabelcellvertical (48) builds
            // ListItemDataBindingImpl. Both take their view as an array.
            return new ZlabelcellBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for zlabelcell is invalid. Received: " + tag);
        }
        case  LAYOUT_ZLABELCELLVERTICAL: {
          if ("layout/zlabelcellvertical_0".equals(tag)) {
            // The one-element array keeps this case consistent with the View[] overload, which
            // constructs the same ListItemDataBindingImpl from the caller's array.
            return new ListItemDataBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for zlabelcellvertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ZLISTITEM: {
          if ("layout/zlistitem_0".equals(tag)) {
            return new NitroListItemBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for zlistitem is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0. Every index from 1 to 49 has a case above that
    // either returns or throws.
    return null;
  }

  /**
   * Takes an array of root views. It has cases only for the six indices whose bindings take a View
   * array. The tag is read from views[0] alone, and the whole array goes to the constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array has no first view to read a tag from, so null is returned before any lookup.
    // A null array would throw a NullPointerException on the length read.
    if(views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. Example: R.layout.zlistitem gives 49, and an
    // unknown id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are passed on as they
      // are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Known indices outside the six below fall out of the switch to return null. For example, 3
      // for feed_type does so, whereas the single-view overload handles every index from 1 to 49.
      switch(localizedLayoutId) {
        case  LAYOUT_IMAGECOLLAGEVIEW: {
          if ("layout/image_collage_view_0".equals(tag)) {
            // The caller's array is passed as is, not rewrapped. The binding therefore sees every
            // root view supplied.
            return new ImageCollageViewBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for image_collage_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDBOTTOM: {
          if ("layout/layout_feed_bottom_0".equals(tag)) {
            return new LayoutFeedBottomBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_feed_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ZACTIONVIEW: {
          if ("layout/zactionview_0".equals(tag)) {
            return new ZactionviewBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for zactionview is invalid. Received: " + tag);
        }
        case  LAYOUT_ZLABELCELL: {
          if ("layout/zlabelcell_0".equals(tag)) {
            return new ZlabelcellBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for zlabelcell is invalid. Received: " + tag);
        }
        case  LAYOUT_ZLABELCELLVERTICAL: {
          if ("layout/zlabelcellvertical_0".equals(tag)) {
            // Same class as index 48 in the single-view overload. A zlabelcellvertical layout
            // reaches ListItemDataBindingImpl whether it arrives as one view or several.
            return new ListItemDataBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for zlabelcellvertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ZLISTITEM: {
          if ("layout/zlistitem_0".equals(tag)) {
            return new NitroListItemBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for zlistitem is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0, or when the index has no multi-view case. A tag is still
    // required for those indices before null is returned.
    return null;
  }

  /**
   * The BR field names were not kept, so no id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every localId gives null, including out-of-range ones. Any caller building a readable name
    // for a BR id from this mapper must accept null.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout id. Example: "layout/wide_button_0" gives
   * R.layout.wide_button. A null or unknown tag gives 0, the same "not mine" value that
   * getDataBinder's table produces for foreign ids.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 at once, so sKeys is never queried with null.
    if (tag == null) {
      return 0;
    }
    // The lookup is kept in an Integer and null-checked. Unboxing a missing key straight to int
    // would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists five further mappers so that layouts and BR ids from those modules can be resolved
   * alongside this module's 49. Each call builds a new list holding new mapper instances, and the
   * capacity of 5 equals the number of entries added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // This mapper comes from the androidx data binding base adapters library. The four that follow
    // belong to other modules of the same app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    return result;
  }

  // Maps layout tags to their layout resource ids.
  public static final class InnerLayoutIdLookup {
    /**
     * Keys follow the pattern "layout/" + layout file name + "_0", the same literals the
     * getDataBinder cases compare against. A tag accepted there therefore always resolves here to
     * a non-zero id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // sKeys is filled when InnerLayoutIdLookup is first initialised. A nested class initialises
      // separately from DataBinderMapperImpl, so this runs on getLayoutId's first access to sKeys,
      // not when the outer class loads.
      sKeys.put("layout/activity_nitro_recycler_view_0", R.layout.activity_nitro_recycler_view);
      sKeys.put("layout/feed_header_snippet_0", R.layout.feed_header_snippet);
      sKeys.put("layout/feed_type_0", R.layout.feed_type);
      sKeys.put("layout/feedback_page_ui_kit_0", R.layout.feedback_page_ui_kit);
      sKeys.put("layout/iconfont_rounded_text_0", R.layout.iconfont_rounded_text);
      sKeys.put("layout/image_collage_view_0", R.layout.image_collage_view);
      sKeys.put("layout/item_action_button_snippet_0", R.layout.item_action_button_snippet);
      sKeys.put("layout/item_confirmation_0", R.layout.item_confirmation);
      sKeys.put("layout/item_current_location_0", R.layout.item_current_location);
      sKeys.put("layout/item_dropdown_header_0", R.layout.item_dropdown_header);
      sKeys.put("layout/item_dual_text_0", R.layout.item_dual_text);
      sKeys.put("layout/item_header_layout_0", R.layout.item_header_layout);
      sKeys.put("layout/item_home_footer_0", R.layout.item_home_footer);
      sKeys.put("layout/item_horizontal_rv_list_0", R.layout.item_horizontal_rv_list);
      sKeys.put("layout/item_new_res_address_0", R.layout.item_new_res_address);
      sKeys.put("layout/item_nitrotextview_0", R.layout.item_nitrotextview);
      sKeys.put("layout/item_qa_binary_0", R.layout.item_qa_binary);
      sKeys.put("layout/item_rating_0", R.layout.item_rating);
      sKeys.put("layout/item_reason_0", R.layout.item_reason);
      sKeys.put("layout/item_response_0", R.layout.item_response);
      sKeys.put("layout/item_timeline_layout_0", R.layout.item_timeline_layout);
      sKeys.put("layout/item_wide_button_0", R.layout.item_wide_button);
      sKeys.put("layout/item_zactionview_0", R.layout.item_zactionview);
      sKeys.put("layout/item_zlistitem_0", R.layout.item_zlistitem);
      sKeys.put("layout/item_ztextbutton_0", R.layout.item_ztextbutton);
      sKeys.put("layout/item_zuk_button_0", R.layout.item_zuk_button);
      sKeys.put("layout/layout_caption_imageview_0", R.layout.layout_caption_imageview);
      sKeys.put("layout/layout_fake_reviews_banner_0", R.layout.layout_fake_reviews_banner);
      sKeys.put("layout/layout_feed_bottom_0", R.layout.layout_feed_bottom);
      sKeys.put("layout/layout_review_summary_0", R.layout.layout_review_summary);
      sKeys.put("layout/layout_user_snippet_0", R.layout.layout_user_snippet);
      sKeys.put("layout/layout_zbutton_view_0", R.layout.layout_zbutton_view);
      sKeys.put("layout/nitro_guide_snippet_0", R.layout.nitro_guide_snippet);
      sKeys.put("layout/nitro_restaurant_snippet_0", R.layout.nitro_restaurant_snippet);
      sKeys.put("layout/nitro_user_snippet_0", R.layout.nitro_user_snippet);
      sKeys.put("layout/page_header_layout_0", R.layout.page_header_layout);
      sKeys.put("layout/page_header_layout_uikit_0", R.layout.page_header_layout_uikit);
      sKeys.put("layout/photo_text_view_0", R.layout.photo_text_view);
      sKeys.put("layout/quit_dialog_layout_0", R.layout.quit_dialog_layout);
      sKeys.put("layout/recycler_view_fragment_0", R.layout.recycler_view_fragment);
      sKeys.put("layout/restaurant_photos_container_0", R.layout.restaurant_photos_container);
      sKeys.put("layout/review_loader_item_0", R.layout.review_loader_item);
      sKeys.put("layout/review_translation_view_0", R.layout.review_translation_view);
      sKeys.put("layout/v2_review_translation_view_0", R.layout.v2_review_translation_view);
      sKeys.put("layout/wide_button_0", R.layout.wide_button);
      sKeys.put("layout/zactionview_0", R.layout.zactionview);
      sKeys.put("layout/zlabelcell_0", R.layout.zlabelcell);
      sKeys.put("layout/zlabelcellvertical_0", R.layout.zlabelcellvertical);
      // HashMap rounds the requested capacity of 49 up to a table of 64. At the default 0.75 load
      // factor that table's threshold is 48, so this 49th put grows the table to 128.
      sKeys.put("layout/zlistitem_0", R.layout.zlistitem);
    }
  }
}
