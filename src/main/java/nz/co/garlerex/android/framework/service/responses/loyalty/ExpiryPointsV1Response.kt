/*
 * Holds the PointsExpiring and ExpiryDate fields as Gson reads them, both nullable, and passes
 * them unchanged to the ExpiryPoints domain model.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.ExpiryPoints

data class ExpiryPointsV1Response(@SerializedName("PointsExpiring") val pointsExpiring: Double?,
                                  @SerializedName("ExpiryDate") val expiryDate: String?) {
    fun toDomain(): ExpiryPoints = ExpiryPoints(pointsExpiring, expiryDate)
}
