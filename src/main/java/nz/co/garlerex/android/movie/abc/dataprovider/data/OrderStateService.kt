package nz.co.garlerex.android.movie.abc.dataprovider.data

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession
import timber.log.Timber

/** Starts and drops the order that OrderState holds. */
class OrderStateService @Inject constructor(private val orderState: OrderState, private val api: MobileApi) {
    /** Starts a new order for the invited session; gives its input back once done. */
    fun setupOrderStateFromTag(tagInfo: String, session: MobileSession,
                               isSeatFirstOrdering: Boolean): Single<Triple<String, MobileSession, Boolean>> =
        Single.fromCallable {
            resetAndCancelOrder()
            orderState.cinemaId = session.cinemaId
            orderState.sessionId = session.id
            orderState.saveState()
            Triple(tagInfo, session, isSeatFirstOrdering)
        }

    /** Drops the order; the seats it holds are let go on the server. */
    fun resetAndCancelOrder() {
        val orderId = orderState.orderId
        val sessionId = orderState.sessionId
        if (orderId != null && sessionId != null) {
            api.orderSeats(orderId, sessionId, emptyList()).subscribe({}, Timber::e)
        }
        orderState.cinemaId = null
        orderState.sessionId = null
        orderState.orderId = null
        orderState.seats = emptyList()
        orderState.expiresAt = 0
        orderState.saveState()
    }
}
