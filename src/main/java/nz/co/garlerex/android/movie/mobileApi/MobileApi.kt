package nz.co.garlerex.android.movie.mobileApi

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema

/** The cinema backend, as the app reaches it. */
interface MobileApi {
    fun getCinemas(): Single<List<MobileCinema>>
    fun getBraintreeClientToken(cinemaId: String): Single<String>
}
