/*
 * Picks the AndroidX data binding object for each of this module's 25 layouts. A layout resource
 * id goes through INTERNAL_LAYOUT_ID_LOOKUP to an internal id from 1 to 25. A switch on that id
 * picks the case, and the root view's tag is then compared with the one tag that layout must carry
 * before the binding is built. The two getDataBinder overloads share this table, but the
 * View-array overload handles only the eight layouts whose bindings accept several root views.
 * getLayoutId goes the other way, from a tag string to a layout resource id, through
 * InnerLayoutIdLookup.sKeys. Both tables are filled in static initializers, and the methods here
 * only read them.
 */
package com.zomato.ui.lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.lib.databinding.ExpandableImageTextBinding;
import com.zomato.ui.lib.databinding.TaggedRatingSnippetBinding;
import com.zomato.ui.lib.databinding.CarouselGalleryBinding;
import com.zomato.ui.lib.databinding.LayoutVideoAllControlsType1Binding;
import com.zomato.ui.lib.databinding.ItemUvSeparatorBinding;
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding2;
import com.zomato.ui.lib.databinding.ItemV2ImageTextSnippetType26Binding;
import com.zomato.ui.lib.databinding.VideoControlsWithLogoBinding;
import com.zomato.ui.lib.databinding.CardImageBinding;
import com.zomato.ui.lib.databinding.RecyclerViewBinding;
import com.zomato.ui.lib.databinding.VideoControlsBinding;
import com.zomato.ui.lib.databinding.VideoBaseLayoutBindingImpl;
import com.zomato.ui.lib.databinding.VideoBaseBindingImpl;
import com.zomato.ui.lib.databinding.RoundedImageTextBindingImpl;
import com.zomato.ui.lib.databinding.VideoControlsBindingImpl;
import com.zomato.ui.lib.databinding.ThreeButtonBindingImpl;
import com.zomato.ui.lib.databinding.LinearLayoutBindingImpl;
import com.zomato.ui.lib.databinding.TicketSectionBindingImpl;
import com.zomato.ui.lib.databinding.LottieImageCardBindingImpl;
import com.zomato.ui.lib.databinding.LockedProgressBindingImpl;
import com.zomato.ui.lib.databinding.TicketBackgroundBindingImpl;
import com.zomato.ui.lib.databinding.IconTitleBindingImpl;
import com.zomato.ui.lib.databinding.MediaCardBindingImpl;
import com.zomato.ui.lib.databinding.SnippetContentBindingImpl;
import com.zomato.ui.lib.databinding.ItemResSeparatorBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers three questions for the data binding library: which binding to build for a layout id and
 * its root views, which layout id a root tag names, and which further mappers come with this one.
 * A layout or tag is recognised only if it appears in both static tables, and input that is not
 * recognised gives null or 0 rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 25 without gaps. 0 stays free because SparseIntArray.get returns 0
   * for a key it does not hold, and getDataBinder reads 0 as a layout this class does not handle.
   */
  private static final int LAYOUT_ITEMACCORDIONTYPE2 = 1;

  private static final int LAYOUT_ITEMRESSEPARATOR = 2;

  private static final int LAYOUT_ITEMUVSEPARATOR = 3;

  private static final int LAYOUT_ITEMV2IMAGETEXTSNIPPETTYPE26 = 4;

  private static final int LAYOUT_LAYOUTIMAGETEXTSNIPPETTYPE2 = 5;

  private static final int LAYOUT_LAYOUTINFORAILSNIPPETTYPE1 = 6;

  private static final int LAYOUT_LAYOUTINFORAILSNIPPETTYPE1ITEM = 7;

  private static final int LAYOUT_LAYOUTINFORAILTYPE13ITEM = 8;

  private static final int LAYOUT_LAYOUTTEXTBUTTONSNIPPETTYPE5 = 9;

  private static final int LAYOUT_LAYOUTTICKETSNIPPETTYPE5 = 10;

  private static final int LAYOUT_LAYOUTUNLOCKSEEKBAR = 11;

  private static final int LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE57MEDIACONTAINER = 12;

  private static final int LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE48 = 13;

  private static final int LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE51 = 14;

  private static final int LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE57 = 15;

  private static final int LAYOUT_LAYOUTVIDEOALLCONTROLSTYPE1 = 16;

  private static final int LAYOUT_LAYOUTVIDEOBASE = 17;

  private static final int LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSRAILITEM = 18;

  private static final int LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE1 = 19;

  private static final int LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE2 = 20;

  private static final int LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE3 = 21;

  private static final int LAYOUT_ORDERITEMSCARDBUTTON = 22;

  private static final int LAYOUT_SNIPPETHEADERTYPE3 = 23;

  private static final int LAYOUT_SNIPPETHEADERTYPE4 = 24;

  /**
   * Highest internal id. It equals the entry count and the capacity given to both lookup tables,
   * so a new layout needs a new constant, an entry in each table and a switch case.
   */
  private static final int LAYOUT_V2RESSNIPPETLAYOUTTYPE8 = 25;

  // Maps layout resource ids to the internal ids used by the switches below
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Runs once at class initialisation, before any method can read the table. Each layout
    // resource id appears once, because a second put for the same key would replace the earlier
    // internal id. A layout missing here is never matched by either switch, even if a case for its
    // id exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_accordion_type_2, LAYOUT_ITEMACCORDIONTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_separator, LAYOUT_ITEMRESSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uv_separator, LAYOUT_ITEMUVSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v2_image_text_snippet_type_26, LAYOUT_ITEMV2IMAGETEXTSNIPPETTYPE26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_text_snippet_type_2, LAYOUT_LAYOUTIMAGETEXTSNIPPETTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_rail_snippet_type_1, LAYOUT_LAYOUTINFORAILSNIPPETTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_rail_snippet_type_1_item, LAYOUT_LAYOUTINFORAILSNIPPETTYPE1ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_rail_type_13_item, LAYOUT_LAYOUTINFORAILTYPE13ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_button_snippet_type_5, LAYOUT_LAYOUTTEXTBUTTONSNIPPETTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ticket_snippet_type_5, LAYOUT_LAYOUTTICKETSNIPPETTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unlock_seekbar, LAYOUT_LAYOUTUNLOCKSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_v2_image_text_snippet_type57_media_container, LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE57MEDIACONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_v2_image_text_snippet_type_48, LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_v2_image_text_snippet_type_51, LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_v2_image_text_snippet_type_57, LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_all_controls_type1, LAYOUT_LAYOUTVIDEOALLCONTROLSTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_base, LAYOUT_LAYOUTVIDEOBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_selective_controls_rail_item, LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSRAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_selective_controls_type1, LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_selective_controls_type2, LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_selective_controls_type3, LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_items_card_button, LAYOUT_ORDERITEMSCARDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_header_type_3, LAYOUT_SNIPPETHEADERTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_header_type_4, LAYOUT_SNIPPETHEADERTYPE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_res_snippet_layout_type_8, LAYOUT_V2RESSNIPPETLAYOUTTYPE8);
  }

  /**
   * Returns a new two-element list on every call: the base-adapters mapper from the AndroidX data
   * binding library and the atomiclib mapper. No state is shared between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id is resolved before the view is
   * touched, so a layout absent from INTERNAL_LAYOUT_ID_LOOKUP returns null even if the view has
   * no tag. Example: R.layout.item_res_separator maps to 2, so a view tagged
   * "layout/item_res_separator_0" yields an ItemResSeparatorBinding. The same layout id with a
   * view tagged "layout/item_uv_separator_0" throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an absent key this gives 0, which the > 0 test turns into the null result at the end of
    // the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only this view's tag is compared. Each case tests with String.equals on the tag object, so
      // a tag that is not a String fails every case.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, an untagged root view is an error rather than a sign of an
        // unrecognised layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern: the expected tag is the layout name with a "layout/"
        // prefix and a "_0" suffix. Each case either returns or throws, so control never falls
        // through into the next case.
        case  LAYOUT_ITEMACCORDIONTYPE2: {
          if ("layout/item_accordion_type_2_0".equals(tag)) {
            return new ExpandableImageTextBinding(bindingComponent, view);
          }
          // Throwing here, instead of returning null, keeps a wrong tag on a known layout from
          // looking like an unrecognised layout. The message includes the tag that was received.
          throw new IllegalArgumentException("The tag for item_accordion_type_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESSEPARATOR: {
          if ("layout/item_res_separator_0".equals(tag)) {
            return new ItemResSeparatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_res_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUVSEPARATOR: {
          if ("layout/item_uv_separator_0".equals(tag)) {
            return new ItemUvSeparatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_uv_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV2IMAGETEXTSNIPPETTYPE26: {
          if ("layout/item_v2_image_text_snippet_type_26_0".equals(tag)) {
            return new ItemV2ImageTextSnippetType26Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_v2_image_text_snippet_type_26 is invalid. Received: " + tag);
        }
        // This binding and seven others take a View array. Here the single view is wrapped in a
        // one-element array, and the View-array overload builds the same eight classes from the
        // caller's array.
        case  LAYOUT_LAYOUTIMAGETEXTSNIPPETTYPE2: {
          if ("layout/layout_image_text_snippet_type_2_0".equals(tag)) {
            return new CardImageBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_image_text_snippet_type_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFORAILSNIPPETTYPE1: {
          if ("layout/layout_info_rail_snippet_type_1_0".equals(tag)) {
            return new RecyclerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_rail_snippet_type_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFORAILSNIPPETTYPE1ITEM: {
          if ("layout/layout_info_rail_snippet_type_1_item_0".equals(tag)) {
            return new VideoBaseLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_rail_snippet_type_1_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFORAILTYPE13ITEM: {
          if ("layout/layout_info_rail_type_13_item_0".equals(tag)) {
            return new RoundedImageTextBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_info_rail_type_13_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTBUTTONSNIPPETTYPE5: {
          if ("layout/layout_text_button_snippet_type_5_0".equals(tag)) {
            return new ThreeButtonBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_text_button_snippet_type_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTICKETSNIPPETTYPE5: {
          if ("layout/layout_ticket_snippet_type_5_0".equals(tag)) {
            return new TicketSectionBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_ticket_snippet_type_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNLOCKSEEKBAR: {
          if ("layout/layout_unlock_seekbar_0".equals(tag)) {
            return new LockedProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_unlock_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE57MEDIACONTAINER: {
          if ("layout/layout_v2_image_text_snippet_type57_media_container_0".equals(tag)) {
            return new CarouselGalleryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_v2_image_text_snippet_type57_media_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE48: {
          if ("layout/layout_v2_image_text_snippet_type_48_0".equals(tag)) {
            return new IconTitleBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_v2_image_text_snippet_type_48 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE51: {
          if ("layout/layout_v2_image_text_snippet_type_51_0".equals(tag)) {
            return new SnippetContentBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_v2_image_text_snippet_type_51 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE57: {
          if ("layout/layout_v2_image_text_snippet_type_57_0".equals(tag)) {
            return new TaggedRatingSnippetBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_v2_image_text_snippet_type_57 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOALLCONTROLSTYPE1: {
          if ("layout/layout_video_all_controls_type1_0".equals(tag)) {
            return new LayoutVideoAllControlsType1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_all_controls_type1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOBASE: {
          if ("layout/layout_video_base_0".equals(tag)) {
            return new LayoutVideoBaseBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_base is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSRAILITEM: {
          if ("layout/layout_video_selective_controls_rail_item_0".equals(tag)) {
            return new VideoControlsWithLogoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_selective_controls_rail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE1: {
          if ("layout/layout_video_selective_controls_type1_0".equals(tag)) {
            return new VideoControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_selective_controls_type1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE2: {
          if ("layout/layout_video_selective_controls_type2_0".equals(tag)) {
            return new VideoBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_selective_controls_type2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOSELECTIVECONTROLSTYPE3: {
          if ("layout/layout_video_selective_controls_type3_0".equals(tag)) {
            return new VideoControlsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_selective_controls_type3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERITEMSCARDBUTTON: {
          if ("layout/order_items_card_button_0".equals(tag)) {
            return new LinearLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_items_card_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SNIPPETHEADERTYPE3: {
          if ("layout/snippet_header_type_3_0".equals(tag)) {
            return new LottieImageCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for snippet_header_type_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_SNIPPETHEADERTYPE4: {
          if ("layout/snippet_header_type_4_0".equals(tag)) {
            return new TicketBackgroundBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for snippet_header_type_4 is invalid. Received: " + tag);
        }
        // Last case. Every internal id from 1 to 25 has a case in this switch, so a known layout
        // either returns a binding or throws.
        case  LAYOUT_V2RESSNIPPETLAYOUTTYPE8: {
          if ("layout/v2_res_snippet_layout_type_8_0".equals(tag)) {
            return new MediaCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v2_res_snippet_layout_type_8 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not a key of INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Builds a binding for a layout whose bindings accept several root views. An empty array returns
   * null before any lookup; otherwise the layout id is resolved as in the single-view overload.
   * Only eight layouts have cases here, and the other seventeen known ids leave the switch and
   * return null. The tag test comes before the switch, so a null first tag still throws for those
   * seventeen. Example: R.layout.item_res_separator maps to 2, which has no case here, so a
   * correctly tagged array returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] stands for the whole array, and tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Same tag rule as the single-view switch. A match builds the binding from the whole array
      // rather than from one view.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTIMAGETEXTSNIPPETTYPE2: {
          if ("layout/layout_image_text_snippet_type_2_0".equals(tag)) {
            return new CardImageBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_image_text_snippet_type_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFORAILTYPE13ITEM: {
          if ("layout/layout_info_rail_type_13_item_0".equals(tag)) {
            return new RoundedImageTextBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_info_rail_type_13_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTBUTTONSNIPPETTYPE5: {
          if ("layout/layout_text_button_snippet_type_5_0".equals(tag)) {
            return new ThreeButtonBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_text_button_snippet_type_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTICKETSNIPPETTYPE5: {
          if ("layout/layout_ticket_snippet_type_5_0".equals(tag)) {
            return new TicketSectionBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_ticket_snippet_type_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE48: {
          if ("layout/layout_v2_image_text_snippet_type_48_0".equals(tag)) {
            return new IconTitleBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_v2_image_text_snippet_type_48 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE51: {
          if ("layout/layout_v2_image_text_snippet_type_51_0".equals(tag)) {
            return new SnippetContentBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_v2_image_text_snippet_type_51 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV2IMAGETEXTSNIPPETTYPE57: {
          if ("layout/layout_v2_image_text_snippet_type_57_0".equals(tag)) {
            return new TaggedRatingSnippetBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_v2_image_text_snippet_type_57 is invalid. Received: " + tag);
        }
        case  LAYOUT_SNIPPETHEADERTYPE4: {
          if ("layout/snippet_header_type_4_0".equals(tag)) {
            return new TicketBackgroundBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for snippet_header_type_4 is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for the seventeen known ids that have no case above.
    return null;
  }

  /**
   * The BR field names were not kept, so no id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Maps a root tag back to its layout resource id, with 0 meaning no layout here. For example,
   * "layout/snippet_header_type_4_0" gives R.layout.snippet_header_type_4, while
   * "layout/snippet_header_type_4_1" and a null tag both give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer must be checked before unboxing, because returning a missing key's null as an
    // int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag table in its own nested class, so Java builds it when InnerLayoutIdLookup is
   * first used. In this class that is the first getLayoutId call with a non-null tag.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the same 25 tag strings the single-view switch accepts. Each maps to the layout
     * resource id whose internal id selects that case, so this table and INTERNAL_LAYOUT_ID_LOOKUP
     * must change together or getLayoutId and getDataBinder will disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each tag string appears once, since a repeated key would silently overwrite the earlier
      // layout id.
      sKeys.put("layout/item_accordion_type_2_0", R.layout.item_accordion_type_2);
      sKeys.put("layout/item_res_separator_0", R.layout.item_res_separator);
      sKeys.put("layout/item_uv_separator_0", R.layout.item_uv_separator);
      sKeys.put("layout/item_v2_image_text_snippet_type_26_0", R.layout.item_v2_image_text_snippet_type_26);
      sKeys.put("layout/layout_image_text_snippet_type_2_0", R.layout.layout_image_text_snippet_type_2);
      sKeys.put("layout/layout_info_rail_snippet_type_1_0", R.layout.layout_info_rail_snippet_type_1);
      sKeys.put("layout/layout_info_rail_snippet_type_1_item_0", R.layout.layout_info_rail_snippet_type_1_item);
      sKeys.put("layout/layout_info_rail_type_13_item_0", R.layout.layout_info_rail_type_13_item);
      sKeys.put("layout/layout_text_button_snippet_type_5_0", R.layout.layout_text_button_snippet_type_5);
      sKeys.put("layout/layout_ticket_snippet_type_5_0", R.layout.layout_ticket_snippet_type_5);
      sKeys.put("layout/layout_unlock_seekbar_0", R.layout.layout_unlock_seekbar);
      sKeys.put("layout/layout_v2_image_text_snippet_type57_media_container_0", R.layout.layout_v2_image_text_snippet_type57_media_container);
      sKeys.put("layout/layout_v2_image_text_snippet_type_48_0", R.layout.layout_v2_image_text_snippet_type_48);
      sKeys.put("layout/layout_v2_image_text_snippet_type_51_0", R.layout.layout_v2_image_text_snippet_type_51);
      sKeys.put("layout/layout_v2_image_text_snippet_type_57_0", R.layout.layout_v2_image_text_snippet_type_57);
      sKeys.put("layout/layout_video_all_controls_type1_0", R.layout.layout_video_all_controls_type1);
      sKeys.put("layout/layout_video_base_0", R.layout.layout_video_base);
      sKeys.put("layout/layout_video_selective_controls_rail_item_0", R.layout.layout_video_selective_controls_rail_item);
      sKeys.put("layout/layout_video_selective_controls_type1_0", R.layout.layout_video_selective_controls_type1);
      sKeys.put("layout/layout_video_selective_controls_type2_0", R.layout.layout_video_selective_controls_type2);
      sKeys.put("layout/layout_video_selective_controls_type3_0", R.layout.layout_video_selective_controls_type3);
      sKeys.put("layout/order_items_card_button_0", R.layout.order_items_card_button);
      sKeys.put("layout/snippet_header_type_3_0", R.layout.snippet_header_type_3);
      sKeys.put("layout/snippet_header_type_4_0", R.layout.snippet_header_type_4);
      // Last of the 25 entries, pairing one for one with the entries of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/v2_res_snippet_layout_type_8_0", R.layout.v2_res_snippet_layout_type_8);
    }
  }
}
