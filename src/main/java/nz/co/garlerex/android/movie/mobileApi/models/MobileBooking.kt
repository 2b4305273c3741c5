package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/** A booking made; seats are named by row letter and number, e.g. "B4". */
data class MobileBooking(@SerializedName("ID") val id: String,
                         @SerializedName("CinemaID") val cinemaId: String,
                         @SerializedName("SessionID") val sessionId: String,
                         @SerializedName("Seats") val seats: List<String>,
                         @SerializedName("Lines") val lines: List<MobileBookingLine>)

data class MobileBookingLine(@SerializedName("Description") val description: String,
                             @SerializedName("Price") val price: Double)
