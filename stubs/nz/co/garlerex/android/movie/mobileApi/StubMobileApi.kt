// Stand-in for the cinema backend, which this project cannot reach: an in-process server that keeps its data
// (loaded once from stub-server-data.json beside this file) and computes every answer from its inputs and state.
package nz.co.garlerex.android.movie.mobileApi

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import java.util.UUID
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.MobileConcession
import nz.co.garlerex.android.movie.mobileApi.models.MobileFilm
import nz.co.garlerex.android.movie.mobileApi.models.MobileRefund
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession
import nz.co.garlerex.android.movie.mobileApi.models.MobileThirdPartyCardValidation

class StubMobileApi : MobileApi {
    private class Data(val cinemas: List<MobileCinema>,
                       val films: List<MobileFilm>,
                       val sessions: MutableList<MobileSession>,
                       val bookings: MutableList<MobileBooking>,
                       val invites: Map<String, String>,
                       val thirdPartyCards: List<ThirdPartyCardRange>,
                       val concessions: List<MobileConcession>)

    /** The cards a third party issues for a ticket type: numbers of that length starting with prefix. */
    private class ThirdPartyCardRange(@SerializedName("TicketTypeCode") val ticketTypeCode: String,
                                      @SerializedName("Prefix") val prefix: String,
                                      @SerializedName("Length") val length: Int,
                                      @SerializedName("Price") val price: Double)

    private val data: Data = javaClass.getResourceAsStream("stub-server-data.json")!!.reader().use {
        Gson().fromJson(it, Data::class.java)
    }

    /** The seats each order holds, by order id. */
    private val orders = mutableMapOf<String, List<String>>()

    private var clientTokensIssued = 0

    override fun getCinemas(): Single<List<MobileCinema>> = Single.fromCallable { data.cinemas }

    override fun getSeatLayout(sessionId: String): Single<List<String>> = Single.fromCallable { session(sessionId).seatRows }

    override fun orderSeats(orderId: String?, sessionId: String, seats: List<String>): Single<String> = Single.fromCallable {
        val id = orderId ?: UUID.randomUUID().toString()
        moveSeats(sessionId, orders[id].orEmpty(), seats)
        orders[id] = seats
        id
    }

    override fun swapSeats(cinemaId: String, bookingId: String, seats: List<String>): Single<MobileBooking> = Single.fromCallable {
        val index = data.bookings.indexOfFirst { it.id == bookingId && it.cinemaId == cinemaId }
        val booking = data.bookings.getOrNull(index) ?: throw IllegalArgumentException("Unknown booking $bookingId")
        moveSeats(booking.sessionId, booking.seats, seats)
        booking.copy(seats = seats).also { data.bookings[index] = it }
    }

    private fun session(id: String) = data.sessions.find { it.id == id } ?: throw IllegalArgumentException("Unknown session $id")

    /** Frees the seats [free], then takes the seats [take]; fails, changing nothing, when one of [take] is unknown or taken. */
    private fun moveSeats(sessionId: String, free: List<String>, take: List<String>) {
        val session = session(sessionId)
        val rows = session.seatRows.map { it.toCharArray() }
        fun set(seat: String, from: Char, to: Char) {
            val row = rows.getOrNull(seat[0] - 'A')
            val column = seat.drop(1).toIntOrNull()?.minus(1) ?: -1
            if (row?.getOrNull(column) != from) throw IllegalStateException("Seat $seat is not available")
            row[column] = to
        }
        free.forEach { set(it, 'x', 'o') }
        take.forEach { set(it, 'o', 'x') }
        data.sessions[data.sessions.indexOf(session)] = session.copy(seatRows = rows.map { String(it) })
    }

    override fun getRefund(bookingId: String): Single<MobileRefund> = Single.fromCallable { refundOf(bookingId) }

    override fun refundBooking(bookingId: String): Single<MobileRefund> = Single.fromCallable {
        refundOf(bookingId).also { data.bookings.removeAll { booking -> booking.id == bookingId } }
    }

    /** A booking gives back the sum of its lines. */
    private fun refundOf(bookingId: String): MobileRefund {
        val booking = data.bookings.firstOrNull { it.id == bookingId } ?: throw IllegalArgumentException("Unknown booking $bookingId")
        return MobileRefund(booking.id, booking.lines, booking.lines.sumOf { it.price })
    }

    /** An invite tag names a booking (invites: tag to booking id); friends are asked to that booking's session. */
    override fun getInviteSession(tag: String): Single<MobileSession> = Single.fromCallable {
        val bookingId = data.invites[tag] ?: throw IllegalArgumentException("Unknown invitation $tag")
        val booking = data.bookings.first { it.id == bookingId }
        data.sessions.first { it.id == booking.sessionId }
    }

    override fun validateThirdPartyCard(ticketTypeCode: String, cardNumber: String, loyaltyRecognitionId: String?) =
            Single.fromCallable {
                val range = data.thirdPartyCards.firstOrNull { it.ticketTypeCode == ticketTypeCode }
                val reason = when {
                    range == null -> "Cards are not accepted for this ticket type"
                    cardNumber.length != range.length || !cardNumber.startsWith(range.prefix) ||
                            cardNumber.any { it !in '0'..'9' } -> "This card is not accepted for this ticket type"
                    !passesLuhnCheck(cardNumber) -> "The card number is not valid"
                    else -> null
                }
                MobileThirdPartyCardValidation(reason == null, reason, range?.price?.takeIf { reason == null })
            }

    /** The Luhn check digit test: from the right, every second digit doubled (less 9 past 9), the sum ends in 0. */
    private fun passesLuhnCheck(number: String) = number.reversed().withIndex().sumOf { (i, c) ->
        val d = (c - '0') * (i % 2 + 1)
        if (d > 9) d - 9 else d
    } % 10 == 0

    override fun getFilms(): Single<List<MobileFilm>> = Single.fromCallable { data.films }

    override fun getSessions(): Single<List<MobileSession>> = Single.fromCallable { data.sessions.toList() }

    override fun getConcessions(): Single<List<MobileConcession>> = Single.fromCallable { data.concessions }

    /** A Braintree client token for the cinema's merchant account: its id and a serial, in base64 like real ones. */
    override fun getBraintreeClientToken(cinemaId: String): Single<String> = Single.fromCallable {
        val cinema = data.cinemas.first { it.id == cinemaId }
        Base64.encodeToString("""{"merchantId":"${cinema.id}","serial":${++clientTokensIssued}}""".toByteArray(), Base64.NO_WRAP)
    }
}
