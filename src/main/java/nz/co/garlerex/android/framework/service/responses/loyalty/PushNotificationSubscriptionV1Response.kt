/*
 * Holds a device token and its subscribed flag as Gson reads them and passes both to the
 * PushNotificationSubscription domain model. When IsSubscribed is absent from the JSON, the flag
 * comes out false.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.PushNotificationSubscription

data class PushNotificationSubscriptionV1Response(@SerializedName("DeviceToken") val deviceToken: String?,
                                                  @SerializedName("IsSubscribed") val isSubscribed: Boolean = false) {
    fun toDomain(): PushNotificationSubscription = PushNotificationSubscription(deviceToken, isSubscribed)
}
