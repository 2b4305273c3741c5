/*
 * Maps the server's loyalty subscriptions reply, which Gson reads, into the domain
 * LoyaltyMemberSubscriptions.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscriptions

data class LoyaltyMemberSubscriptionsV1Response(
    @SerializedName("SharedSubscriptions") val sharedSubscriptions: List<SharedSubscriptionV1Response>?) {
    /**
     * A missing SharedSubscriptions list stays null rather than becoming empty.
     */
    fun toDomain(): LoyaltyMemberSubscriptions = LoyaltyMemberSubscriptions(sharedSubscriptions?.map { it.toDomain() })
}
