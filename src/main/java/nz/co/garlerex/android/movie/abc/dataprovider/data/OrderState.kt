package nz.co.garlerex.android.movie.abc.dataprovider.data

import android.content.Context
import com.google.gson.Gson
import com.google.inject.Inject
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

/** The order being made on this device; saveState/restoreState keep it in SharedPreferences. */
@Singleton
class OrderState @Inject constructor(context: Context) {
    private class Saved(val cinemaId: String?, val sessionId: String?, val orderId: String?, val seats: List<String>,
                        val expiresAt: Long)

    private val preferences = context.getSharedPreferences("order_state", Context.MODE_PRIVATE)

    var cinemaId: String? = null
    var sessionId: String? = null
    var orderId: String? = null
    var seats: List<String> = emptyList()
    /** When the order's seats are let go (ms since the epoch); 0 while it holds none. */
    var expiresAt = 0L
    var thirdPartyTickets: List<ThirdPartyTicketModel> = emptyList()
    var isLoggedIn = false
    var currentFlowType: StateMachineFlowType? = null

    /** Set when the bank's web payment page hands back to the app. */
    var webPaymentCompleted = false
        private set

    fun saveState() {
        preferences.edit().putString(KEY, Gson().toJson(Saved(cinemaId, sessionId, orderId, seats, expiresAt))).apply()
    }

    fun restoreState() {
        val saved = Gson().fromJson(preferences.getString(KEY, null) ?: return, Saved::class.java)
        cinemaId = saved.cinemaId
        sessionId = saved.sessionId
        orderId = saved.orderId
        seats = saved.seats
        expiresAt = saved.expiresAt
    }

    fun completeOcbcPayment() {
        webPaymentCompleted = true
    }

    private companion object {
        const val KEY = "order"
    }
}
