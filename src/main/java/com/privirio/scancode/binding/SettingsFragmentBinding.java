/*
 * View binding for the settings screen. bind looks up each required child of the root by id in a
 * fixed order and either returns an instance holding them or throws, naming the first id it could
 * not find. The inflate overloads inflate fragment_settings and pass the new root to bind, so a
 * caller gets a complete binding or an exception. The constructor receives every view that was
 * found but keeps only the root, the settings buttons, the premium section and a few other views
 * as fields. The guidelines, native-ad containers, scroll view, linear layout, fab, appearance
 * title and tv1 to tv4 are checked for presence and then dropped.
 */
package com.privirio.scancode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.privirio.scancode.R;
import com.privirio.scancode.ui.custom_views.SettingsButton;

public final class SettingsFragmentBinding {

    /**
     * Like every public field here, this is non-null in a returned binding, because bind throws
     * before construction if any lookup fails.
     */
    public final FrameLayout adViewSetting;

    public final AppBarLayout appBarLayout;

    public final FrameLayout bannerContainer;

    /**
     * The seventeen button fields from here to buttonVibrate, plus restorePurchases, are all of
     * the custom SettingsButton type, so bind also fails with a ClassCastException if the layout
     * uses a plain view under one of these ids.
     */
    public final SettingsButton buttonAppVersion;

    public final SettingsButton buttonCheckUpdates;

    public final SettingsButton buttonChooseCamera;

    public final SettingsButton buttonChooseSearchEngine;

    public final SettingsButton buttonChooseTheme;

    public final SettingsButton buttonClearHistory;

    public final SettingsButton buttonConfirmScansManually;

    public final SettingsButton buttonCopyToClipboard;

    public final SettingsButton buttonEnableErrorReports;

    /**
     * Filled from R.id.button_inverse_barcode_colors_in_dark_theme; the field name is shorter than
     * the id.
     */
    public final SettingsButton buttonInverseBarcodeColors;

    public final SettingsButton buttonOpenLinksAutomatically;

    public final SettingsButton buttonPermissions;

    public final SettingsButton buttonSaveCreatedBarcodes;

    public final SettingsButton buttonSaveScannedBarcodes;

    public final SettingsButton buttonSelectSupportedFormats;

    public final SettingsButton buttonSimpleAutoFocus;

    public final SettingsButton buttonVibrate;

    /**
     * A plain View, so any view class under R.id.delimiter_appearance satisfies the lookup.
     */
    public final View delimiterAppearance;

    public final AppCompatButton goProButton;

    /**
     * imgV1 to imgV4 come from the ids img_v_1 to img_v_4; the matching tv_1 to tv_4 TextViews are
     * looked up but not kept.
     */
    public final ImageView imgV1;

    public final ImageView imgV2;

    public final ImageView imgV3;

    public final ImageView imgV4;

    public final ConstraintLayout premiumView;

    public final SettingsButton restorePurchases;

    public final TextView textViewPremiumTitle;

    /**
     * Filled from R.id.text_view_premium_title_inside, not from an id that matches the field name.
     */
    public final TextView textViewPremiumInside;

    public final Toolbar toolbar;

    /**
     * Private and exposed only through getRoot; it is rootView from bind, cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout root;

    /**
     * Parameters come in the order in which bind looks the views up. Only those with a matching
     * field are assigned; the rest exist only so that bind can require their presence. The
     * parameter named guideline holds the view found under R.id.guideline1.
     */
    private SettingsFragmentBinding(CoordinatorLayout root, FrameLayout adViewSetting,
                                   AppBarLayout appBarLayout, FrameLayout bannerContainer,
                                   SettingsButton buttonAppVersion, SettingsButton buttonCheckUpdates,
                                   SettingsButton buttonChooseCamera, SettingsButton buttonChooseSearchEngine,
                                   SettingsButton buttonChooseTheme, SettingsButton buttonClearHistory,
                                   SettingsButton buttonConfirmScansManually, SettingsButton buttonCopyToClipboard,
                                   SettingsButton buttonEnableErrorReports, SettingsButton buttonInverseBarcodeColors,
                                   SettingsButton buttonOpenLinksAutomatically, SettingsButton buttonPermissions,
                                   SettingsButton buttonSaveCreatedBarcodes, SettingsButton buttonSaveScannedBarcodes,
                                   SettingsButton buttonSelectSupportedFormats, SettingsButton buttonSimpleAutoFocus,
                                   SettingsButton buttonVibrate, View delimiterAppearance,
                                   ConstraintLayout fab, AppCompatButton goProButton, Guideline guideline,
                                   Guideline guideline1_0, Guideline guideline1_1, Guideline guideline1_2,
                                   Guideline guideline1_3, Guideline guideline1_4, Guideline guideline2,
                                   Guideline guideline2_0, Guideline guideline2_1, Guideline guideline2_2,
                                   Guideline guidelineBottom, ImageView imgV1, ImageView imgV2,
                                   ImageView imgV3, ImageView imgV4, LinearLayout linearLayout,
                                   ConstraintLayout nativeAd, ConstraintLayout nativeAd_,
                                   ConstraintLayout nativeAd__, ConstraintLayout nativeAd___,
                                   ConstraintLayout nativeAd____, ConstraintLayout premiumView,
                                   SettingsButton restorePurchases, NestedScrollView scrollView,
                                   TextView textViewAppearanceTitle, TextView textViewPremiumTitle,
                                   TextView textViewPremiumInside, Toolbar toolbar, TextView tv1,
                                   TextView tv2, TextView tv3, TextView tv4) {
        this.root = root;
        this.adViewSetting = adViewSetting;
        this.appBarLayout = appBarLayout;
        this.bannerContainer = bannerContainer;
        this.buttonAppVersion = buttonAppVersion;
        this.buttonCheckUpdates = buttonCheckUpdates;
        this.buttonChooseCamera = buttonChooseCamera;
        this.buttonChooseSearchEngine = buttonChooseSearchEngine;
        this.buttonChooseTheme = buttonChooseTheme;
        this.buttonClearHistory = buttonClearHistory;
        this.buttonConfirmScansManually = buttonConfirmScansManually;
        this.buttonCopyToClipboard = buttonCopyToClipboard;
        this.buttonEnableErrorReports = buttonEnableErrorReports;
        this.buttonInverseBarcodeColors = buttonInverseBarcodeColors;
        this.buttonOpenLinksAutomatically = buttonOpenLinksAutomatically;
        this.buttonPermissions = buttonPermissions;
        this.buttonSaveCreatedBarcodes = buttonSaveCreatedBarcodes;
        this.buttonSaveScannedBarcodes = buttonSaveScannedBarcodes;
        this.buttonSelectSupportedFormats = buttonSelectSupportedFormats;
        this.buttonSimpleAutoFocus = buttonSimpleAutoFocus;
        this.buttonVibrate = buttonVibrate;
        this.delimiterAppearance = delimiterAppearance;
        this.goProButton = goProButton;
        this.imgV1 = imgV1;
        this.imgV2 = imgV2;
        this.imgV3 = imgV3;
        this.imgV4 = imgV4;
        this.premiumView = premiumView;
        this.restorePurchases = restorePurchases;
        this.textViewPremiumTitle = textViewPremiumTitle;
        this.textViewPremiumInside = textViewPremiumInside;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same view object that was passed to bind, so it is the inflated layout's own
     * root and not the parent given to inflate.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and no attach, so the root is inflated without a parent to supply its
     * layout params.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout's own root;
        // inflating with attach set to true would return the parent, and bind would then run on
        // the wrong view.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws here; when attachToParent was true, the root has
        // already been added to parent by then.
        return bind(root);
    }

    public static SettingsFragmentBinding bind(View rootView) {
        // Holds the id of the current lookup, so after a break it still names the view that was
        // not found.
        int id;
        // Any missing view leaves this block with the id of that view
        missingId: {
        id = R.id.adViewSetting;
        // findViewById searches rootView and its descendants, and the result is cast to the local
        // variable's type, so a view of another class under this id throws a ClassCastException
        // here instead of returning null.
        FrameLayout adViewSetting = rootView.findViewById(id);
        if (adViewSetting == null) {
            break missingId;
        }

        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = rootView.findViewById(id);
        if (appBarLayout == null) {
            break missingId;
        }

        id = R.id.banner_container;
        FrameLayout bannerContainer = rootView.findViewById(id);
        if (bannerContainer == null) {
            break missingId;
        }

        id = R.id.button_app_version;
        SettingsButton buttonAppVersion = rootView.findViewById(id);
        if (buttonAppVersion == null) {
            break missingId;
        }

        id = R.id.button_check_updates;
        SettingsButton buttonCheckUpdates = rootView.findViewById(id);
        if (buttonCheckUpdates == null) {
            break missingId;
        }

        id = R.id.button_choose_camera;
        SettingsButton buttonChooseCamera = rootView.findViewById(id);
        if (buttonChooseCamera == null) {
            break missingId;
        }

        id = R.id.button_choose_search_engine;
        SettingsButton buttonChooseSearchEngine = rootView.findViewById(id);
        if (buttonChooseSearchEngine == null) {
            break missingId;
        }

        id = R.id.button_choose_theme;
        SettingsButton buttonChooseTheme = rootView.findViewById(id);
        if (buttonChooseTheme == null) {
            break missingId;
        }

        id = R.id.button_clear_history;
        SettingsButton buttonClearHistory = rootView.findViewById(id);
        if (buttonClearHistory == null) {
            break missingId;
        }

        id = R.id.button_confirm_scans_manually;
        SettingsButton buttonConfirmScansManually = rootView.findViewById(id);
        if (buttonConfirmScansManually == null) {
            break missingId;
        }

        id = R.id.button_copy_to_clipboard;
        SettingsButton buttonCopyToClipboard = rootView.findViewById(id);
        if (buttonCopyToClipboard == null) {
            break missingId;
        }

        id = R.id.button_enable_error_reports;
        SettingsButton buttonEnableErrorReports = rootView.findViewById(id);
        if (buttonEnableErrorReports == null) {
            break missingId;
        }

        // The id name includes in_dark_theme, while the local and the field drop it.
        id = R.id.button_inverse_barcode_colors_in_dark_theme;
        SettingsButton buttonInverseBarcodeColors = rootView.findViewById(id);
        if (buttonInverseBarcodeColors == null) {
            break missingId;
        }

        id = R.id.button_open_links_automatically;
        SettingsButton buttonOpenLinksAutomatically = rootView.findViewById(id);
        if (buttonOpenLinksAutomatically == null) {
            break missingId;
        }

        id = R.id.button_permissions;
        SettingsButton buttonPermissions = rootView.findViewById(id);
        if (buttonPermissions == null) {
            break missingId;
        }

        id = R.id.button_save_created_barcodes;
        SettingsButton buttonSaveCreatedBarcodes = rootView.findViewById(id);
        if (buttonSaveCreatedBarcodes == null) {
            break missingId;
        }

        id = R.id.button_save_scanned_barcodes;
        SettingsButton buttonSaveScannedBarcodes = rootView.findViewById(id);
        if (buttonSaveScannedBarcodes == null) {
            break missingId;
        }

        id = R.id.button_select_supported_formats;
        SettingsButton buttonSelectSupportedFormats = rootView.findViewById(id);
        if (buttonSelectSupportedFormats == null) {
            break missingId;
        }

        id = R.id.button_simple_auto_focus;
        SettingsButton buttonSimpleAutoFocus = rootView.findViewById(id);
        if (buttonSimpleAutoFocus == null) {
            break missingId;
        }

        id = R.id.button_vibrate;
        SettingsButton buttonVibrate = rootView.findViewById(id);
        if (buttonVibrate == null) {
            break missingId;
        }

        id = R.id.delimiter_appearance;
        View delimiterAppearance = rootView.findViewById(id);
        if (delimiterAppearance == null) {
            break missingId;
        }

        // fab is a ConstraintLayout that is required and passed to the constructor, but it is not
        // stored.
        id = R.id.fab;
        ConstraintLayout fab = rootView.findViewById(id);
        if (fab == null) {
            break missingId;
        }

        id = R.id.go_pro_button;
        AppCompatButton goProButton = rootView.findViewById(id);
        if (goProButton == null) {
            break missingId;
        }

        // This local, named guideline, reads R.id.guideline1; the constructor receives it but
        // keeps no guideline.
        id = R.id.guideline1;
        Guideline guideline = rootView.findViewById(id);
        if (guideline == null) {
            break missingId;
        }

        id = R.id.guideline1_0;
        Guideline guideline1_0 = rootView.findViewById(id);
        if (guideline1_0 == null) {
            break missingId;
        }

        id = R.id.guideline1_1;
        Guideline guideline1_1 = rootView.findViewById(id);
        if (guideline1_1 == null) {
            break missingId;
        }

        id = R.id.guideline1_2;
        Guideline guideline1_2 = rootView.findViewById(id);
        if (guideline1_2 == null) {
            break missingId;
        }

        id = R.id.guideline1_3;
        Guideline guideline1_3 = rootView.findViewById(id);
        if (guideline1_3 == null) {
            break missingId;
        }

        id = R.id.guideline1_4;
        Guideline guideline1_4 = rootView.findViewById(id);
        if (guideline1_4 == null) {
            break missingId;
        }

        id = R.id.guideline2;
        Guideline guideline2 = rootView.findViewById(id);
        if (guideline2 == null) {
            break missingId;
        }

        id = R.id.guideline2_0;
        Guideline guideline2_0 = rootView.findViewById(id);
        if (guideline2_0 == null) {
            break missingId;
        }

        id = R.id.guideline2_1;
        Guideline guideline2_1 = rootView.findViewById(id);
        if (guideline2_1 == null) {
            break missingId;
        }

        id = R.id.guideline2_2;
        Guideline guideline2_2 = rootView.findViewById(id);
        if (guideline2_2 == null) {
            break missingId;
        }

        id = R.id.guideline_bottom;
        Guideline guidelineBottom = rootView.findViewById(id);
        if (guidelineBottom == null) {
            break missingId;
        }

        // The four img_v lookups run in number order, so when more than one is missing, the
        // lowest-numbered one is reported.
        id = R.id.img_v_1;
        ImageView imgV1 = rootView.findViewById(id);
        if (imgV1 == null) {
            break missingId;
        }

        id = R.id.img_v_2;
        ImageView imgV2 = rootView.findViewById(id);
        if (imgV2 == null) {
            break missingId;
        }

        id = R.id.img_v_3;
        ImageView imgV3 = rootView.findViewById(id);
        if (imgV3 == null) {
            break missingId;
        }

        id = R.id.img_v_4;
        ImageView imgV4 = rootView.findViewById(id);
        if (imgV4 == null) {
            break missingId;
        }

        id = R.id.linearLayout;
        LinearLayout linearLayout = rootView.findViewById(id);
        if (linearLayout == null) {
            break missingId;
        }

        // Five native-ad containers follow, each required and none stored; their ids differ only
        // in the number of trailing underscores, which must match the layout exactly.
        id = R.id.native_ad;
        ConstraintLayout nativeAd = rootView.findViewById(id);
        if (nativeAd == null) {
            break missingId;
        }

        id = R.id.native_ad_;
        ConstraintLayout nativeAd_ = rootView.findViewById(id);
        if (nativeAd_ == null) {
            break missingId;
        }

        id = R.id.native_ad__;
        ConstraintLayout nativeAd__ = rootView.findViewById(id);
        if (nativeAd__ == null) {
            break missingId;
        }

        id = R.id.native_ad___;
        ConstraintLayout nativeAd___ = rootView.findViewById(id);
        if (nativeAd___ == null) {
            break missingId;
        }

        id = R.id.native_ad____;
        ConstraintLayout nativeAd____ = rootView.findViewById(id);
        if (nativeAd____ == null) {
            break missingId;
        }

        // premiumView is one of the few ConstraintLayouts kept as a field, unlike fab and the
        // native-ad containers.
        id = R.id.premium_view;
        ConstraintLayout premiumView = rootView.findViewById(id);
        if (premiumView == null) {
            break missingId;
        }

        id = R.id.restore_purchases;
        SettingsButton restorePurchases = rootView.findViewById(id);
        if (restorePurchases == null) {
            break missingId;
        }

        // scrollView is required and passed on, but no field keeps it.
        id = R.id.scroll_view;
        NestedScrollView scrollView = rootView.findViewById(id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.text_view_appearance_title;
        TextView textViewAppearanceTitle = rootView.findViewById(id);
        if (textViewAppearanceTitle == null) {
            break missingId;
        }

        id = R.id.text_view_premium_title;
        TextView textViewPremiumTitle = rootView.findViewById(id);
        if (textViewPremiumTitle == null) {
            break missingId;
        }

        // The id ends in title_inside, while the local and the field are named
        // textViewPremiumInside.
        id = R.id.text_view_premium_title_inside;
        TextView textViewPremiumInside = rootView.findViewById(id);
        if (textViewPremiumInside == null) {
            break missingId;
        }

        // This is the androidx.appcompat Toolbar, so a framework Toolbar under this id fails the
        // cast.
        id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
            break missingId;
        }

        // The tv lookups come last and are reached only when every earlier view was found.
        id = R.id.tv_1;
        TextView tv1 = rootView.findViewById(id);
        if (tv1 == null) {
            break missingId;
        }

        id = R.id.tv_2;
        TextView tv2 = rootView.findViewById(id);
        if (tv2 == null) {
            break missingId;
        }

        id = R.id.tv_3;
        TextView tv3 = rootView.findViewById(id);
        if (tv3 == null) {
            break missingId;
        }

        id = R.id.tv_4;
        TextView tv4 = rootView.findViewById(id);
        if (tv4 == null) {
            break missingId;
        }

        // Reached only when every lookup succeeded. The cast of rootView throws a
        // ClassCastException if the layout's root is not a CoordinatorLayout. Arguments must
        // follow the constructor's parameter order exactly: many neighbours share a type
        // (seventeen SettingsButtons in a row, ten Guidelines, five native-ad ConstraintLayouts),
        // so a swap would still compile and bind the wrong view.
        return new SettingsFragmentBinding((CoordinatorLayout) rootView, adViewSetting, appBarLayout,
                bannerContainer, buttonAppVersion, buttonCheckUpdates, buttonChooseCamera,
                buttonChooseSearchEngine, buttonChooseTheme, buttonClearHistory,
                buttonConfirmScansManually, buttonCopyToClipboard, buttonEnableErrorReports,
                buttonInverseBarcodeColors, buttonOpenLinksAutomatically, buttonPermissions,
                buttonSaveCreatedBarcodes, buttonSaveScannedBarcodes, buttonSelectSupportedFormats,
                buttonSimpleAutoFocus, buttonVibrate, delimiterAppearance, fab, goProButton,
                guideline, guideline1_0, guideline1_1, guideline1_2, guideline1_3, guideline1_4,
                guideline2, guideline2_0, guideline2_1, guideline2_2, guidelineBottom, imgV1, imgV2,
                imgV3, imgV4, linearLayout, nativeAd, nativeAd_, nativeAd__, nativeAd___,
                nativeAd____, premiumView, restorePurchases, scrollView, textViewAppearanceTitle,
                textViewPremiumTitle, textViewPremiumInside, toolbar, tv1, tv2, tv3, tv4);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so the message
        // names the view instead of showing a number; it throws Resources.NotFoundException if the
        // id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, so this is the exception type that
        // callers of bind and both inflate overloads see for a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
