/*
 * Drives the seat step of a seat-first order, using the session and order ids held in the shared
 * OrderState. initialise loads the seat layout, frees the seats the order already holds and
 * publishes the map. The widget reports its status and picked seats back here. next only asks for
 * validation; the seats are ordered only when seatMapValidationResultReturned gets a valid result.
 * back releases the order's seats. All server calls share one CompositeDisposable, cleared in
 * onCleared.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertData
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult
import nz.co.garlerex.android.movie.abc.feature.seatmap.withSeatsFreed
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import timber.log.Timber

/** The seat-first step: loads the seats of the order's session, then checks and orders the seats picked. */
class SeatFirstSeatMapViewModel @Inject constructor(private val api: MobileApi, private val orderState: OrderState,
                                                    private val context: Context) : ViewModel() {
    /**
     * These BehaviorSubjects replay their latest value to a new subscriber, for example a view
     * created again.
     */
    val seatMap = BehaviorSubject.create<SeatMapMobileData>()
    val pageStatus = BehaviorSubject.create<SeatMapPageStatus>()
    val continueEnabled = BehaviorSubject.createDefault(false)
    val continueButtonInProgress = BehaviorSubject.createDefault(false)
    /**
     * These PublishSubjects carry one-off events, and a subscriber that joins late does not
     * receive earlier ones.
     */
    val performValidation = PublishSubject.create<Unit>()
    val orderSeatsSuccess = PublishSubject.create<Unit>()
    val showAlert = PublishSubject.create<AlertData>()
    val showErrorToast = PublishSubject.create<String>()
    val orderCancelEvent = PublishSubject.create<Unit>()

    private val disposables = CompositeDisposable()
    /**
     * This is seeded with the order's own seats when the map loads, then replaced by each widget
     * update.
     */
    private var selectedSeats: List<SeatMapSeat> = emptyList()

    /** Loads the seat map again; an order without a session has been ended, so it is left. */
    fun initialise() {
        // Emitting Unit is the return value, so nothing after it runs.
        val sessionId = orderState.sessionId ?: return orderCancelEvent.onNext(Unit)
        pageStatus.onNext(SeatMapPageStatus.LOADING)
        continueEnabled.onNext(false)
        disposables += api.getSeatLayout(sessionId).subscribeBy(onSuccess = { rows ->
            // The seats this order already holds show as picked, not taken.
            val own = orderState.seats.map(SeatMapSeat::parse)
            val freed = rows.withSeatsFreed(own)
            if (freed.none { 'o' in it }) {
                // A session counts as sold out only when no 'o' remains after the order's own
                // seats are freed. Example: rows "xx" holding the order's seat at row 0, column 1
                // become "xo", which is not sold out.
                pageStatus.onNext(SeatMapPageStatus.SOLD_OUT)
            } else {
                // The order's own seats start as the selection, so ordering without changes sends
                // them again.
                selectedSeats = own
                seatMap.onNext(SeatMapMobileData(freed, own))
                pageStatus.onNext(SeatMapPageStatus.IDLE)
            }
        }, onError = {
            Timber.e(it)
            pageStatus.onNext(SeatMapPageStatus.RETRY)
        })
    }

    fun next() = performValidation.onNext(Unit)

    /** Leaving the step lets go of the seats the order holds. */
    fun back() {
        val orderId = orderState.orderId ?: return
        val sessionId = orderState.sessionId ?: return
        // An empty seat list gives the held seats back; a failure is only logged.
        disposables += api.orderSeats(orderId, sessionId, emptyList()).subscribeBy(onError = Timber::e)
        // The local seats and expiry are cleared and saved at once, without waiting for the server
        // call to finish.
        orderState.seats = emptyList()
        orderState.expiresAt = 0
        orderState.saveState()
    }

    fun seatStatusUpdated(status: SeatMapWidgetViewStatus) {
        // Continue is enabled only while the widget reports SELECTION_COMPLETE.
        continueEnabled.onNext(status == SeatMapWidgetViewStatus.SELECTION_COMPLETE)
    }

    fun selectedSeatsUpdated(seats: List<SeatMapSeat>?) {
        // A null from the widget counts as no seats.
        selectedSeats = seats.orEmpty()
    }

    fun seatMapValidationResultReturned(result: SeatMapValidationResult) {
        val sessionId = orderState.sessionId ?: return
        // A broken rule shows the alert and stops; nothing is ordered.
        if (!result.isValid) return showAlert.onNext(result.toAlert(context))
        val seats = selectedSeats.map { it.name }
        continueButtonInProgress.onNext(true)
        // The seats are ordered under the current order id. doOnEvent turns the progress off on
        // both success and error before the subscriber runs. On success, the returned order id and
        // the seats are stored in OrderState.
        disposables += api.orderSeats(orderState.orderId, sessionId, seats)
                .doOnEvent { _, _ -> continueButtonInProgress.onNext(false) }
                .subscribeBy(onSuccess = { orderId ->
                    orderState.orderId = orderId
                    orderState.seats = seats
                    orderSeatsSuccess.onNext(Unit)
                }, onError = { showErrorToast.onNext(it.message.orEmpty()) })
    }

    /**
     * Clearing cancels any pending server call when the ViewModel is discarded.
     */
    override fun onCleared() = disposables.clear()
}
