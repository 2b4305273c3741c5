package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import com.google.inject.Inject
import io.reactivex.Completable
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.mobileApi.MobileApi

/** Checks a third-party card for a ticket type on the server and keeps a valid one for the order. */
class ThirdPartyCardValidator @Inject constructor(private val mobileApi: MobileApi, private val orderState: OrderState) {
    /** Completes once the card is kept; fails with the server's reason when it is not valid. */
    fun validate(ticketTypeCode: String, cardNumber: String, loyaltyRecognitionId: String?): Completable =
            mobileApi.validateThirdPartyCard(ticketTypeCode, cardNumber, loyaltyRecognitionId)
                    .doOnSuccess { validation ->
                        if (!validation.isValid) throw Exception(validation.reason)
                        val priceTotal = validation.price?.takeIf { it > 0 }?.let { "\$%.2f".format(it) }
                        orderState.thirdPartyTickets += ThirdPartyTicketModel(cardNumber, priceTotal)
                    }
                    .ignoreElement()
}
