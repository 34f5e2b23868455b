/*
 * Builds a scrolling customization screen under a collapsing app bar and fills it with section
 * models chosen by resource flags: either an icon-pack controller, or color and stroke sections
 * plus, optionally, mask, color-shape and grid sections. The sections list is the shared state:
 * onCreateView releases and rebuilds it, onSaveInstanceState and onDestroyView write each
 * section's state and the scroll position into a bundle, and the next onCreateView reads that
 * bundle back. Applying starts at showSetWallpaperDialog, which opens SetWallpaperDialog when a
 * recommended wallpaper is selected and otherwise goes straight to applyIconSettings, which
 * persists the selected options.
 */
package app.iconpicker2;

import app.iconpack.ColorApplyTask;
import app.iconpack.GridModel;
import app.iconmanager.IconPackManager;
import app.iconpack.IconPackSectionController;
import app.iconpack.MultiActionRunnable;
import app.iconback.IconBackSectionPresenter;
import app.iconback.IconBackStore;
import app.iconpicker.IconPickerModel;
import app.iconpicker.StrokeContext;
import app.iconpicker.StrokeManager;
import strokeprefs.StrokePrefs;
import app.nav.UiUtils;
import common.WallpaperStore;
import app.theme.paths.WallpaperUtils;
import app.wallpaper.picker.AppBarOffsetListener;
import app.wallpaper.picker.PickerViewModel;
import app.wallpaper.picker.RecommendSection;
import app.wallpaper.picker.SectionViewModel;
import app.wallpaper.picker.ThemeHost;
import app.wallpaper.picker.WallpaperOptionsViewModel;
import app.gallery.ListenerAdapter;
import app.clicks.ActionClearConsumer;
import app.clicks.MultiClickListener;
import app.clicks.SectionInitializer;
import app.listeners.ClickHandler;
import app.render.config.WallpaperBridge;
import app.widget.pager.ShapeSelector;
import billing.prime.NoOpMediaCallback;
import registry.ComponentRegistry;
import wallpaperapply.WallpaperApplier;
import res.LocalHolder;
import descriptor.WallpaperDescriptorProvider;
import grid.GridMetadataCache;
import grid.GridSection;
import toast.ToastUtils;
import callbacks.StrokeCallback;
import iconmask.IconMaskCallback;
import iconmask.IconMaskManager;
import iconmask.IconMaskSection;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.android.customization.model.color.ActiveColorState;
import com.android.customization.model.color.ColorOptionsModel;
import com.android.customization.model.color.ColorPackageSource;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.plauncher.R;
import com.lib.request.Request;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IconPickerFragment extends ToolbarPickerFragment {

    /**
     * These section references are read by applyIconSettings, and any one left null makes that
     * method skip the matching save.
     */
    public IconPackSectionController iconPackSection;
    public GridModel shadowSection;
    public ColorOptionsModel colorSection;
    public IconPickerModel strokeSection;
    public IconBackSectionPresenter colorShapeSection;
    public IconMaskSection iconMaskSection;
    /**
     * Live section models in display order. The list is cleared and rebuilt on each onCreateView
     * and cleared again in onDestroyView once their state has been saved.
     */
    public final ArrayList sections = new ArrayList<>();
    /**
     * Written by onDestroyView and consumed once by the next onCreateView, where it takes priority
     * over savedInstanceState. It covers a view rebuilt while the fragment itself survives, when
     * the framework delivers no instance state.
     */
    public Bundle savedState;
    public WallpaperSectionView wallpaperSection = null;
    public WallpaperRecommendSectionView recommendSectionView;
    public WallpaperRecommendSimpleSectionView simpleRecommendSection;
    public AppBarOffsetListener offsetListener;
    public RecommendSection recommendSection;
    public NestedScrollView scrollView;
    public boolean restoringState;

    /**
     * mode and callback are assigned after show() and still reach onCreateView, because show()
     * commits the fragment transaction asynchronously and the sheet's view is created later on the
     * main thread.
     */
    public static void showIconEditSheet(FragmentManager fragmentManager, int mode, SliderCallback sliderCallback) {
        IconEditBottomSheet iconEditBottomSheet = new IconEditBottomSheet();
        iconEditBottomSheet.mode = 0;
        iconEditBottomSheet.show(fragmentManager, "IconEditBottomSheet");
        iconEditBottomSheet.mode = mode;
        iconEditBottomSheet.callback = sliderCallback;
    }

    @Override
    public final void onPrepareBottomActionBar() {
        Intent intent = getActivity().getIntent();
        // Every section gets a SectionInitializer(2) pass only when the activity was started with
        // the settings fragment-arguments extra.
        if (intent != null && intent.hasExtra(":settings:fragment_args_key")) {
            this.sections.forEach(new SectionInitializer(2));
        }
    }

    /**
     * Does nothing without a context. Each later block is guarded by its own section's null check,
     * and the icon-pack and color blocks are exclusive: the icon pack wins when both exist.
     */
    public final void applyIconSettings() {
        Context context = getContext();
        if (context != null) {
            boolean maskEnabled = context.getResources().getBoolean(R.bool.icon_back_dec_mask_enable);
            // Mask and color-shape options are saved together, and only when the resource flag is
            // on and both sections exist; each store's preview flag is turned off before saving.
            if (maskEnabled && colorShapeSection != null && iconMaskSection != null) {
                IconBackStore instance = IconBackStore.getInstance(context);
                int i = CustomizationPickerActivity.pickerMode;
                instance.preview = false;
                instance.saveIconBackOptions(colorShapeSection.selectedOptions, new ShapeSelector(6));
                IconMaskManager maskManager = IconMaskManager.getInstance(context);
                maskManager.enabled = false;
                maskManager.saveOptions(iconMaskSection.selectedOptions, new NoOpMediaCallback());
            }
            if (strokeSection != null) {
                StrokePrefs strokePrefs = StrokePrefs.fromContext(context);
                // previewMode is cleared and then read back, so isPreview is false and the update
                // always targets the icon_stroke_name row, never the preview row. The selected
                // stroke is stored as JSON in that row's name column.
                strokePrefs.previewMode = false;
                String json = new Gson().toJson(strokeSection.selectedStroke);
                boolean isPreview = strokePrefs.previewMode;
                StrokeContext strokeContext = strokePrefs.strokeContext;
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", json);
                ContentResolver resolver = strokeContext.context.getContentResolver();
                String iconStrokeKey = isPreview ? "icon_stroke_name_preview" : "icon_stroke_name";
                resolver.update(strokeContext.resolver.buildUri(iconStrokeKey), contentValues, null, null);
            }
            // Only the first option's name is used. Example: the name Default stores an empty
            // theme_icon_pack, while a name Foo stores Foo. In both cases the preview key is
            // emptied, and the broadcast still carries the raw name, including Default.
            if (shadowSection != null && !shadowSection.options.isEmpty()) {
                String shadowName = ((IconPack2Option) shadowSection.options.get(0)).name;
                if (TextUtils.equals(shadowName, "Default")) {
                    WallpaperUtils.getAppPreferences(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", "").apply();
                } else {
                    WallpaperUtils.getAppPreferences(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", shadowName).apply();
                }
                Intent intent2 = new Intent("apply_icon_pack");
                // setPackage limits delivery of the broadcast to receivers inside this app's own
                // package.
                intent2.setPackage(context.getPackageName());
                intent2.putExtra("extra_icon_pack", shadowName);
                context.sendBroadcast(intent2);
                ToastUtils.makeText(context, 0, "Apply success").show();
            }

            FragmentActivity activity = getActivity();
            // The shared color state is created lazily on first use and built from the application
            // context.
            if (ActiveColorState.instance == null) {
                Context context2 = activity.getApplicationContext();
                ActiveColorState.instance = new ActiveColorState(context2, new ColorPackageSource(context2, context2.getPackageName()), context2.getContentResolver());
            }
            ActiveColorState primaryColors = ActiveColorState.instance;
            primaryColors.applying = false;
            int i3 = CustomizationPickerActivity.pickerMode;
            if (strokeSection != null) {
                StrokeManager strokeManager = StrokeManager.getInstance(context);
                strokeManager.preview = false;
                strokeManager.bind(strokeSection.strokeValue, new StrokeCallback());
            }
            // An icon-pack section takes precedence. Color options are applied only when there is
            // no icon-pack section, and that work is submitted to the shared executor instead of
            // running on this thread.
            if (iconPackSection != null) {
                IconPackManager iconPackManager = IconPackManager.getInstance(context);
                iconPackManager.flagEnabled = false;
                iconPackManager.bind(iconPackSection.selectedOption, new ListenerAdapter(this, 13));
            } else if (this.colorSection != null) {
                ArrayList colorOptions = this.colorSection.colorOptions;
                ActiveColorState.executor.submit(new ColorApplyTask(primaryColors, 2, colorOptions, new WallpaperBridge(this, 19)));
            }
        }
    }

    /**
     * When no recommended wallpaper is selected, the dialog is skipped and icon settings are
     * applied at once.
     */
    public final void showSetWallpaperDialog() {
        if (recommendSection != null && recommendSection.selectedWallpaper != null) {
            ComponentRegistry registry = WallpaperUtils.getRegistry();
            Context activity = getActivity();
            WallpaperStore wallpaperStore;
            // The store is created at most once, under the registry's lock, so concurrent callers
            // receive the same instance.
            synchronized (registry) {
                if (registry.wallpaperStore == null) {
                    Context applicationContext = activity.getApplicationContext();
                    registry.wallpaperStore = new WallpaperStore(applicationContext);
                }
                wallpaperStore = (WallpaperStore) registry.wallpaperStore;
            }
            WallpaperApplier wallpaperApplier = registry.getWallpaperApplier(getActivity());
            androidx.viewpager2.widget.SetWallpaperRequest request = new androidx.viewpager2.widget.SetWallpaperRequest();
            request.d = Optional.empty();
            request.a = wallpaperStore;
            request.b = wallpaperApplier;
            Activity requireActivity = requireActivity();
            FragmentManager parentFragmentManager = getParentFragmentManager();
            androidx.appcompat.app.d0_2 onApplied = new androidx.appcompat.app.d0_2(24, this, request);
            if (!((Optional) request.d).isPresent()) {
                // remember the current orientation and lock it while the dialog is shown
                request.d = Optional.of(requireActivity.getRequestedOrientation());
                requireActivity.setRequestedOrientation(14);
            }
            WallpaperDestinationCallback applyCallback = new WallpaperDestinationCallback(request, 10, onApplied, requireActivity);
            ComponentRegistry checkerRegistry = WallpaperUtils.getRegistry();
            if (checkerRegistry.statusChecker == null) {
                checkerRegistry.statusChecker = new NoOpMediaCallback();
            }
            // Decides whether the home button is offered. A live wallpaper makes wallpaperInfo
            // non-null; for a static one, a non-null descriptor from the provider marks a system
            // wallpaper as set. Example: live means home is hidden, static with a descriptor means
            // home is shown, and static without one leaves isDefaultWallpaper true and hides home.
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(requireActivity).getWallpaperInfo();
            boolean isLiveWallpaper = wallpaperInfo != null;
            boolean isDefaultWallpaper = true;
            if (!isLiveWallpaper) {
                WallpaperDescriptorProvider descriptorProvider = WallpaperUtils.getRegistry().getDescriptorProvider(requireActivity);
                ParcelFileDescriptor descriptor = descriptorProvider.getDescriptor(1);
                boolean hasSystemWallpaper = descriptor != null;
                if (descriptor != null) {
                    // The descriptor is only checked for existence, so it is closed right away; a
                    // failure to close is logged and does not change the result.
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                        Log.e("DefaultWallpaperStatusChecker", "Unable to close system wallpaper ParcelFileDescriptor", e);
                    }
                }
                if (hasSystemWallpaper) {
                    isDefaultWallpaper = false;
                }
            } else {
                isDefaultWallpaper = false;
            }
            SetWallpaperDialog dialog = new SetWallpaperDialog();
            dialog.messageResId = R.string.set_wallpaper_dialog_message;
            dialog.applyCallback = applyCallback;
            // updateButtonVisibility runs here before show(), when the buttons do not exist yet.
            // Only the flag matters at this point, because onCreateDialog applies it again once
            // the buttons are inflated.
            if (isLiveWallpaper || isDefaultWallpaper) {
                dialog.homeVisible = false;
                dialog.updateButtonVisibility();
            }
            dialog.show(parentFragmentManager, "set_wallpaper_dialog");
        } else {
            applyIconSettings();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the collapsing-toolbar shell and puts the picker layout into its emptied
        // content frame.
        View customView = inflater.inflate(R.layout.collapsing_toolbar_container_layout, container, false);
        ViewGroup contentFrame = (ViewGroup) customView.findViewById(R.id.content_frame);
        if (contentFrame != null) {
            contentFrame.removeAllViews();
        }
        LayoutInflater.from(customView.getContext()).inflate(R.layout.fragment_customization_picker, contentFrame);
        Toolbar toolbar = (Toolbar) customView.findViewById(R.id.action_bar);
        this.titleView = (TextView) toolbar.findViewById(R.id.custom_toolbar_title);
        toolbar.setBackgroundResource(android.R.color.transparent);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(android.R.color.transparent));
        // The title comes from the arguments key when arguments exist, and the customize-icon
        // string is the default in both cases.
        CharSequence title = getArguments() != null ? getArguments().getCharSequence("ToolbarFragment.title", getString(R.string.customize_icon_title)) : getString(R.string.customize_icon_title);
        if (!TextUtils.isEmpty(title) && toolbar != null) {
            // With a custom title view, the toolbar's own title is cleared so the text appears
            // only once.
            if (this.titleView != null) {
                toolbar.setTitle((CharSequence) null);
                this.titleView.setText(title);
            } else {
                toolbar.setTitle(title);
            }
            if (getActivity() != null) {
                CharSequence actionTitle = null;
                // TextUtils.isEmpty(null) is true, so the activity title is always set to the same
                // title as the toolbar.
                if (!TextUtils.isEmpty(null)) {
                    actionTitle = null;
                } else {
                    actionTitle = title;
                }
                getActivity().setTitle(actionTitle);
            }
        }
        this.toolbar = toolbar;
        toolbar.inflateMenu(R.menu.theme_wallpaper_apply_menu);
        this.toolbar.setOnMenuItemClickListener(this);
        ClickHandler handler = new ClickHandler(this, 12);
        // The apply item uses a custom action view, so its click is wired on that view rather than
        // through the menu listener set above.
        this.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().setOnClickListener(handler);
        ViewGroup sectionContainer = (ViewGroup) customView.findViewById(R.id.section_container);
        sectionContainer.setOnApplyWindowInsetsListener(new WindowInsetsHandler());
        NestedScrollView scrollView = (NestedScrollView) customView.findViewById(R.id.scroll_container);
        this.scrollView = scrollView;
        if (getActivity().getResources().getBoolean(R.bool.theme_icon_card_style)) {
            LinearLayout linearLayout = (LinearLayout) sectionContainer;
            Resources resources = getResources();
            ThreadLocal cache = LocalHolder.typedValue;
            linearLayout.setDividerDrawable(resources.getDrawable(R.drawable.section_card_divider, null));
            ViewGroup frameView = (ViewGroup) customView.findViewById(R.id.content_frame);
            if (frameView instanceof CardView) {
                ((CardView) frameView).setCardBackgroundColor(-789506);
            }
        }
        // The bundle used is the one onDestroyView saved, if present, and it is cleared here so it
        // applies only once; otherwise savedInstanceState is used.
        Bundle bundle = this.savedState;
        if (bundle != null) {
            this.savedState = null;
        } else {
            bundle = savedInstanceState;
        }
        View contentFrame2 = customView.findViewById(R.id.content_frame);
        if (contentFrame2 != null) {
            // The content frame is hidden here and is later handed to SectionAttachConsumer
            // together with the other views.
            contentFrame2.setVisibility(View.INVISIBLE);
        }
        // Sections left over from an earlier view are released and dropped before rebuilding, so
        // none are attached twice.
        this.sections.forEach(new ReleaseConsumer());
        this.sections.clear();
        // View models are scoped to the activity, so every section built here shares the same
        // instances across view recreations.
        PickerViewModel pickerViewModel = (PickerViewModel) new ViewModelProvider(getActivity()).get(PickerViewModel.class);
        WallpaperOptionsViewModel optionsViewModel = (WallpaperOptionsViewModel) new ViewModelProvider(getActivity()).get(WallpaperOptionsViewModel.class);
        SectionViewModel sectionViewModel = (SectionViewModel) new ViewModelProvider(getActivity()).get(SectionViewModel.class);
        ComponentRegistry registry = WallpaperUtils.getRegistry();
        if (registry.sectionFactory == null) {
            registry.sectionFactory = new androidx.customview.widget.a_2(11);
        }
        FragmentActivity lifecycleOwner = getActivity();
        LifecycleOwner fragment = getViewLifecycleOwner();
        ThemeHost viewCallback = (ThemeHost) getActivity();
        // Models are collected in display order. AppBarOffsetListener comes first unless the
        // icon-pack controller is inserted at index 0 below.
        ArrayList addedModels = new ArrayList<>();
        AppBarOffsetListener listener = new AppBarOffsetListener(lifecycleOwner, fragment, pickerViewModel, optionsViewModel);
        addedModels.add(listener);
        // Stays null when the recommend flag is off, and the icon-pack controller then receives
        // null.
        RecommendSection section = null;
        if (lifecycleOwner.getResources().getBoolean(R.bool.wallpaper_recommend_section_enable)) {
            RecommendSection section2 = new RecommendSection(lifecycleOwner, fragment, pickerViewModel, optionsViewModel, listener);
            addedModels.add(section2);
            section = section2;
        }
        androidx.slidingpanelayout.widget.e_2.g(lifecycleOwner);
        if (lifecycleOwner.getResources().getBoolean(R.bool.icon_pack_3d_shadow_section)) {
            IconBackStore instance = IconBackStore.getInstance(lifecycleOwner);
            GridModel model = new GridModel(instance, pickerViewModel, optionsViewModel);
            addedModels.add(model);
        }
        if (lifecycleOwner.getResources().getBoolean(R.bool.icon_pack_adapter)) {
            IconPackSectionController iconPackSectionController = new IconPackSectionController(lifecycleOwner, fragment, optionsViewModel, section);
            // For three specific package names the icon-pack controller goes to the front of the
            // list; for any other package it is appended at the end.
            if (lifecycleOwner.getPackageName().equals("com.t.launcher.cool") || lifecycleOwner.getPackageName().equals("com.welrovan.os14.launcher") || lifecycleOwner.getPackageName().equals("com.super.launcher.galaxy.s.oneui")) {
                addedModels.add(0, iconPackSectionController);
            } else {
                addedModels.add(iconPackSectionController);
            }
        } else {
            // Without the icon-pack adapter, the color and stroke sections are always added, while
            // the mask, color-shape and grid sections also need the mask flag.
            ColorOptionsModel colorSection = new ColorOptionsModel(lifecycleOwner, pickerViewModel, optionsViewModel, fragment, bundle);
            addedModels.add(colorSection);
            StrokeManager instance2 = StrokeManager.getInstance(lifecycleOwner);
            IconPickerModel iconSection = new IconPickerModel(instance2, optionsViewModel);
            addedModels.add(iconSection);
            if (lifecycleOwner.getResources().getBoolean(R.bool.icon_back_dec_mask_enable)) {
                IconMaskManager instance3 = IconMaskManager.getInstance(lifecycleOwner);
                IconMaskSection iconMaskSection = new IconMaskSection();
                iconMaskSection.options = new ArrayList<>();
                iconMaskSection.selectedOptions = new ArrayList<>();
                iconMaskSection.store = instance3;
                iconMaskSection.activity = lifecycleOwner;
                iconMaskSection.context = lifecycleOwner.getApplicationContext();
                iconMaskSection.callbackHost = optionsViewModel;
                iconMaskSection.sectionCallback = sectionViewModel;
                iconMaskSection.lifecycleOwner = fragment;
                iconMaskSection.optionLoader = new IconMaskCallback(iconMaskSection);
                addedModels.add(iconMaskSection);
                IconBackStore instance4 = IconBackStore.getInstance(lifecycleOwner);
                IconBackSectionPresenter colorShapeSection = new IconBackSectionPresenter();
                colorShapeSection.options = new ArrayList<>();
                colorShapeSection.selectedOptions = new ArrayList<>();
                colorShapeSection.itemsPerPage = 2;
                colorShapeSection.store = instance4;
                colorShapeSection.activity = lifecycleOwner;
                colorShapeSection.context = lifecycleOwner.getApplicationContext();
                colorShapeSection.optionsViewModel = optionsViewModel;
                colorShapeSection.sectionViewModel = sectionViewModel;
                colorShapeSection.lifecycleOwner = fragment;
                // This overwrites the 2 set above, so the color_shape_display_rows integer decides
                // the final value.
                colorShapeSection.itemsPerPage = lifecycleOwner.getResources().getInteger(R.integer.color_shape_display_rows);
                colorShapeSection.presetLoader = new WallpaperBridge(colorShapeSection, 22);
                addedModels.add(colorShapeSection);
                IconBackStore maskStore = IconBackStore.getInstance(lifecycleOwner);
                // The grid metadata cache is a shared instance, created lazily once from the
                // application context.
                if (GridMetadataCache.instance == null) {
                    Context context2 = lifecycleOwner.getApplicationContext();
                    context2.getString(R.string.grid_control_metadata_name);
                    androidx.appcompat.app.d0_2 groupSelectionModel = new androidx.appcompat.app.d0_2(context2);
                    GridMetadataCache.instance = new GridMetadataCache(groupSelectionModel);
                }
                GridSection gridSection = new GridSection(lifecycleOwner, maskStore, GridMetadataCache.instance, optionsViewModel);
                addedModels.add(gridSection);
            }
        }
        // Only models that pass ViewModelRegistrar become sections. The order of addedModels is kept.
        this.sections.addAll((List) addedModels.stream().filter(new ViewModelRegistrar(this)).collect(Collectors.toList()));

        // Requests themed_icon node data typed as IconMarkBean under the theme icon pack key;
        // results go to LiveDataRequestCallback together with the shared section view model.
        TypeToken typeToken = TypeToken.get(IconMarkBean.class);
        Context requestContext = getContext();
        String settingsId = ComponentRegistry.themeIconPackKey;
        LiveDataRequestCallback callback = new LiveDataRequestCallback(sectionViewModel);

        Request.Companion.requestNodeData(requestContext, settingsId, "themed_icon", "themed_icon", callback, typeToken.getType());

        // Sections are attached in list order, after filtering. The scroll-view task is posted, so
        // it runs after the current layout work and receives the same bundle.
        this.sections.forEach(new SectionAttachConsumer(this, contentFrame2, customView, sectionContainer));
        this.scrollView.post(new MultiActionRunnable(27, this, bundle));

        // Header height is heightRatio × sectionWidth × scale + 64dp, where sectionWidth is the
        // screen width minus horizontal padding, truncated by the int cast. Example with width
        // 1080, padding 48, heightRatio 0.5, scale 1 and 64dp = 168px: 1032 × 0.5 + 168 = 684, and
        // the scrim trigger becomes 516.
        Point point = androidx.appcompat.app.d0_2.B().G(requireActivity().getWindowManager().getDefaultDisplay());
        float scale = androidx.appcompat.app.d0_2.B().F(getContext());
        float sectionWidth = (int) (point.x - getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding));
        int toolbarHeight = (int) (WallpaperSectionView.heightRatio * sectionWidth * scale + UiUtils.dpToPx(64.0f, getResources().getDisplayMetrics()));

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) customView.findViewById(R.id.collapsing_toolbar);
        ViewGroup.LayoutParams toolbarParams = collapsingToolbarLayout.getLayoutParams();
        toolbarParams.height = toolbarHeight;
        collapsingToolbarLayout.setScrimVisibleHeightTrigger((int) (sectionWidth * 0.5f));

        // Without the action bar, the 64dp allowance is subtracted again and the toolbar is
        // hidden; the layout's own apply button is then shown and wired instead.
        if (getContext().getResources().getBoolean(R.bool.theme_icon_color_no_actionbar)) {
            toolbarParams.height = toolbarHeight - UiUtils.dpToPx(64.0f, getResources().getDisplayMetrics());
            View toolbar2 = customView.findViewById(R.id.action_bar);
            if (toolbar2 != null) {
                toolbar2.setVisibility(View.GONE);
            }
            collapsingToolbarLayout.setOnApplyWindowInsetsListener(new ConsumeWindowInsetsListener());
            View menuContainer = customView.findViewById(R.id.menu_container);
            if (menuContainer != null) {
                menuContainer.setOnApplyWindowInsetsListener(new PaddingTopInsetsListener(this));
            }

            View applyButtonContainer = customView.findViewById(R.id.apply_wallpaper);
            if (applyButtonContainer != null) {
                applyButtonContainer.setVisibility(View.VISIBLE);
                applyButtonContainer.setOnClickListener(new MultiClickListener(this, 12));
            }
            customView.findViewById(R.id.export);
        }

        AppBarLayout appBarLayout = (AppBarLayout) customView.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(this.offsetListener);
        // The app bar starts collapsed, without animation.
        appBarLayout.setExpanded(false, false);
        return customView;
    }

    @Override
    public final void onDestroyView() {
        // Saving the scroll position and section state has to come before release and clear; after
        // clear the list is empty and nothing would be written.
        Bundle bundle = new Bundle();
        this.savedState = bundle;
        NestedScrollView scrollView = this.scrollView;
        if (scrollView != null) {
            bundle.putInt("SCROLL_POSITION_Y", scrollView.getScrollY());
        }

        sections.forEach(new ActionClearConsumer(bundle, 2));
        this.sections.forEach(new ReleaseConsumer());
        this.sections.clear();

        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the same data as onDestroyView, but the sections stay alive here because the view
        // may continue to be used.
        NestedScrollView scrollView = this.scrollView;
        if (scrollView != null) {
            outState.putInt("SCROLL_POSITION_Y", scrollView.getScrollY());
        }
        this.sections.forEach(new ActionClearConsumer(outState, 2));
        super.onSaveInstanceState(outState);
    }
}
