package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/** A showing of a film; each row of seatRows is one row of seats, 'o' free, 'x' taken, ' ' no seat. */
data class MobileSession(@SerializedName("ID") val id: String,
                         @SerializedName("CinemaID") val cinemaId: String,
                         @SerializedName("FilmID") val filmId: String,
                         @SerializedName("Showtime") val showtime: String,
                         @SerializedName("SeatRows") val seatRows: List<String>)
