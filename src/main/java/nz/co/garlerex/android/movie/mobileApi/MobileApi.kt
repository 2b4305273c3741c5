package nz.co.garlerex.android.movie.mobileApi

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.MobileConcession
import nz.co.garlerex.android.movie.mobileApi.models.MobileFilm
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession

/** The cinema backend, as the app reaches it. */
interface MobileApi {
    fun getCinemas(): Single<List<MobileCinema>>
    fun getBraintreeClientToken(cinemaId: String): Single<String>
    fun getFilms(): Single<List<MobileFilm>>
    fun getSessions(): Single<List<MobileSession>>
    fun getConcessions(): Single<List<MobileConcession>>
}
