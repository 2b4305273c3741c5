package nz.co.garlerex.android.movie.mobileApi

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.MobileConcession
import nz.co.garlerex.android.movie.mobileApi.models.MobileFilm
import nz.co.garlerex.android.movie.mobileApi.models.MobileRefund
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession
import nz.co.garlerex.android.movie.mobileApi.models.MobileThirdPartyCardValidation

/** The cinema backend, as the app reaches it. */
interface MobileApi {
    fun getCinemas(): Single<List<MobileCinema>>

    /** The session's seat rows, as MobileSession.seatRows. */
    fun getSeatLayout(sessionId: String): Single<List<String>>

    /** Gives the order (a new one when orderId is null) these seats instead of its earlier ones; answers its id. */
    fun orderSeats(orderId: String?, sessionId: String, seats: List<String>): Single<String>

    /** Moves the booking to these seats; answers the changed booking. */
    fun swapSeats(cinemaId: String, bookingId: String, seats: List<String>): Single<MobileBooking>

    /** What refunding the booking would give back; fails for an unknown booking. */
    fun getRefund(bookingId: String): Single<MobileRefund>
    /** Refunds the booking, which is then gone; fails for an unknown booking. */
    fun refundBooking(bookingId: String): Single<MobileRefund>

    /** The session an invite tag asks friends to. */
    fun getInviteSession(tag: String): Single<MobileSession>

    /** Checks that a third-party card may pay for a ticket of that type. */
    fun validateThirdPartyCard(ticketTypeCode: String, cardNumber: String, loyaltyRecognitionId: String?): Single<MobileThirdPartyCardValidation>
    fun getBraintreeClientToken(cinemaId: String): Single<String>
    fun getFilms(): Single<List<MobileFilm>>
    fun getSessions(): Single<List<MobileSession>>
    fun getConcessions(): Single<List<MobileConcession>>
}
