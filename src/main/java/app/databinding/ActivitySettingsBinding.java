/*
 * Binds the activity_settings layout to typed fields for its format radio buttons, its action
 * buttons and the included toolbar. inflate builds the tree from the layout resource and hands its
 * root to bind. bind resolves the ids in a fixed order and constructs the binding only when every
 * one is present; otherwise it throws naming the first missing id. The constructor is private, so
 * the returned object is the only source of these references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * Binding for activity_settings. bind checks 20 views besides the root, and 15 of them become
 * public fields. followFacebook, goToBriviTraInstructions, notificationSwitch, restorePurchaseBtn
 * and versionCode must exist but are not exposed.
 */
public final class ActivitySettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks only that each id exists under the root, not that btnJpg and btnPng are children
   * of radioGroup.
   */
  @NonNull
  public final RadioButton btnJpg;

  @NonNull
  public final RadioButton btnPng;

  @NonNull
  public final Button checkForUpdate;

  @NonNull
  public final Button contactUsBtn;

  @NonNull
  public final Button followInstagram;

  @NonNull
  public final Button followTwitter;

  @NonNull
  public final Button goToGridInstructions;

  @NonNull
  public final Button goToPanoInstructions;

  @NonNull
  public final Button likeFacebook;

  @NonNull
  public final Button moreAppsBtn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button rateUsBtn;

  @NonNull
  public final Button subscribeYoutube;

  /**
   * Holds the nested binding. The Toolbar view is toolbar.toolbar, and the included layout's
   * LinearLayout root is not kept.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Button videoTutorialBtn;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id. Adding a view means
   * inserting it at the matching position both here and in the call in bind. Most parameters are
   * Buttons, so a misplaced one still compiles.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton btnJpg,
      @NonNull RadioButton btnPng, @NonNull Button checkForUpdate, @NonNull Button contactUsBtn,
      @NonNull Button followFacebook, @NonNull Button followInstagram,
      @NonNull Button followTwitter, @NonNull Button goToGridInstructions,
      @NonNull Button goToBriviTraInstructions, @NonNull Button goToPanoInstructions,
      @NonNull Button likeFacebook, @NonNull Button moreAppsBtn,
      @NonNull SwitchCompat notificationSwitch, @NonNull RadioGroup radioGroup,
      @NonNull Button rateUsBtn, @NonNull Button restorePurchaseBtn,
      @NonNull Button subscribeYoutube, @NonNull ToolbarBinding toolbar,
      @NonNull TextView versionCode, @NonNull Button videoTutorialBtn) {
    this.rootView = rootView;
    this.btnJpg = btnJpg;
    this.btnPng = btnPng;
    this.checkForUpdate = checkForUpdate;
    this.contactUsBtn = contactUsBtn;
    this.followInstagram = followInstagram;
    this.followTwitter = followTwitter;
    this.goToGridInstructions = goToGridInstructions;
    this.goToPanoInstructions = goToPanoInstructions;
    this.likeFacebook = likeFacebook;
    this.moreAppsBtn = moreAppsBtn;
    this.radioGroup = radioGroup;
    this.rateUsBtn = rateUsBtn;
    this.subscribeYoutube = subscribeYoutube;
    this.toolbar = toolbar;
    this.videoTutorialBtn = videoTutorialBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, and parent, if given, only supplies layout params. Attaching is
    // done by addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the shared error below when its view is missing.
    int id;
    // id is reassigned before each of the 20 lookups, so at a break it holds the failing id. For
    // example, a layout missing both contact_us_btn and rate_us_btn reports only contact_us_btn,
    // the earlier one.
    missingId: {
      id = R.id.btnJpg;
      RadioButton btnJpg = ViewBindings.findChildViewById(rootView, id);
      if (btnJpg == null) {
        break missingId;
      }

      id = R.id.btnPng;
      RadioButton btnPng = ViewBindings.findChildViewById(rootView, id);
      if (btnPng == null) {
        break missingId;
      }

      id = R.id.checkForUpdate;
      Button checkForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdate == null) {
        break missingId;
      }

      id = R.id.contact_us_btn;
      Button contactUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtn == null) {
        break missingId;
      }

      id = R.id.follow_facebook;
      // Checked though not exposed, so removing follow_facebook from the layout makes bind throw
      // even though no field refers to it.
      Button followFacebook = ViewBindings.findChildViewById(rootView, id);
      if (followFacebook == null) {
        break missingId;
      }

      id = R.id.follow_instagram;
      Button followInstagram = ViewBindings.findChildViewById(rootView, id);
      if (followInstagram == null) {
        break missingId;
      }

      id = R.id.follow_twitter;
      Button followTwitter = ViewBindings.findChildViewById(rootView, id);
      if (followTwitter == null) {
        break missingId;
      }

      id = R.id.go_to_grid_instructions;
      Button goToGridInstructions = ViewBindings.findChildViewById(rootView, id);
      if (goToGridInstructions == null) {
        break missingId;
      }

      id = R.id.go_to_grid_post_instructions;
      // The id here is go_to_grid_post_instructions while the local is goToBriviTraInstructions.
      // Like the other unexposed views, it serves only as a presence check.
      Button goToBriviTraInstructions = ViewBindings.findChildViewById(rootView, id);
      if (goToBriviTraInstructions == null) {
        break missingId;
      }

      id = R.id.go_to_pano_instructions;
      Button goToPanoInstructions = ViewBindings.findChildViewById(rootView, id);
      if (goToPanoInstructions == null) {
        break missingId;
      }

      id = R.id.like_facebook;
      Button likeFacebook = ViewBindings.findChildViewById(rootView, id);
      if (likeFacebook == null) {
        break missingId;
      }

      id = R.id.more_apps_btn;
      Button moreAppsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsBtn == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      // Typed as SwitchCompat, so a view of another class under notification_switch throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rate_us_btn;
      Button rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      id = R.id.restore_purchase_btn;
      Button restorePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_youtube;
      Button subscribeYoutube = ViewBindings.findChildViewById(rootView, id);
      if (subscribeYoutube == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind throws its own missing-view error for R.id.myToolbar, so a broken
      // toolbar include stops bind before versionCode and video_tutorial_btn are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.video_tutorial_btn;
      Button videoTutorialBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorialBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor; since many arguments are Buttons, a swap
      // compiles but binds the wrong view to a field. The cast requires a ConstraintLayout root.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnJpg, btnPng,
          checkForUpdate, contactUsBtn, followFacebook, followInstagram, followTwitter,
          goToGridInstructions, goToBriviTraInstructions, goToPanoInstructions, likeFacebook,
          moreAppsBtn, notificationSwitch, radioGroup, rateUsBtn, restorePurchaseBtn,
          subscribeYoutube, binding_toolbar, versionCode, videoTutorialBtn);
    }
    // getResourceName gives the full package:id/entry name for the message, and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
