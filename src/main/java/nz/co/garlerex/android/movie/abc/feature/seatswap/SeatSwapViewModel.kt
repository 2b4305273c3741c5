/*
 * Drives the seat swap screen for one booking stored on the device. initialise loads the session's
 * layout and publishes it with the booking's seats freed and picked. Widget callbacks update the
 * picked seats and the completion status, and together these decide whether swapping is enabled.
 * swapSeatsClicked only asks for validation; the swap is sent in seatMapValidationResultReturned.
 * On success, the stored booking and the in-memory booking are both replaced.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.db.booking.BookingStorage
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertData
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult
import nz.co.garlerex.android.movie.abc.feature.seatmap.withSeatsFreed
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import timber.log.Timber

/**
 * Swaps the seats of a booking stored on this device: shows its session's seats with the booking's own picked, and
 * swaps them on the server (and in the stored booking) for as many other seats. Emits on the calling (main) thread.
 */
class SeatSwapViewModel @Inject constructor(private val api: MobileApi, private val bookingStorage: BookingStorage,
                                            private val context: Context) : ViewModel() {
    /**
     * BehaviorSubjects replay their latest value to a new subscriber; PublishSubjects carry
     * one-off events that are not replayed.
     */
    val seatMap = BehaviorSubject.create<SeatMapMobileData>()
    val seatPageStatus = BehaviorSubject.create<SeatMapPageStatus>()
    val selectedSeatsInformation = BehaviorSubject.create<String>()
    val seatSwapEnabled = BehaviorSubject.createDefault(false)
    val seatSwapInProgress = BehaviorSubject.createDefault(false)
    val title: BehaviorSubject<String> = BehaviorSubject.createDefault(context.getString(R.string.seat_swap_title))
    val buttonText: BehaviorSubject<String> = BehaviorSubject.createDefault(context.getString(R.string.seat_swap_button))
    val performValidation = PublishSubject.create<Unit>()
    val seatSwapSuccess = PublishSubject.create<String>()
    val showAlert = PublishSubject.create<AlertData>()

    private val disposables = CompositeDisposable()
    /**
     * This stays null until the layout loads, and swapping is ignored while it is null.
     */
    private var booking: MobileBooking? = null
    /**
     * The last status the widget reported, kept because updateSwapEnabled needs it whenever the
     * selection changes.
     */
    private var status = SeatMapWidgetViewStatus.SELECTION_INCOMPLETE
    private var selectedSeats: List<String> = emptyList()

    fun initialise(bookingId: String, cinemaId: String, showLoading: Boolean) {
        // showLoading is false when only a refresh is needed and the loading spinner should not
        // show.
        if (showLoading) seatPageStatus.onNext(SeatMapPageStatus.LOADING)
        // A booking that is missing, or that belongs to a different cinema, gives RETRY and no
        // server call.
        val booking = bookingStorage.getBooking(bookingId)?.takeIf { it.cinemaId == cinemaId }
                ?: return seatPageStatus.onNext(SeatMapPageStatus.RETRY)
        // booking is set before selectedSeatsUpdated runs, so the first enable check compares
        // against the booking's own seats and leaves swapping disabled.
        disposables += api.getSeatLayout(booking.sessionId).subscribeBy(onSuccess = { rows ->
            this.booking = booking
            val own = booking.seats.map(SeatMapSeat::parse)
            selectedSeatsUpdated(own)
            if (rows.none { 'o' in it }) return@subscribeBy seatPageStatus.onNext(SeatMapPageStatus.SOLD_OUT)
            val freed = rows.withSeatsFreed(own)
            seatMap.onNext(SeatMapMobileData(freed, own, own.size))
            seatPageStatus.onNext(SeatMapPageStatus.IDLE)
        }, onError = {
            Timber.e(it)
            seatPageStatus.onNext(SeatMapPageStatus.RETRY)
        })
    }

    fun seatStatusUpdated(status: SeatMapWidgetViewStatus) {
        // The status is stored first, because updateSwapEnabled reads it.
        this.status = status
        updateSwapEnabled()
    }

    /** Shows the seats picked by row, e.g. "Row B: 4, 5". */
    fun selectedSeatsUpdated(seats: List<SeatMapSeat>?) {
        // Only the names are kept, because the swap call and the enable check both work on names.
        selectedSeats = seats.orEmpty().map { it.name }
        // Rows are numbered from 0 and shown as letters, and columns are shown from 1. Example:
        // seats at row 0, column 0 and row 2, column 5 pass "A" with "1" and "C" with "6" to the
        // row text, joined by "; ".
        selectedSeatsInformation.onNext(seats.orEmpty().groupBy { it.row }.entries.joinToString("; ") { (row, inRow) ->
            context.getString(R.string.seat_swap_row_info, "${'A' + row}", inRow.joinToString(", ") { "${it.column + 1}" })
        })
        updateSwapEnabled()
    }

    fun swapSeatsClicked() = performValidation.onNext(Unit)

    fun seatMapValidationResultReturned(result: SeatMapValidationResult) {
        val booking = booking ?: return
        // A broken rule shows the alert and stops; the swap is not sent.
        if (!result.isValid) return showAlert.onNext(result.toAlert(context))
        seatSwapInProgress.onNext(true)
        // doOnEvent turns the progress off on both success and error, before the subscriber runs.
        // A failure shows the error's message in an alert with no title.
        disposables += api.swapSeats(booking.cinemaId, booking.id, selectedSeats)
                .doOnEvent { _, _ -> seatSwapInProgress.onNext(false) }
                .subscribeBy(onSuccess = { swapped ->
                    bookingStorage.saveBooking(swapped)
                    this.booking = swapped
                    updateSwapEnabled()
                    seatSwapSuccess.onNext(context.getString(R.string.seat_swap_success, swapped.seats.joinToString(", ")))
                }, onError = { showAlert.onNext(AlertData(null, it.message)) })
    }

    /** Swapping needs as many seats as the booking holds, not all of them its own. */
    private fun updateSwapEnabled() = seatSwapEnabled.onNext(status == SeatMapWidgetViewStatus.SELECTION_COMPLETE &&
            selectedSeats.toSet() != booking?.seats.orEmpty().toSet())

    /**
     * Clearing cancels a pending layout load or swap when the ViewModel is discarded.
     */
    override fun onCleared() = disposables.clear()
}
