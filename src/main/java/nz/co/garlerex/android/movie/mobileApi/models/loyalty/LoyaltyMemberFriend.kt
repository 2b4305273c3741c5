/*
 * Gson model of a loyalty member's friend, read from the FriendId, FirstName and LastName keys,
 * each of which may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyMemberFriend(@SerializedName("FriendId") val friendId: String?,
                               @SerializedName("FirstName") val firstName: String?,
                               @SerializedName("LastName") val lastName: String?)
