package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * The server's check of a third-party card for a ticket type: when valid, the price still to pay for the ticket
 * (0 when the card covers it), else the reason it is not.
 */
data class MobileThirdPartyCardValidation(@SerializedName("IsValid") val isValid: Boolean,
                                          @SerializedName("Reason") val reason: String?,
                                          @SerializedName("Price") val price: Double?)
