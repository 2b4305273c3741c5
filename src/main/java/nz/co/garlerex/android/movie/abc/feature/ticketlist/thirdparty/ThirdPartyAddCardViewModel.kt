/*
 * Validates a third-party card number entered for a ticket type and reports the outcome through
 * observables. initialise must come before submit, which uses the ticket type code set there.
 * submit ignores empty numbers and calls made while a check runs, and sets isValidating around the
 * validator call. On success it emits SUCCESS then dismiss; on failure it emits FAILED then the
 * error. A running check is disposed when the view model is cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

data class ThirdPartyAddCardParams(val ticketName: String, val ticketTypeCode: String, val loyaltyRecognitionId: String?)

enum class ThirdPartyCardValidationResult { SUCCESS, FAILED }

/** Validates a typed third-party card number for the ticket type; a valid card is kept for the order. */
class ThirdPartyAddCardViewModel @Inject constructor(private val validator: ThirdPartyCardValidator) : ViewModel() {
    /**
     * A BehaviorSubject starting at false keeps the current value, so submit can read it and late
     * subscribers see whether a check is running.
     */
    private val isValidatingSubject = BehaviorSubject.createDefault(false)
    private val cardValidationResultSubject = PublishSubject.create<ThirdPartyCardValidationResult>()
    private val cardNumberInputSubject = PublishSubject.create<String>()
    private val errorsSubject = PublishSubject.create<Throwable>()
    private val dismissSubject = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    /**
     * lateinit, so calling submit before initialise throws UninitializedPropertyAccessException.
     */
    private lateinit var ticketTypeCode: String
    private var loyaltyRecognitionId: String? = null

    val isValidating: Observable<Boolean> = isValidatingSubject
    val cardValidationResult: Observable<ThirdPartyCardValidationResult> = cardValidationResultSubject
    val cardNumberInput: Observable<String> = cardNumberInputSubject
    val errors: Observable<Throwable> = errorsSubject
    val dismiss: Observable<Unit> = dismissSubject

    /** Starts with an empty card number field. */
    fun initialise(ticketTypeCode: String, loyaltyRecognitionId: String?) {
        this.ticketTypeCode = ticketTypeCode
        this.loyaltyRecognitionId = loyaltyRecognitionId
        // The empty string asks observers of cardNumberInput to clear the field.
        cardNumberInputSubject.onNext("")
    }

    fun submit(cardNumber: String) {
        // Example: a second submit while the first check is running returns at once, because
        // isValidatingSubject holds true.
        if (cardNumber.isEmpty() || isValidatingSubject.value == true) return
        isValidatingSubject.onNext(true)
        // doOnTerminate clears the flag before the success or error handler runs. The subscription
        // is kept so that onCleared can cancel it.
        disposables += validator.validate(ticketTypeCode, cardNumber, loyaltyRecognitionId)
                .doOnTerminate { isValidatingSubject.onNext(false) }
                .subscribe({
                    cardValidationResultSubject.onNext(ThirdPartyCardValidationResult.SUCCESS)
                    // dismiss follows SUCCESS, so observers see the result before being asked to
                    // close.
                    dismissSubject.onNext(Unit)
                }, {
                    cardValidationResultSubject.onNext(ThirdPartyCardValidationResult.FAILED)
                    errorsSubject.onNext(it)
                })
    }

    /**
     * dispose, unlike clear, also disposes anything added to disposables afterwards.
     */
    override fun onCleared() = disposables.dispose()
}
