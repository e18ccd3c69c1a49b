/*
 * Binds the tab variant of the main screen layout to typed fields. bind looks up exactly the same
 * twenty-three ids in the same order as MainBinding, but only from the tab layout. It keeps nine
 * of the found views as public fields, leaving out headerLogo and rlFirebaseAds, even though both
 * must still be present. The first missing child stops the lookup and raises an exception naming
 * its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import renbeto.forinstagram.giantsquare.brivitra.R;

public final class MainTabBinding {
    private final ConstraintLayout rootView;

    public final MaterialCardView btnFollowUs;

    public final CardView btnGridContainer;

    public final CardView btnPanorama;

    public final MaterialCardView btnRemoveAds;

    public final ImageView btnSettings;

    public final ImageView btnShare;

    public final CardView btnSquarePic;

    public final ImageView btnStar;

    public final ImageView imgRemoveAds;

    /**
     * Takes every looked-up view in lookup order but stores only the root and nine of them;
     * header, headerLogo, rlFirebaseAds, the text views and several images are passed in but not
     * kept.
     */
    private MainTabBinding(ConstraintLayout rootView, MaterialCardView btnFollowUs,
            CardView btnGridContainer, TextView btnRenbeToText, CardView btnPanorama,
            TextView btnPanoramaText, MaterialCardView btnRemoveAds, ImageView btnSettings,
            ImageView btnShare, CardView btnSquarePic, TextView btnSquarePicText, ImageView btnStar,
            RelativeLayout header, RelativeLayout headerLogo, ImageView imgGrid,
            ImageView imgInstagram, ImageView imgPano, ImageView imgRemoveAds, ImageView imgSquare,
            LinearLayout linearLayout3, ImageView logo, RelativeLayout rlFirebaseAds,
            TextView txtFollowUs, TextView txtRemoveAds) {
        this.rootView = rootView;
        this.btnFollowUs = btnFollowUs;
        this.btnGridContainer = btnGridContainer;
        this.btnPanorama = btnPanorama;
        this.btnRemoveAds = btnRemoveAds;
        this.btnSettings = btnSettings;
        this.btnShare = btnShare;
        this.btnSquarePic = btnSquarePic;
        this.btnStar = btnStar;
        this.imgRemoveAds = imgRemoveAds;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given parent layout parameters.
     */
    public static MainTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates the tab layout unattached so a parent can still provide layout parameters, then
        // adds it only when asked; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.act_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainTabBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break leaves it holding the first id not found. If
        // imgPano and logo were both absent, only imgPano would be reported, since it is checked
        // first.
        missingId: {
            id = R.id.btnFollowUs;
            MaterialCardView btnFollowUs = ViewBindings.findChildViewById(rootView, id);
            if (btnFollowUs == null) {
                break missingId;
            }

            id = R.id.btnGridContainer;
            // Declared types must match the tab layout's view classes, because findChildViewById's
            // generic result is cast on assignment; a mismatch throws ClassCastException rather
            // than reaching the missing-view path.
            CardView btnGridContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnGridContainer == null) {
                break missingId;
            }

            id = R.id.btnRenbeToText;
            TextView btnRenbeToText = ViewBindings.findChildViewById(rootView, id);
            if (btnRenbeToText == null) {
                break missingId;
            }

            id = R.id.btnPanorama;
            CardView btnPanorama = ViewBindings.findChildViewById(rootView, id);
            if (btnPanorama == null) {
                break missingId;
            }

            id = R.id.btnPanoramaText;
            TextView btnPanoramaText = ViewBindings.findChildViewById(rootView, id);
            if (btnPanoramaText == null) {
                break missingId;
            }

            id = R.id.btnRemoveAds;
            MaterialCardView btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveAds == null) {
                break missingId;
            }

            id = R.id.btnSettings;
            ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnSquarePic;
            CardView btnSquarePic = ViewBindings.findChildViewById(rootView, id);
            if (btnSquarePic == null) {
                break missingId;
            }

            id = R.id.btnSquarePicText;
            TextView btnSquarePicText = ViewBindings.findChildViewById(rootView, id);
            if (btnSquarePicText == null) {
                break missingId;
            }

            id = R.id.btnStar;
            ImageView btnStar = ViewBindings.findChildViewById(rootView, id);
            if (btnStar == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // headerLogo is required here even though this binding exposes no field for it, so the
            // tab layout must keep a relative layout with this id.
            id = R.id.headerLogo;
            RelativeLayout headerLogo = ViewBindings.findChildViewById(rootView, id);
            if (headerLogo == null) {
                break missingId;
            }

            id = R.id.imgGrid;
            ImageView imgGrid = ViewBindings.findChildViewById(rootView, id);
            if (imgGrid == null) {
                break missingId;
            }

            id = R.id.imgInstagram;
            ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
            if (imgInstagram == null) {
                break missingId;
            }

            id = R.id.imgPano;
            ImageView imgPano = ViewBindings.findChildViewById(rootView, id);
            if (imgPano == null) {
                break missingId;
            }

            id = R.id.imgRemoveAds;
            ImageView imgRemoveAds = ViewBindings.findChildViewById(rootView, id);
            if (imgRemoveAds == null) {
                break missingId;
            }

            id = R.id.imgSquare;
            ImageView imgSquare = ViewBindings.findChildViewById(rootView, id);
            if (imgSquare == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // rlFirebaseAds must exist for bind to succeed, but unlike MainBinding this class does
            // not expose it.
            id = R.id.rlFirebaseAds;
            RelativeLayout rlFirebaseAds = ViewBindings.findChildViewById(rootView, id);
            if (rlFirebaseAds == null) {
                break missingId;
            }

            id = R.id.txtFollowUs;
            TextView txtFollowUs = ViewBindings.findChildViewById(rootView, id);
            if (txtFollowUs == null) {
                break missingId;
            }

            id = R.id.txtRemoveAds;
            TextView txtRemoveAds = ViewBindings.findChildViewById(rootView, id);
            if (txtRemoveAds == null) {
                break missingId;
            }

            // The cast requires the tab layout's root to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new MainTabBinding((ConstraintLayout) rootView, btnFollowUs, btnGridContainer,
                    btnRenbeToText, btnPanorama, btnPanoramaText, btnRemoveAds, btnSettings,
                    btnShare, btnSquarePic, btnSquarePicText, btnStar, header, headerLogo, imgGrid,
                    imgInstagram, imgPano, imgRemoveAds, imgSquare, linearLayout3, logo,
                    rlFirebaseAds, txtFollowUs, txtRemoveAds);
        }
        // getResourceName converts the stored id into package:type/entry form, so the message
        // names the exact view missing from the tab layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
