/*
 * Holds one shared loyalty subscription as Gson reads it from the JSON keys FriendId,
 * SubscriptionId, ClubId and CardNumber, any of which may be null, and copies it into the domain
 * SharedSubscription.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.SharedSubscription

data class SharedSubscriptionV1Response(
    @SerializedName("FriendId")
    val friendId: String?,
    @SerializedName("SubscriptionId")
    val subscriptionId: Int?,
    @SerializedName("ClubId")
    val clubId: Int?,
    @SerializedName("CardNumber")
    val cardNumber: String?
) {
    fun toDomain(): SharedSubscription {
        return SharedSubscription(friendId, subscriptionId, clubId, cardNumber)
    }
}
