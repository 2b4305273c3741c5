/*
 * An operator's code and name, which convert copies field by field from MobileCinemaOperator.
 */
package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.mobileApi.models.MobileCinemaOperator

data class CinemaOperator(var code: String? = null, var name: String? = null) {
    companion object {
        fun convert(operator: MobileCinemaOperator): CinemaOperator = CinemaOperator(operator.code, operator.name)
    }
}
