/*
 * Maps Android layout resource ids to the binding classes that wrap an inflated view of that
 * layout, so the data binding framework can get a ViewDataBinding for each of this module's
 * twenty-three layouts. A static table turns each layout resource id into a small local number
 * from 1 to 23, and getDataBinder switches on that number. It then checks the root view's tag
 * string before picking the binding class, because the tag names which layout variant was
 * inflated. collectDependencies lists the mappers of other modules, which the framework can
 * consult for layouts this table does not hold. Every lookup reads only static, never-changed
 * state, so calls need no set order.
 */
package com.p.launcher;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.plauncher.R;
import com.p.launcher.databinding.ActivityPrimeS20BindingImpl;
import com.p.launcher.databinding.ActivityPrimeS20BindingLandImpl;
import com.p.launcher.databinding.ActivityPrimeS20ItemBindingImpl;
import com.p.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.p.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.p.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.p.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.p.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.p.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.p.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.p.launcher.databinding.IconLayoutActivityBindingImpl;
import com.p.launcher.databinding.IconLayoutMainBindingImpl;
import com.p.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.p.launcher.databinding.QuickSettingFunctionFragmentBindingImpl;
import com.p.launcher.databinding.SetDefaultLauncherDialogBindingImpl;
import com.p.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.p.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.p.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.p.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.p.launcher.databinding.WidgetThemesItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

import ma.StringUtils;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no instance state; each method works only from the static lookup table and the argument
 * views.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 23 with no gaps; they are distinct from the R.layout
   * resource ids. None is 0, because 0 is what the lookup returns for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYPRIMES20 = 1;

  private static final int LAYOUT_ACTIVITYPRIMES20ITEM = 2;

  private static final int LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT = 3;

  private static final int LAYOUT_CUSTOMTEXTCLOCKLAYOUT = 4;

  private static final int LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD = 5;

  private static final int LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD = 6;

  private static final int LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD = 7;

  private static final int LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD = 8;

  private static final int LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD = 9;

  private static final int LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG = 10;

  private static final int LAYOUT_FLIPWIDGETCONFIGITEM = 11;

  private static final int LAYOUT_FLIPWIDGETCONFIGLAYOUT = 12;

  private static final int LAYOUT_FLIPWIDGETITEMEDITLAYOUT = 13;

  private static final int LAYOUT_ICONLAYOUTACTIVITY = 14;

  private static final int LAYOUT_ICONLAYOUTMAIN = 15;

  private static final int LAYOUT_LIBCLOCKWIDGETLAYOUT = 16;

  private static final int LAYOUT_QUICKSETTINGFUNCTIONFRAGMENT = 17;

  private static final int LAYOUT_SETDEFAULTLAUNCHERDIALOG = 18;

  private static final int LAYOUT_THEMESELECTITEMLAYOUT = 19;

  private static final int LAYOUT_THEMESELECTLAYOUT = 20;

  private static final int LAYOUT_WALLPAPERSELECTITEMLAYOUT = 21;

  private static final int LAYOUT_WALLPAPERSELECTLAYOUT = 22;

  /**
   * The highest local number, 23, equals the initial capacity given to the lookup table below, so
   * the table holds every entry without growing.
   */
  private static final int LAYOUT_WIDGETTHEMESITEMLAYOUT = 23;

  /**
   * Keyed by R.layout resource id, valued by the local layout number; getDataBinder reads it to
   * choose a switch case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Runs once, when the class is loaded, before any getDataBinder call can read the table. Each
    // resource id appears exactly once, so no entry overwrites another. A layout left out of this
    // block would make getDataBinder return null for it, even if a matching case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_s20, LAYOUT_ACTIVITYPRIMES20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_s20_item, LAYOUT_ACTIVITYPRIMES20ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_free_style_text_clock_layout, LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_text_clock_layout, LAYOUT_CUSTOMTEXTCLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_image_view_child, LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_marquee_text_view_child, LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_shape_image_view_child, LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_text_clock_child, LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_text_view_child, LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_progress_content_dialog, LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_item, LAYOUT_FLIPWIDGETCONFIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_layout, LAYOUT_FLIPWIDGETCONFIGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_item_edit_layout, LAYOUT_FLIPWIDGETITEMEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_layout_activity, LAYOUT_ICONLAYOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_layout_main, LAYOUT_ICONLAYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_clock_widget_layout, LAYOUT_LIBCLOCKWIDGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_setting_function_fragment, LAYOUT_QUICKSETTINGFUNCTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_default_launcher_dialog, LAYOUT_SETDEFAULTLAUNCHERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_item_layout, LAYOUT_THEMESELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_layout, LAYOUT_THEMESELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_select_item_layout, LAYOUT_WALLPAPERSELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_select_layout, LAYOUT_WALLPAPERSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_themes_item_layout, LAYOUT_WIDGETTHEMESITEMLAYOUT);
  }

  /**
   * Returns a fresh list of sixteen other modules' mappers on every call. The list is built in the
   * order shown, with the base adapters mapper first.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sixteen matches the number of entries added below, so the list never needs to grow.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.wallpaper.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.galnerel.edit.studio.DataBinderMapperImpl());
    result.add(new com.welrovan.cmnwidgetsdk.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.select.list.DataBinderMapperImpl());
    result.add(new com.welrovan.sidebar.DataBinderMapperImpl());
    result.add(new com.midelor.freestyle.DataBinderMapperImpl());
    result.add(new com.midelor.material.color.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    result.add(new com.tortadex.DataBinderMapperImpl());
    result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the layout's local number, requires the view to carry a tag, and then builds the
   * binding class whose expected tag string equals that tag. It returns null when layoutId is not
   * one of this table's layouts. It throws when the layout is known but the tag is absent or does
   * not match any variant.
   */
  @Override
  public final ViewDataBinding getDataBinder(int layoutId, View view) {
    // SparseIntArray.get returns 0 for a key that is absent, so an id from another module, or any
    // unknown id, comes back as 0 here. For example, R.layout.icon_layout_main gives 15, while an
    // unrelated id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because local numbers start at 1, the test "greater than 0" is what separates layouts known
    // here from unknown ones. Unknown ones skip all checks and fall through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. An untagged view for some other layout therefore
      // yields null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has one case per local number from 1 to 23, and each case either returns a new binding or
      // throws. Control therefore reaches the final return null only when the lookup gave 0.
      switch(localizedLayoutId) {
        // This layout has two tag strings, one for the landscape resource folder and one for the
        // default folder. The landscape tag is tested first, and each tag selects its own binding
        // class.
        case  LAYOUT_ACTIVITYPRIMES20: {
          // The tag is compared with String.equals on the literal, so a tag that is not a String
          // never matches. It then ends in the IllegalArgumentException below.
          if ("layout-land/activity_prime_s20_0".equals(tag)) {
            return new ActivityPrimeS20BindingLandImpl(view);
          }
          if ("layout/activity_prime_s20_0".equals(tag)) {
            return new ActivityPrimeS20BindingImpl(view);
          }
          // Reached when the tag is non-null but names neither variant. The message is built by
          // StringUtils.withPrefix from the received tag and the explanatory text, so the wrong
          // tag shows in the error.
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for activity_prime_s20 is invalid. Received: "));
        }
        // From here on each layout has a single expected tag, made of "layout/", the layout name
        // and "_0". Any other tag value throws.
        case  LAYOUT_ACTIVITYPRIMES20ITEM: {
          if ("layout/activity_prime_s20_item_0".equals(tag)) {
            return new ActivityPrimeS20ItemBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for activity_prime_s20_item is invalid. Received: "));
        }
        case  LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT: {
          if ("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
            return new ClockFreeStyleTextClockLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for clock_free_style_text_clock_layout is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMTEXTCLOCKLAYOUT: {
          if ("layout/custom_text_clock_layout_0".equals(tag)) {
            return new CustomTextClockLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for custom_text_clock_layout is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD: {
          if ("layout/custom_widget_image_view_child_0".equals(tag)) {
            return new CustomWidgetImageViewChildBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for custom_widget_image_view_child is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD: {
          if ("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
            return new CustomWidgetMarqueeTextViewChildBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for custom_widget_marquee_text_view_child is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD: {
          if ("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
            return new CustomWidgetShapeImageViewChildBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for custom_widget_shape_image_view_child is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD: {
          if ("layout/custom_widget_text_clock_child_0".equals(tag)) {
            return new CustomWidgetTextClockChildBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for custom_widget_text_clock_child is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD: {
          if ("layout/custom_widget_text_view_child_0".equals(tag)) {
            return new CustomWidgetTextViewChildBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for custom_widget_text_view_child is invalid. Received: "));
        }
        case  LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG: {
          if ("layout/download_progress_content_dialog_0".equals(tag)) {
            return new DownloadProgressContentDialogBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for download_progress_content_dialog is invalid. Received: "));
        }
        case  LAYOUT_FLIPWIDGETCONFIGITEM: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for flip_widget_config_item is invalid. Received: "));
        }
        case  LAYOUT_FLIPWIDGETCONFIGLAYOUT: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for flip_widget_config_layout is invalid. Received: "));
        }
        case  LAYOUT_FLIPWIDGETITEMEDITLAYOUT: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for flip_widget_item_edit_layout is invalid. Received: "));
        }
        case  LAYOUT_ICONLAYOUTACTIVITY: {
          if ("layout/icon_layout_activity_0".equals(tag)) {
            return new IconLayoutActivityBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for icon_layout_activity is invalid. Received: "));
        }
        // Worked path: getDataBinder(R.layout.icon_layout_main, view) looks up 15 and lands in
        // this case. A view tagged "layout/icon_layout_main_0" then gets a new
        // IconLayoutMainBindingImpl. The same view tagged "layout/icon_layout_activity_0" throws,
        // because this case checks only its own tag.
        case  LAYOUT_ICONLAYOUTMAIN: {
          if ("layout/icon_layout_main_0".equals(tag)) {
            return new IconLayoutMainBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for icon_layout_main is invalid. Received: "));
        }
        case  LAYOUT_LIBCLOCKWIDGETLAYOUT: {
          if ("layout/lib_clock_widget_layout_0".equals(tag)) {
            return new LibClockWidgetLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for lib_clock_widget_layout is invalid. Received: "));
        }
        case  LAYOUT_QUICKSETTINGFUNCTIONFRAGMENT: {
          if ("layout/quick_setting_function_fragment_0".equals(tag)) {
            return new QuickSettingFunctionFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for quick_setting_function_fragment is invalid. Received: "));
        }
        case  LAYOUT_SETDEFAULTLAUNCHERDIALOG: {
          if ("layout/set_default_launcher_dialog_0".equals(tag)) {
            return new SetDefaultLauncherDialogBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for set_default_launcher_dialog is invalid. Received: "));
        }
        case  LAYOUT_THEMESELECTITEMLAYOUT: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for theme_select_item_layout is invalid. Received: "));
        }
        case  LAYOUT_THEMESELECTLAYOUT: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for theme_select_layout is invalid. Received: "));
        }
        case  LAYOUT_WALLPAPERSELECTITEMLAYOUT: {
          if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
            return new WallpaperSelectItemLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for wallpaper_select_item_layout is invalid. Received: "));
        }
        case  LAYOUT_WALLPAPERSELECTLAYOUT: {
          if ("layout/wallpaper_select_layout_0".equals(tag)) {
            return new WallpaperSelectLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for wallpaper_select_layout is invalid. Received: "));
        }
        // Last of the twenty-three cases; there is no default branch, since every value stored in
        // the lookup table has a case above.
        case  LAYOUT_WIDGETTHEMESITEMLAYOUT: {
          if ("layout/widget_themes_item_layout_0".equals(tag)) {
            return new WidgetThemesItemLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for widget_themes_item_layout is invalid. Received: "));
        }
      }
    }
    // Reached only when the lookup returned 0, that is, when the layout is not listed in this
    // mapper's table.
    return null;
  }

  /**
   * Variant that takes several root views of one layout. An empty array returns null at once. For
   * a known layout, only the first view's tag is checked for null, and no binding is built here,
   * so every path ends in null or an exception.
   */
  @Override
  public final ViewDataBinding getDataBinder(int layoutId, View[] views) {
    // Checked before views[0] is read, so an empty array gives null instead of an index error.
    if(views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method; 0 for an unknown layoutId skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and, once the tag check passes, for known ones too.
    return null;
  }
}
