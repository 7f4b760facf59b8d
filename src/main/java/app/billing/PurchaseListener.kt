package app.billing

/**
 * Result of a purchase started from the VIP screen, handed to BillingManager.pendingCallback.
 */
interface PurchaseListener {
    fun onSuccess()

    fun onError(errorMessage: String?)
}
