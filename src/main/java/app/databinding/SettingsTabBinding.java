/*
 * Connects the settings screen layout to typed fields. inflate creates the act_settings_tab view
 * and passes it to bind, which checks every expected child in a fixed order. The binding is built
 * only after all children are found. The JPG and PNG radio buttons with their group, the many
 * action buttons and the included toolbar become public final fields. The root must be a
 * ConstraintLayout, and a single missing child aborts binding with a NullPointerException carrying
 * that child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import renbeto.forinstagram.giantsquare.brivitra.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsTabBinding
{
	/**
	 * The root is kept private and handed out only through getRoot, typed as the ConstraintLayout
	 * that the cast in bind guarantees.
	 */
	private final ConstraintLayout rootView;
	public final RadioButton btnJpg;
	public final RadioButton btnPng;
	public final Button checkForUpdate;
	public final Button contactUsBtn;
	public final Button followFacebook;
	public final Button followInstagram;
	public final Button followTwitter;
	public final Button goToGridInstructions;
	public final Button goToBriviTraInstructions;
	public final Button goToPanoInstructions;
	public final Button likeFacebook;
	public final Button moreAppsBtn;
	public final RadioGroup radioGroup;
	public final Button rateUsBtn;
	public final Button restorePurchaseBtn;
	public final Button subscribeYoutube;
	public final ToolbarBinding toolbar;
	public final Button videoTutorialBtn;

	/**
	 * Only bind calls this constructor, and only after every lookup has returned a non-null view,
	 * so none of the stored views is null.
	 */
	private SettingsTabBinding(ConstraintLayout rootView, RadioButton btnJpg, RadioButton btnPng,
			Button checkForUpdate, Button contactUsBtn, Button followFacebook, Button followInstagram,
			Button followTwitter, Button goToGridInstructions, Button goToBriviTraInstructions,
			Button goToPanoInstructions, Button likeFacebook, Button moreAppsBtn, SwitchCompat notificationSwitch,
			RadioGroup radioGroup, Button rateUsBtn, Button restorePurchaseBtn, Button subscribeYoutube,
			ToolbarBinding toolbar, TextView versionCode, Button videoTutorialBtn)
	{
		this.rootView = rootView;
		this.btnJpg = btnJpg;
		this.btnPng = btnPng;
		this.checkForUpdate = checkForUpdate;
		this.contactUsBtn = contactUsBtn;
		this.followFacebook = followFacebook;
		this.followInstagram = followInstagram;
		this.followTwitter = followTwitter;
		this.goToGridInstructions = goToGridInstructions;
		this.goToBriviTraInstructions = goToBriviTraInstructions;
		this.goToPanoInstructions = goToPanoInstructions;
		this.likeFacebook = likeFacebook;
		this.moreAppsBtn = moreAppsBtn;
		this.radioGroup = radioGroup;
		this.rateUsBtn = rateUsBtn;
		this.restorePurchaseBtn = restorePurchaseBtn;
		this.subscribeYoutube = subscribeYoutube;
		this.toolbar = toolbar;
		this.videoTutorialBtn = videoTutorialBtn;
	}

	public static SettingsTabBinding bind(View view)
	{
		// id of the view being looked up, reported if it is missing
		int id = R.id.btnJpg;
		// The lookups form a chain of nested checks, so a later child is searched only once every
		// earlier one exists. The first failure skips the rest and falls through to the throw at
		// the end.
		RadioButton btnJpg = ViewBindings.findChildViewById(view, R.id.btnJpg);
		if (btnJpg != null)
		{
			id = R.id.btnPng;
			RadioButton btnPng = ViewBindings.findChildViewById(view, R.id.btnPng);
			if (btnPng != null)
			{
				id = R.id.checkForUpdate;
				Button checkForUpdate = ViewBindings.findChildViewById(view, R.id.checkForUpdate);
				if (checkForUpdate != null)
				{
					// Field names and resource ids follow different styles here. Before each
					// lookup, id must be set to the same R.id constant the lookup uses, or the
					// error message would name the wrong view.
					id = R.id.contact_us_btn;
					Button contactUsBtn = ViewBindings.findChildViewById(view, R.id.contact_us_btn);
					if (contactUsBtn != null)
					{
						id = R.id.follow_facebook;
						Button followFacebook = ViewBindings.findChildViewById(view, R.id.follow_facebook);
						if (followFacebook != null)
						{
							id = R.id.follow_instagram;
							Button followInstagram = ViewBindings.findChildViewById(view,
									R.id.follow_instagram);
							if (followInstagram != null)
							{
								id = R.id.follow_twitter;
								Button followTwitter = ViewBindings.findChildViewById(view,
										R.id.follow_twitter);
								if (followTwitter != null)
								{
									id = R.id.go_to_grid_instructions;
									Button goToGridInstructions = ViewBindings.findChildViewById(view,
											R.id.go_to_grid_instructions);
									if (goToGridInstructions != null)
									{
										id = R.id.go_to_grid_post_instructions;
										Button goToBriviTraInstructions = ViewBindings.findChildViewById(
												view, R.id.go_to_grid_post_instructions);
										if (goToBriviTraInstructions != null)
										{
											id = R.id.go_to_pano_instructions;
											Button goToPanoInstructions = ViewBindings.findChildViewById(
													view, R.id.go_to_pano_instructions);
											if (goToPanoInstructions != null)
											{
												id = R.id.like_facebook;
												Button likeFacebook = ViewBindings.findChildViewById(view,
														R.id.like_facebook);
												if (likeFacebook != null)
												{
													id = R.id.more_apps_btn;
													Button moreAppsBtn = ViewBindings.findChildViewById(view,
															R.id.more_apps_btn);
													if (moreAppsBtn != null)
													{
														id = R.id.notification_switch;
														// The generic lookup result is cast to SwitchCompat
														// on assignment. A view of another class under this
														// id therefore raises ClassCastException here
														// instead of reaching the null check.
														SwitchCompat notificationSwitch =
																ViewBindings.findChildViewById(view,
																		R.id.notification_switch);
														if (notificationSwitch != null)
														{
															id = R.id.radioGroup;
															RadioGroup radioGroup =
																	ViewBindings.findChildViewById(view,
																			R.id.radioGroup);
															if (radioGroup != null)
															{
																id = R.id.rate_us_btn;
																Button rateUsBtn =
																		ViewBindings.findChildViewById(view,
																				R.id.rate_us_btn);
																if (rateUsBtn != null)
																{
																	id = R.id.restore_purchase_btn;
																	Button restorePurchaseBtn =
																			ViewBindings.findChildViewById(
																					view, R.id.restore_purchase_btn);
																	if (restorePurchaseBtn != null)
																	{
																		id = R.id.subscribe_youtube;
																		Button subscribeYoutube =
																				ViewBindings.findChildViewById(
																						view, R.id.subscribe_youtube);
																		if (subscribeYoutube != null)
																		{
																			id = R.id.toolbar;
																			View toolbarView =
																					ViewBindings.findChildViewById(view,
																							R.id.toolbar);
																			if (toolbarView != null)
																			{
																				// The toolbar id names an included layout. Its root
																				// view is found first, and ToolbarBinding.bind then
																				// resolves that layout's own children, so anything
																				// missing inside the toolbar is dealt with there
																				// rather than by the checks in this method.
																				ToolbarBinding toolbar =
																						ToolbarBinding.bind(toolbarView);
																				// id moves on only after the toolbar has been bound,
																				// so a missing versionCode is reported under
																				// R.id.versionCode, not under R.id.toolbar.
																				id = R.id.versionCode;
																				TextView versionCode =
																						ViewBindings
																								.findChildViewById(view,
																										R.id.versionCode);
																				if (versionCode != null)
																				{
																					id = R.id.video_tutorial_btn;
																					Button videoTutorialBtn =
																							ViewBindings
																									.findChildViewById(
																											view,
																											R.id.video_tutorial_btn);
																					if (videoTutorialBtn != null)
																					{
																						// Reached only when all twenty child lookups
																						// succeeded. The cast raises ClassCastException if
																						// the bound root is not a ConstraintLayout.
																						return new SettingsTabBinding(
																								(ConstraintLayout) view,
																								btnJpg, btnPng,
																								checkForUpdate,
																								contactUsBtn,
																								followFacebook,
																								followInstagram,
																								followTwitter,
																								goToGridInstructions,
																								goToBriviTraInstructions,
																								goToPanoInstructions,
																								likeFacebook,
																								moreAppsBtn,
																								notificationSwitch,
																								radioGroup, rateUsBtn,
																								restorePurchaseBtn,
																								subscribeYoutube,
																								toolbar, versionCode,
																								videoTutorialBtn);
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
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// For example, if btnJpg through followInstagram are all found but follow_twitter is
		// missing, id was last set to R.id.follow_twitter. getResourceName then turns that
		// constant into the name appended to the message.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static SettingsTabBinding inflate(LayoutInflater inflater)
	{
		// This is the form with no parent. attachToParent stays false, so parent.addView is never
		// reached with the null parent, and the view gets no parent layout params.
		return inflate(inflater, null, false);
	}

	public static SettingsTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// With attachToRoot false, the inflater returns the inflated ConstraintLayout itself
		// rather than parent, which is the view bind expects. Attaching is done afterwards by
		// addView.
		View view = inflater.inflate(R.layout.act_settings_tab, parent, false);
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
