/*
 * Called with the rating of a review counted as negative.
 */
package app.rating

interface NegativeReviewListener {
    fun onNegativeReview(rating: Int)
}
