package nz.co.garlerex.android.movie.abc.feature.payments

import com.google.inject.Inject
import io.reactivex.Maybe
import nz.co.garlerex.android.movie.mobileApi.MobileApi

class PaymentService @Inject constructor(private val mobileApi: MobileApi) {
    /** The cinema's Braintree client token, from the server. */
    fun requestBraintreeToken(cinemaId: String?): Maybe<String> =
        mobileApi.getBraintreeClientToken(cinemaId.orEmpty()).toMaybe()
}
