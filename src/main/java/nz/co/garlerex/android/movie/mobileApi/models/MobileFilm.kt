/*
 * Gson model of a film as the backend lists it; only its rating is typed as optional.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class MobileFilm(@SerializedName("ID") val id: String,
                      @SerializedName("Title") val title: String,
                      @SerializedName("Rating") val rating: String?,
                      @SerializedName("OpeningDate") val openingDate: String)
