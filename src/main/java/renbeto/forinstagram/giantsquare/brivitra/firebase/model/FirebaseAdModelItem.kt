/*
 * Immutable record for one ad: action-selector and badge strings, ad type, banner, icon, titles,
 * url, package, a descriptions list and an is_live flag.
 */
package renbeto.forinstagram.giantsquare.brivitra.firebase.model

import androidx.annotation.Keep

@Keep
data class FirebaseAdModelItem(
    val action_selector: String,
    val action_selector_bg_color: String,
    val action_selector_text: String,
    val action_selector_text_color: String,
    val ad_badge_bg_color: String,
    val ad_badge_position: String,
    val ad_badge_text: String,
    val ad_badge_text_color: String,
    val ad_type: String,
    val banner: String,
    val descriptions: List<Description>,
    val icon: String,
    val is_live: Boolean,
    val `package`: String,
    val sub_title: String,
    val title: String,
    val url: String
)
