package billing

/**
 * Stand-in for the app's billing helper: no billing service is reached and nothing is ever bought,
 * so the app stays unpaid.
 */
class PurchaseHelper {
    interface PurchaseHelperListener
}
