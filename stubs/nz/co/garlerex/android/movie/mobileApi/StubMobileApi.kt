package nz.co.garlerex.android.movie.mobileApi

import com.google.gson.Gson
import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.MobileFilm
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession

/**
 * Stand-in for the cinema backend, which this project cannot reach: an in-process server that keeps its data
 * (loaded once from stub-server-data.json beside this file) and computes every answer from its inputs and state.
 */
class StubMobileApi : MobileApi {
    private class Data(val cinemas: List<MobileCinema>,
                       val films: List<MobileFilm>,
                       val sessions: MutableList<MobileSession>,
                       val bookings: MutableList<MobileBooking>,
                       val invites: Map<String, String>)

    private val data: Data = javaClass.getResourceAsStream("stub-server-data.json")!!.reader().use {
        Gson().fromJson(it, Data::class.java)
    }

    override fun getCinemas(): Single<List<MobileCinema>> = Single.fromCallable { data.cinemas }

    /** An invite tag names a booking (invites: tag to booking id); friends are asked to that booking's session. */
    override fun getInviteSession(tag: String): Single<MobileSession> = Single.fromCallable {
        val bookingId = data.invites[tag] ?: throw IllegalArgumentException("Unknown invitation $tag")
        val booking = data.bookings.first { it.id == bookingId }
        data.sessions.first { it.id == booking.sessionId }
    }
}
