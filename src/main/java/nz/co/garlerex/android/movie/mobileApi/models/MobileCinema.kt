/*
 * Gson models of a cinema and the operators it lists. Each scalar field is nullable, so a missing
 * key can come through as null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class MobileCinema(@SerializedName("ID") val id: String?,
                        @SerializedName("Name") val name: String?,
                        @SerializedName("Address1") val address1: String?,
                        @SerializedName("Latitude") val latitude: Double?,
                        @SerializedName("Longitude") val longitude: Double?,
                        @SerializedName("CinemaOperators") val cinemaOperators: List<MobileCinemaOperator>)

/**
 * One operator of a cinema, by its code and name, either of which may be null.
 */
data class MobileCinemaOperator(@SerializedName("Code") val code: String?,
                                @SerializedName("Name") val name: String?)
