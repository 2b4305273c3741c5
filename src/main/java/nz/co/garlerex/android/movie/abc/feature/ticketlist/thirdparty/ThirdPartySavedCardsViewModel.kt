/*
 * Holds the saved cards for a third-party ticket and validates the one the user picks, exposing
 * its state to the dialog as Rx streams. initialise must run before submit, because submit reads
 * ticketTypeCode, a lateinit that throws if it was never set. submit marks the chosen card as
 * validating and turns off adding a card until validation ends. Success emits dismiss and failure
 * emits the error; either way the mark is cleared and adding is turned back on.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData

data class ThirdPartySavedCardsParams(val ticketName: String,
                                      val ticketTypeCode: String,
                                      val loyaltyRecognitionId: String?,
                                      val savedCards: List<ThirdPartySavedCardViewData>)

typealias ThirdPartySavedCardListItem = ThirdPartySavedCardViewData

interface ThirdPartySavedCardSelectedListener {
    fun select(cardNumber: String)
}

/** Validates the saved card picked for the ticket type, one at a time; a valid card is kept for the order. */
class ThirdPartySavedCardsViewModel @Inject constructor(private val validator: ThirdPartyCardValidator) : ViewModel() {
    private val savedCardsSubject = BehaviorSubject.create<List<ThirdPartySavedCardViewData>>()
    /**
     * Starts true and is false exactly while a validation runs, so submit also uses it as its busy
     * flag.
     */
    private val addNewCardEnabledSubject = BehaviorSubject.createDefault(true)
    private val addNewCardSubject = PublishSubject.create<Unit>()
    private val errorsSubject = PublishSubject.create<Throwable>()
    private val dismissSubject = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    private lateinit var ticketTypeCode: String
    private var loyaltyRecognitionId: String? = null

    val savedCards: Observable<List<ThirdPartySavedCardViewData>> = savedCardsSubject
    val addNewCardEnabled: Observable<Boolean> = addNewCardEnabledSubject
    val addNewCard: Observable<Unit> = addNewCardSubject
    val errors: Observable<Throwable> = errorsSubject
    val dismiss: Observable<Unit> = dismissSubject

    /** Runs again when the view is re-created; the cards it already holds keep their state. */
    fun initialise(savedCards: List<ThirdPartySavedCardViewData>, ticketTypeCode: String, loyaltyRecognitionId: String?) {
        this.ticketTypeCode = ticketTypeCode
        this.loyaltyRecognitionId = loyaltyRecognitionId
        // The ticket code and loyalty id are replaced on every call, but the list is set only when
        // none is held yet.
        if (!savedCardsSubject.hasValue()) savedCardsSubject.onNext(savedCards)
    }

    /** The add card dialog takes over from this one. */
    fun addNewCard() {
        addNewCardSubject.onNext(Unit)
        dismissSubject.onNext(Unit)
    }

    fun submit(cardNumber: String) {
        // A tap during a validation is dropped, so only one validation runs at a time.
        if (addNewCardEnabledSubject.value == false) return
        setValidating(cardNumber)
        addNewCardEnabledSubject.onNext(false)
        // The subscription is kept in disposables, so onCleared cancels a validation that is still
        // running.
        disposables += validator.validate(ticketTypeCode, cardNumber, loyaltyRecognitionId)
                .doOnTerminate {
                    setValidating(null)
                    addNewCardEnabledSubject.onNext(true)
                }
                .subscribe({ dismissSubject.onNext(Unit) }, errorsSubject::onNext)
    }

    /**
     * Rebuilds every item with isValidating true only where the number matches, and null clears
     * every mark. For example, cards A and B with setValidating("B") give A false and B true.
     */
    private fun setValidating(cardNumber: String?) = savedCardsSubject.onNext(savedCardsSubject.value.orEmpty().map {
        ThirdPartySavedCardViewData(cardNumber = it.cardNumber, isValidating = it.cardNumber == cardNumber)
    })

    override fun onCleared() = disposables.dispose()
}
