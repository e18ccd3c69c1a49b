/*
 * Exposes the views of a native ad card under a RelativeLayout root: an install button, a media
 * image, badge and button containers, and a badge text view. bind casts the root first, then
 * resolves five child IDs in order. It returns a binding only when every one is found; otherwise
 * it throws a NullPointerException whose message carries the resource name of the missing ID.
 * inflate wraps bind and can add the new root to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * @noinspection all
 */
public final class FirebaseNativeAdsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnInstall;

    @NonNull
    public final ImageView nativeAdMedia;

    @NonNull
    public final RelativeLayout rlBadge;

    @NonNull
    public final RelativeLayout rlButton;

    @NonNull
    public final TextView tvBadge;

    private FirebaseNativeAdsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout innerLayout, @NonNull Button btnInstall,
            @NonNull ImageView nativeAdMedia, @NonNull RelativeLayout rlBadge,
            @NonNull RelativeLayout rlButton, @NonNull TextView tvBadge) {
        this.rootView = rootView;
        this.btnInstall = btnInstall;
        this.nativeAdMedia = nativeAdMedia;
        this.rlBadge = rlBadge;
        this.rlButton = rlButton;
        this.tvBadge = tvBadge;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirebaseNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirebaseNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached first so bind works on the root directly; a true attachToParent then
        // adds it with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.firebase_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FirebaseNativeAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException rather than the missing-ID error.
            RelativeLayout innerLayout = (RelativeLayout) rootView;

            id = R.id.btnInstall;
            Button btnInstall = ViewBindings.findChildViewById(rootView, id);
            if (btnInstall == null) {
                break missingId;
            }

            // Lookups use the layout's ID names, not field names: the field nativeAdMedia is found
            // under the ID native_ad_media.
            id = R.id.native_ad_media;
            ImageView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdMedia == null) {
                break missingId;
            }

            id = R.id.rlBadge;
            RelativeLayout rlBadge = ViewBindings.findChildViewById(rootView, id);
            if (rlBadge == null) {
                break missingId;
            }

            // The field rlButton is found under the ID rlbtn, so searching the layout for the
            // field name will not locate it.
            id = R.id.rlbtn;
            RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
            if (rlButton == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            // All five children passed their null checks, so each public field holds a real view.
            return new FirebaseNativeAdsBinding((RelativeLayout) rootView, innerLayout, btnInstall,
                    nativeAdMedia, rlBadge, rlButton, tvBadge);
        }
        // Reached only through a break; id holds whichever of the five IDs failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
