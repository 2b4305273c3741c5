package nz.co.garlerex.android.movie.abc.dataprovider.data

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession

/** Starts and drops the order that OrderState holds. */
class OrderStateService @Inject constructor(private val orderState: OrderState) {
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

    fun resetAndCancelOrder() {
        orderState.cinemaId = null
        orderState.sessionId = null
        orderState.orderId = null
        orderState.seats = emptyList()
        orderState.saveState()
    }
}
