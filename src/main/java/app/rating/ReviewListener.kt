/*
 * Called with the star rating the user gave in a review.
 */
package app.rating

interface ReviewListener {
    fun onReview(rating: Int)
}
