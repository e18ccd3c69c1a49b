/*
 * Binds the square editing screen. bind looks up eleven children in a fixed order: the ad
 * container, bottom navigation, progress bar, a relative container, the sqLinear square layout,
 * the background and foreground image views, the aspect ratio container, the tool items frame, the
 * included toolbar and the tools pager. It constructs the binding only when all eleven are
 * present. The root must be a ConstraintLayout, and the first missing child ends binding with a
 * NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import renbeto.forinstagram.giantsquare.brivitra.R;
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.AspectRatioLayout;
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.CustomViewPager;
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.SquareLayout;
import androidx.viewbinding.ViewBindings;

public final class SquareTabBinding
{
	private final ConstraintLayout rootView;
	public final RelativeLayout adView;
	public final BottomNavigationView bottomNavigationView;
	public final ProgressBar progressBar;
	public final RelativeLayout relativeLayout2;
	public final ImageView squareImageViewBackground;
	public final AspectRatioLayout squareImageViewContainer;
	public final ImageView squareImageViewForeground;
	public final FrameLayout toolItemsContainer;
	public final ToolbarBinding toolbar;
	public final CustomViewPager toolsViewPager;

	/**
	 * Only bind calls this constructor, with every argument already checked non-null.
	 */
	private SquareTabBinding(ConstraintLayout rootView, RelativeLayout adView,
			BottomNavigationView bottomNavigationView, ProgressBar progressBar, RelativeLayout relativeLayout2,
			SquareLayout sqLinear, ImageView squareImageViewBackground, AspectRatioLayout squareImageViewContainer,
			ImageView squareImageViewForeground, FrameLayout toolItemsContainer, ToolbarBinding toolbar,
			CustomViewPager toolsViewPager)
	{
		this.rootView = rootView;
		this.adView = adView;
		this.bottomNavigationView = bottomNavigationView;
		this.progressBar = progressBar;
		this.relativeLayout2 = relativeLayout2;
		this.squareImageViewBackground = squareImageViewBackground;
		this.squareImageViewContainer = squareImageViewContainer;
		this.squareImageViewForeground = squareImageViewForeground;
		this.toolItemsContainer = toolItemsContainer;
		this.toolbar = toolbar;
		this.toolsViewPager = toolsViewPager;
	}

	public static SquareTabBinding bind(View view)
	{
		// id of the view being looked up, reported if it is missing
		int id = R.id.adView;
		// Lookups are nested, so each runs only after the previous one succeeded. Only the first
		// gap is ever named, so the order below is also the order in which missing views get
		// reported.
		RelativeLayout adView = ViewBindings.findChildViewById(view, R.id.adView);
		if (adView != null)
		{
			id = R.id.bottomNavigationView;
			BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(view,
					R.id.bottomNavigationView);
			if (bottomNavigationView != null)
			{
				id = R.id.progressBar;
				ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
				if (progressBar != null)
				{
					id = R.id.relativeLayout2;
					RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view,
							R.id.relativeLayout2);
					if (relativeLayout2 != null)
					{
						id = R.id.sqLinear;
						// The lookup result is cast to SquareLayout on assignment. A view of
						// another class under this id therefore fails with ClassCastException
						// instead of reaching the null check.
						SquareLayout sqLinear = ViewBindings.findChildViewById(view, R.id.sqLinear);
						if (sqLinear != null)
						{
							id = R.id.squareImageViewBackground;
							ImageView squareImageViewBackground = ViewBindings.findChildViewById(view,
									R.id.squareImageViewBackground);
							if (squareImageViewBackground != null)
							{
								id = R.id.squareImageViewContainer;
								AspectRatioLayout squareImageViewContainer =
										ViewBindings.findChildViewById(view,
												R.id.squareImageViewContainer);
								if (squareImageViewContainer != null)
								{
									id = R.id.squareImageViewForeground;
									ImageView squareImageViewForeground = ViewBindings.findChildViewById(
											view, R.id.squareImageViewForeground);
									if (squareImageViewForeground != null)
									{
										id = R.id.toolItemsContainer;
										FrameLayout toolItemsContainer = ViewBindings.findChildViewById(
												view, R.id.toolItemsContainer);
										if (toolItemsContainer != null)
										{
											id = R.id.toolbar;
											View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
											if (toolbarView != null)
											{
												// The toolbar is bound as a nested ToolbarBinding
												// before toolsViewPager is searched. Its inner views
												// are therefore handled by ToolbarBinding.bind
												// before the pager is looked up at all.
												ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
												// id must be reset after the toolbar step; otherwise
												// a missing toolsViewPager would be reported as
												// R.id.toolbar.
												id = R.id.toolsViewPager;
												CustomViewPager toolsViewPager =
														ViewBindings.findChildViewById(view,
																R.id.toolsViewPager);
												if (toolsViewPager != null)
												{
													// The cast raises ClassCastException if the passed
													// root is not a ConstraintLayout, so bind accepts
													// only roots of that type.
													return new SquareTabBinding((ConstraintLayout) view, adView,
															bottomNavigationView, progressBar, relativeLayout2,
															sqLinear, squareImageViewBackground,
															squareImageViewContainer, squareImageViewForeground,
															toolItemsContainer, toolbar, toolsViewPager);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// For example, with adView through squareImageViewForeground present but
		// toolItemsContainer missing, id is R.id.toolItemsContainer. getResourceName turns it into
		// the name appended to the message.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static SquareTabBinding inflate(LayoutInflater inflater)
	{
		// No parent is given, so the view gets no parent layout params and is never attached here.
		return inflate(inflater, null, false);
	}

	public static SquareTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		View view = inflater.inflate(R.layout.act_square_tab, parent, false);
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
