/*
 * Binds the view tree of the activity_qr_generator layout to typed references so callers do not
 * repeat lookups. inflate builds the tree from the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each id in a fixed order and either constructs the
 * binding or throws, naming the first id it could not find. The instance keeps the root, the back
 * image, the banner container and twelve ConstraintLayout sections as public final fields, and
 * those references never change after construction.
 */
package com.privirio.scancode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.privirio.scancode.R;

public final class QrGeneratorBinding {
  /**
   * Root of the inflated tree, typed as ConstraintLayout because bind casts the given root to that
   * class; it is reached through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor from a view that bind has
   * already checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final ImageView backImgView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * From bizLayout to wifiLayout, each ConstraintLayout field holds a different child found by its
   * own id in bind, so two fields never refer to the same view unless the layout reuses an id.
   */
  @NonNull
  public final ConstraintLayout bizLayout;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final ConstraintLayout geoLocationLayout;

  @NonNull
  public final ConstraintLayout marketLayout;

  @NonNull
  public final ConstraintLayout meCardLayout;

  @NonNull
  public final ConstraintLayout mmsLayout;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final ConstraintLayout smsLayout;

  @NonNull
  public final ConstraintLayout txtLayout;

  @NonNull
  public final ConstraintLayout urlLayout;

  @NonNull
  public final ConstraintLayout vcardLayout;

  @NonNull
  public final ConstraintLayout wifiLayout;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there. Parameters are matched by position, and many share a type, so the order at
   * the call in bind must follow this list exactly.
   */
  private QrGeneratorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImgView,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout bizLayout,
      @NonNull CardView cardView, @NonNull CardView cardView10, @NonNull CardView cardView11,
      @NonNull CardView cardView12, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull CardView cardView5, @NonNull CardView cardView6,
      @NonNull CardView cardView7, @NonNull CardView cardView8, @NonNull CardView cardView9,
      @NonNull ConstraintLayout emailLayout, @NonNull ConstraintLayout geoLocationLayout,
      @NonNull Guideline guideline3, @NonNull Guideline guideline3_1_,
      @NonNull Guideline guideline3_10, @NonNull Guideline guideline3_1_00,
      @NonNull Guideline guideline3_1_0, @NonNull Guideline guideline3_1__,
      @NonNull Guideline guideline3_11, @NonNull Guideline guideline3_111,
      @NonNull Guideline guideline3_1111, @NonNull Guideline guideline3_11111,
      @NonNull Guideline guideline3_111111, @NonNull Guideline guideline3_1,
      @NonNull Guideline guideline33, @NonNull Guideline guideline333,
      @NonNull Guideline guideline3333, @NonNull Guideline guideline33333,
      @NonNull Guideline guideline333333, @NonNull Guideline guideline4,
      @NonNull Guideline guideline44, @NonNull Guideline guideline444,
      @NonNull Guideline guideline4444, @NonNull Guideline guideline44444,
      @NonNull Guideline guideline444444, @NonNull ImageView illusration,
      @NonNull ConstraintLayout marketLayout, @NonNull ConstraintLayout meCardLayout,
      @NonNull ConstraintLayout mmsLayout, @NonNull ConstraintLayout nativeAdLayout1,
      @NonNull ConstraintLayout nativeAdLayout2, @NonNull ConstraintLayout nativeAdLayout3,
      @NonNull ConstraintLayout phoneNumberLayout, @NonNull ImageView profileImage,
      @NonNull ImageView profileImage10, @NonNull ImageView profileImage11,
      @NonNull ImageView profileImage12, @NonNull ImageView profileImage2,
      @NonNull ImageView profileImage3, @NonNull ImageView profileImage4,
      @NonNull ImageView profileImage5, @NonNull ImageView profileImage6,
      @NonNull ImageView profileImage7, @NonNull ImageView profileImage8,
      @NonNull ImageView profileImage9, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout smsLayout, @NonNull TextView titleText, @NonNull TextView titleTv,
      @NonNull TextView titleTv10, @NonNull TextView titleTv11, @NonNull TextView titleTv12,
      @NonNull TextView titleTv2, @NonNull TextView titleTv3, @NonNull TextView titleTv4,
      @NonNull TextView titleTv5, @NonNull TextView titleTv6, @NonNull TextView titleTv7,
      @NonNull TextView titleTv8, @NonNull TextView titleTv9, @NonNull ConstraintLayout txtLayout,
      @NonNull ConstraintLayout urlLayout, @NonNull ConstraintLayout vcardLayout,
      @NonNull ConstraintLayout view1, @NonNull ConstraintLayout wifiLayout) {
    this.rootView = rootView;
    this.backImgView = backImgView;
    this.bannerContainer = bannerContainer;
    this.bizLayout = bizLayout;
    this.emailLayout = emailLayout;
    this.geoLocationLayout = geoLocationLayout;
    this.marketLayout = marketLayout;
    this.meCardLayout = meCardLayout;
    this.mmsLayout = mmsLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.smsLayout = smsLayout;
    this.txtLayout = txtLayout;
    this.urlLayout = urlLayout;
    this.vcardLayout = vcardLayout;
    this.wifiLayout = wifiLayout;
  }

  /**
   * Returns the same root view that was passed to bind, which is what an activity or fragment
   * installs as its content or returns from its view-creating callback.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout parameters from a container
   * and is attached nowhere; the caller must attach it, for example through setContentView.
   */
  @NonNull
  public static QrGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static QrGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so LayoutInflater can build layout
    // parameters for the root from the parent's type without attaching it; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_qr_generator, parent, false);
    // The tree is added to the parent before bind runs, so if bind throws for a missing view, the
    // inflated root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only after the tree is complete, so any view that inflation creates can be
    // found by bind.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, not only one produced by inflate, so it also serves views
   * inflated elsewhere; the root must be a ConstraintLayout that contains every listed id.
   */
  @NonNull
  public static QrGeneratorBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw at the
    // end, while id still holds the identifier of the lookup that failed.
    missingId: {
      id = R.id.back_img_view_;
      // findViewById searches rootView and all its descendants. If a view with this id exists but
      // has a different class, the cast throws ClassCastException instead of the missing-view
      // error at the end.
      ImageView backImgView = (ImageView) rootView.findViewById(id);
      if (backImgView == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.biz_layout;
      ConstraintLayout bizLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bizLayout == null) {
        break missingId;
      }

      // The card views are checked in the listed order (card_view, then 10, 11 and 12, then 2 to
      // 9). If card_view_3 and title_tv are both absent, card_view_3 is reported because it is
      // reached first.
      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_10;
      CardView cardView10 = (CardView) rootView.findViewById(id);
      if (cardView10 == null) {
        break missingId;
      }

      id = R.id.card_view_11;
      CardView cardView11 = (CardView) rootView.findViewById(id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.card_view_12;
      CardView cardView12 = (CardView) rootView.findViewById(id);
      if (cardView12 == null) {
        break missingId;
      }

      id = R.id.card_view_2;
      CardView cardView2 = (CardView) rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view_3;
      CardView cardView3 = (CardView) rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.card_view_4;
      CardView cardView4 = (CardView) rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.card_view_5;
      CardView cardView5 = (CardView) rootView.findViewById(id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.card_view_6;
      CardView cardView6 = (CardView) rootView.findViewById(id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.card_view_7;
      CardView cardView7 = (CardView) rootView.findViewById(id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.card_view_8;
      CardView cardView8 = (CardView) rootView.findViewById(id);
      if (cardView8 == null) {
        break missingId;
      }

      id = R.id.card_view_9;
      CardView cardView9 = (CardView) rootView.findViewById(id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.email_layout;
      ConstraintLayout emailLayout = (ConstraintLayout) rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.geo_location_layout;
      ConstraintLayout geoLocationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (geoLocationLayout == null) {
        break missingId;
      }

      // The guideline lookups follow the same listed order, so guideline3_1_ is checked before
      // guideline3_10 and guideline3_1 only after guideline3_111111; a missing-id report names
      // whichever fails first in this sequence.
      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline3_1_;
      Guideline guideline3_1_ = (Guideline) rootView.findViewById(id);
      if (guideline3_1_ == null) {
        break missingId;
      }

      id = R.id.guideline3_10;
      Guideline guideline3_10 = (Guideline) rootView.findViewById(id);
      if (guideline3_10 == null) {
        break missingId;
      }

      id = R.id.guideline3_1_00;
      Guideline guideline3_1_00 = (Guideline) rootView.findViewById(id);
      if (guideline3_1_00 == null) {
        break missingId;
      }

      id = R.id.guideline3_1_0;
      Guideline guideline3_1_0 = (Guideline) rootView.findViewById(id);
      if (guideline3_1_0 == null) {
        break missingId;
      }

      id = R.id.guideline3_1__;
      Guideline guideline3_1__ = (Guideline) rootView.findViewById(id);
      if (guideline3_1__ == null) {
        break missingId;
      }

      id = R.id.guideline3_11;
      Guideline guideline3_11 = (Guideline) rootView.findViewById(id);
      if (guideline3_11 == null) {
        break missingId;
      }

      id = R.id.guideline3_111;
      Guideline guideline3_111 = (Guideline) rootView.findViewById(id);
      if (guideline3_111 == null) {
        break missingId;
      }

      id = R.id.guideline3_1111;
      Guideline guideline3_1111 = (Guideline) rootView.findViewById(id);
      if (guideline3_1111 == null) {
        break missingId;
      }

      id = R.id.guideline3_11111;
      Guideline guideline3_11111 = (Guideline) rootView.findViewById(id);
      if (guideline3_11111 == null) {
        break missingId;
      }

      id = R.id.guideline3_111111;
      Guideline guideline3_111111 = (Guideline) rootView.findViewById(id);
      if (guideline3_111111 == null) {
        break missingId;
      }

      id = R.id.guideline3_1;
      Guideline guideline3_1 = (Guideline) rootView.findViewById(id);
      if (guideline3_1 == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = (Guideline) rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline333;
      Guideline guideline333 = (Guideline) rootView.findViewById(id);
      if (guideline333 == null) {
        break missingId;
      }

      id = R.id.guideline3333;
      Guideline guideline3333 = (Guideline) rootView.findViewById(id);
      if (guideline3333 == null) {
        break missingId;
      }

      id = R.id.guideline33333;
      Guideline guideline33333 = (Guideline) rootView.findViewById(id);
      if (guideline33333 == null) {
        break missingId;
      }

      id = R.id.guideline333333;
      Guideline guideline333333 = (Guideline) rootView.findViewById(id);
      if (guideline333333 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline44;
      Guideline guideline44 = (Guideline) rootView.findViewById(id);
      if (guideline44 == null) {
        break missingId;
      }

      id = R.id.guideline444;
      Guideline guideline444 = (Guideline) rootView.findViewById(id);
      if (guideline444 == null) {
        break missingId;
      }

      id = R.id.guideline4444;
      Guideline guideline4444 = (Guideline) rootView.findViewById(id);
      if (guideline4444 == null) {
        break missingId;
      }

      id = R.id.guideline44444;
      Guideline guideline44444 = (Guideline) rootView.findViewById(id);
      if (guideline44444 == null) {
        break missingId;
      }

      id = R.id.guideline444444;
      Guideline guideline444444 = (Guideline) rootView.findViewById(id);
      if (guideline444444 == null) {
        break missingId;
      }

      id = R.id.illusration_;
      ImageView illusration = (ImageView) rootView.findViewById(id);
      if (illusration == null) {
        break missingId;
      }

      id = R.id.market_layout;
      ConstraintLayout marketLayout = (ConstraintLayout) rootView.findViewById(id);
      if (marketLayout == null) {
        break missingId;
      }

      id = R.id.me_card_layout;
      ConstraintLayout meCardLayout = (ConstraintLayout) rootView.findViewById(id);
      if (meCardLayout == null) {
        break missingId;
      }

      id = R.id.mms_layout;
      ConstraintLayout mmsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (mmsLayout == null) {
        break missingId;
      }

      // The three native ad layouts are required like every other view here, so a layout that
      // leaves out any one of them cannot be bound at all.
      id = R.id.native_ad_layout_1;
      ConstraintLayout nativeAdLayout1 = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAdLayout1 == null) {
        break missingId;
      }

      id = R.id.native_ad_layout_2;
      ConstraintLayout nativeAdLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAdLayout2 == null) {
        break missingId;
      }

      id = R.id.native_ad_layout_3;
      ConstraintLayout nativeAdLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAdLayout3 == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      ConstraintLayout phoneNumberLayout = (ConstraintLayout) rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_10;
      ImageView profileImage10 = (ImageView) rootView.findViewById(id);
      if (profileImage10 == null) {
        break missingId;
      }

      id = R.id.profile_image_11;
      ImageView profileImage11 = (ImageView) rootView.findViewById(id);
      if (profileImage11 == null) {
        break missingId;
      }

      id = R.id.profile_image_12;
      ImageView profileImage12 = (ImageView) rootView.findViewById(id);
      if (profileImage12 == null) {
        break missingId;
      }

      id = R.id.profile_image_2;
      ImageView profileImage2 = (ImageView) rootView.findViewById(id);
      if (profileImage2 == null) {
        break missingId;
      }

      id = R.id.profile_image_3;
      ImageView profileImage3 = (ImageView) rootView.findViewById(id);
      if (profileImage3 == null) {
        break missingId;
      }

      id = R.id.profile_image_4;
      ImageView profileImage4 = (ImageView) rootView.findViewById(id);
      if (profileImage4 == null) {
        break missingId;
      }

      id = R.id.profile_image_5;
      ImageView profileImage5 = (ImageView) rootView.findViewById(id);
      if (profileImage5 == null) {
        break missingId;
      }

      id = R.id.profile_image_6;
      ImageView profileImage6 = (ImageView) rootView.findViewById(id);
      if (profileImage6 == null) {
        break missingId;
      }

      id = R.id.profile_image_7;
      ImageView profileImage7 = (ImageView) rootView.findViewById(id);
      if (profileImage7 == null) {
        break missingId;
      }

      id = R.id.profile_image_8;
      ImageView profileImage8 = (ImageView) rootView.findViewById(id);
      if (profileImage8 == null) {
        break missingId;
      }

      id = R.id.profile_image_9;
      ImageView profileImage9 = (ImageView) rootView.findViewById(id);
      if (profileImage9 == null) {
        break missingId;
      }

      // The view found under scroll_view must be a ScrollView or a subclass of it; a view of
      // another class with this id fails at the cast rather than at the null check.
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      ConstraintLayout smsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (smsLayout == null) {
        break missingId;
      }

      // title_text and the title_tv series are separate ids, so both must be present; title_text
      // is checked first, before title_tv.
      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_tv_10;
      TextView titleTv10 = (TextView) rootView.findViewById(id);
      if (titleTv10 == null) {
        break missingId;
      }

      id = R.id.title_tv_11;
      TextView titleTv11 = (TextView) rootView.findViewById(id);
      if (titleTv11 == null) {
        break missingId;
      }

      id = R.id.title_tv_12;
      TextView titleTv12 = (TextView) rootView.findViewById(id);
      if (titleTv12 == null) {
        break missingId;
      }

      id = R.id.title_tv_2;
      TextView titleTv2 = (TextView) rootView.findViewById(id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.title_tv_3;
      TextView titleTv3 = (TextView) rootView.findViewById(id);
      if (titleTv3 == null) {
        break missingId;
      }

      id = R.id.title_tv_4;
      TextView titleTv4 = (TextView) rootView.findViewById(id);
      if (titleTv4 == null) {
        break missingId;
      }

      id = R.id.title_tv_5;
      TextView titleTv5 = (TextView) rootView.findViewById(id);
      if (titleTv5 == null) {
        break missingId;
      }

      id = R.id.title_tv_6;
      TextView titleTv6 = (TextView) rootView.findViewById(id);
      if (titleTv6 == null) {
        break missingId;
      }

      id = R.id.title_tv_7;
      TextView titleTv7 = (TextView) rootView.findViewById(id);
      if (titleTv7 == null) {
        break missingId;
      }

      id = R.id.title_tv_8;
      TextView titleTv8 = (TextView) rootView.findViewById(id);
      if (titleTv8 == null) {
        break missingId;
      }

      id = R.id.title_tv_9;
      TextView titleTv9 = (TextView) rootView.findViewById(id);
      if (titleTv9 == null) {
        break missingId;
      }

      id = R.id.txt_layout;
      ConstraintLayout txtLayout = (ConstraintLayout) rootView.findViewById(id);
      if (txtLayout == null) {
        break missingId;
      }

      id = R.id.url_layout;
      ConstraintLayout urlLayout = (ConstraintLayout) rootView.findViewById(id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.vcard_layout;
      ConstraintLayout vcardLayout = (ConstraintLayout) rootView.findViewById(id);
      if (vcardLayout == null) {
        break missingId;
      }

      // view_1 is cast to ConstraintLayout, so a view with this id of any other class makes bind
      // fail with ClassCastException.
      id = R.id.view_1;
      ConstraintLayout view1 = (ConstraintLayout) rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // This is the last lookup, so once it succeeds every required view has been found and the
      // block can only end by returning.
      id = R.id.wifi_layout;
      ConstraintLayout wifiLayout = (ConstraintLayout) rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups succeed, so a root of another class passes
      // every lookup and then fails with ClassCastException. The arguments must follow the
      // constructor's parameter order, because a swap between same-typed views, such as smsLayout
      // and txtLayout, still compiles and gives each field the other's view.
      return new QrGeneratorBinding((ConstraintLayout) rootView, backImgView, bannerContainer,
          bizLayout, cardView, cardView10, cardView11, cardView12, cardView2, cardView3, cardView4,
          cardView5, cardView6, cardView7, cardView8, cardView9, emailLayout, geoLocationLayout,
          guideline3, guideline3_1_, guideline3_10, guideline3_1_00, guideline3_1_0, guideline3_1__,
          guideline3_11, guideline3_111, guideline3_1111, guideline3_11111, guideline3_111111,
          guideline3_1, guideline33, guideline333, guideline3333, guideline33333, guideline333333,
          guideline4, guideline44, guideline444, guideline4444, guideline44444, guideline444444,
          illusration, marketLayout, meCardLayout, mmsLayout, nativeAdLayout1, nativeAdLayout2,
          nativeAdLayout3, phoneNumberLayout, profileImage, profileImage10, profileImage11,
          profileImage12, profileImage2, profileImage3, profileImage4, profileImage5, profileImage6,
          profileImage7, profileImage8, profileImage9, scrollView, smsLayout, titleText, titleTv,
          titleTv10, titleTv11, titleTv12, titleTv2, titleTv3, titleTv4, titleTv5, titleTv6,
          titleTv7, titleTv8, titleTv9, txtLayout, urlLayout, vcardLayout, view1, wifiLayout);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form; a
    // missing banner container is reported as com.privirio.scancode:id/banner_container. It
    // throws Resources.NotFoundException if the id cannot be resolved in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate method receive this exception as well, since both end by calling
    // bind; it is thrown after the tree has been inflated and, when requested, attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
