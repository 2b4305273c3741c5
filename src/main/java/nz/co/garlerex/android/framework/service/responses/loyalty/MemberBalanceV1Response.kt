/*
 * Holds a balance's Name and PointsRemaining as Gson reads them and passes both, still nullable,
 * to the MemberBalance domain model.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.MemberBalance

data class MemberBalanceV1Response(@SerializedName("Name") val name: String?,
                                   @SerializedName("PointsRemaining") val pointsRemaining: Double?) {
    fun toDomain(): MemberBalance = MemberBalance(name, pointsRemaining)
}
