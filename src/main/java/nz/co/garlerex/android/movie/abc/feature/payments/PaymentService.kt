package nz.co.garlerex.android.movie.abc.feature.payments

import com.google.inject.Inject
import io.reactivex.Maybe
import nz.co.garlerex.android.movie.mobileApi.MobileApi

class PaymentService @Inject constructor(private val mobileApi: MobileApi) {
    /** The cinema's Braintree client token, from the server; none while no cinema is picked. */
    fun requestBraintreeToken(cinemaId: String?): Maybe<String> =
        cinemaId?.let { mobileApi.getBraintreeClientToken(it).toMaybe() } ?: Maybe.empty()
}
