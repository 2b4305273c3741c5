/*
 * A subscription shared with a friend; every field may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class SharedSubscription(val friendId: String?, val subscriptionId: Int?, val clubId: Int?, val cardNumber: String?)
