package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/** What refunding a booking gives back: its lines and their total. */
data class MobileRefund(@SerializedName("BookingID") val bookingId: String,
                        @SerializedName("Lines") val lines: List<MobileBookingLine>,
                        @SerializedName("Amount") val amount: Double)
