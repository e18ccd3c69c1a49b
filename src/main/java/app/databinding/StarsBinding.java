/*
 * Binds a RelativeLayout holding a rating bar, a text view, a logo and negative, never and
 * positive buttons. bind finds these six children in a fixed order and builds the binding only if
 * all exist. inflate creates R.layout.stars and hands the result to bind. Any missing child throws
 * a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renbeto.forinstagram.giantsquare.brivitra.R;
import androidx.viewbinding.ViewBindings;

public final class StarsBinding
{
	private final RelativeLayout rootView;
	public final Button btnNegative;
	public final Button btnNever;
	public final Button btnPositive;
	public final RatingBar ratingBar;
	public final TextView textContent;

	private StarsBinding(RelativeLayout rootView, Button btnNegative, Button btnNever, Button btnPositive,
			ImageView logo, RatingBar ratingBar, TextView textContent)
	{
		this.rootView = rootView;
		this.btnNegative = btnNegative;
		this.btnNever = btnNever;
		this.btnPositive = btnPositive;
		this.ratingBar = ratingBar;
		this.textContent = textContent;
	}

	public static StarsBinding bind(View view)
	{
		// id of the view being looked up, reported if it is missing
		int id = R.id.btnNagative;
		// The field btnNegative is looked up under R.id.btnNagative. id is set to that same
		// constant, so a missing button is reported by its actual resource name.
		Button btnNegative = ViewBindings.findChildViewById(view, R.id.btnNagative);
		if (btnNegative != null)
		{
			id = R.id.btnNever;
			Button btnNever = ViewBindings.findChildViewById(view, R.id.btnNever);
			if (btnNever != null)
			{
				id = R.id.btnPositive;
				Button btnPositive = ViewBindings.findChildViewById(view, R.id.btnPositive);
				if (btnPositive != null)
				{
					id = R.id.logo;
					// The logo must exist for bind to succeed; without it, control falls through
					// with id set to R.id.logo.
					ImageView logo = ViewBindings.findChildViewById(view, R.id.logo);
					if (logo != null)
					{
						id = R.id.ratingBar;
						RatingBar ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBar);
						if (ratingBar != null)
						{
							id = R.id.text_content;
							TextView textContent = ViewBindings.findChildViewById(view, R.id.text_content);
							if (textContent != null)
							{
								return new StarsBinding((RelativeLayout) view, btnNegative, btnNever, btnPositive,
										logo, ratingBar, textContent);
							}
						}
					}
				}
			}
		}
		// For example, if the five earlier views exist but text_content does not, the return above
		// is skipped, and id, now R.id.text_content, is named in this exception.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static StarsBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static StarsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// With attachToRoot false, the inflater returns the RelativeLayout root itself for bind.
		// addView attaches it only on request, which needs a non-null parent.
		View view = inflater.inflate(R.layout.stars, parent, false);
		if (attachToParent)
		{
			parent.addView(view);
		}
		return bind(view);
	}

	public RelativeLayout getRoot()
	{
		return rootView;
	}
}
