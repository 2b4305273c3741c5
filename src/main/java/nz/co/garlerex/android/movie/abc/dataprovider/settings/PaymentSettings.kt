package nz.co.garlerex.android.movie.abc.dataprovider.settings

import com.google.inject.Inject

/** Payment rules: how long an order keeps its seats. */
class PaymentSettings @Inject constructor() {
    val orderTimeoutMinutes = 15
}
