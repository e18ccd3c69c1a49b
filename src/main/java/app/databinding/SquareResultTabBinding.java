/*
 * Binds the square result screen. bind checks the ad container, the save and share buttons, a
 * linearLayout2 container, the result image and the included toolbar in that order, then wraps
 * them with the ConstraintLayout root. ToolbarBinding.bind resolves the toolbar's inner views from
 * the toolbar root found here. inflate with only an inflater creates the layout detached, while
 * the three-argument form can add it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import renbeto.forinstagram.giantsquare.brivitra.R;
import androidx.viewbinding.ViewBindings;

public final class SquareResultTabBinding
{
	private final ConstraintLayout rootView;
	public final RelativeLayout adView;
	public final LinearLayout buttonSquareSave;
	public final LinearLayout buttonSquareShare;
	public final ImageView squareResultImageView;
	public final ToolbarBinding toolbar;

	/**
	 * Called only from bind, so each view argument is already known to be non-null.
	 */
	private SquareResultTabBinding(ConstraintLayout rootView, RelativeLayout adView, LinearLayout buttonSquareSave,
			LinearLayout buttonSquareShare, LinearLayout linearLayout2, ImageView squareResultImageView,
			ToolbarBinding toolbar)
	{
		this.rootView = rootView;
		this.adView = adView;
		this.buttonSquareSave = buttonSquareSave;
		this.buttonSquareShare = buttonSquareShare;
		this.squareResultImageView = squareResultImageView;
		this.toolbar = toolbar;
	}

	public static SquareResultTabBinding bind(View view)
	{
		// id of the view being looked up, reported if it is missing
		int id = R.id.adView;
		RelativeLayout adView = ViewBindings.findChildViewById(view, R.id.adView);
		if (adView != null)
		{
			id = R.id.button_square_save;
			LinearLayout buttonSquareSave = ViewBindings.findChildViewById(view,
					R.id.button_square_save);
			if (buttonSquareSave != null)
			{
				id = R.id.button_square_share;
				LinearLayout buttonSquareShare = ViewBindings.findChildViewById(view,
						R.id.button_square_share);
				if (buttonSquareShare != null)
				{
					// linearLayout2 must be present for bind to succeed. A layout lacking it fails
					// at this step even when all the other views exist.
					id = R.id.linearLayout2;
					LinearLayout linearLayout2 = ViewBindings.findChildViewById(view,
							R.id.linearLayout2);
					if (linearLayout2 != null)
					{
						id = R.id.square_result_image_view;
						ImageView squareResultImageView = ViewBindings.findChildViewById(view,
								R.id.square_result_image_view);
						if (squareResultImageView != null)
						{
							id = R.id.toolbar;
							// For example, with every earlier view found but no toolbar, id is
							// R.id.toolbar and the throw below names it. When the toolbar is
							// found, ToolbarBinding.bind runs before the binding is constructed.
							View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
							if (toolbarView != null)
							{
								ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
								return new SquareResultTabBinding((ConstraintLayout) view, adView, buttonSquareSave,
										buttonSquareShare, linearLayout2, squareResultImageView, toolbar);
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static SquareResultTabBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static SquareResultTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Because attachToRoot is false, the inflater returns the inflated root rather than
		// parent, so bind receives the ConstraintLayout. addView attaches it only when requested,
		// and then parent must be non-null.
		View view = inflater.inflate(R.layout.act_square_result_tab, parent, false);
		if (attachToParent)
		{
			parent.addView(view);
		}
		return bind(view);
	}

	public ConstraintLayout getRoot()
	{
		return rootView;
	}
}
