package nz.co.garlerex.android.movie.mobileApi

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession

/** The cinema backend, as the app reaches it. */
interface MobileApi {
    fun getCinemas(): Single<List<MobileCinema>>

    /** The session an invite tag asks friends to. */
    fun getInviteSession(tag: String): Single<MobileSession>
}
