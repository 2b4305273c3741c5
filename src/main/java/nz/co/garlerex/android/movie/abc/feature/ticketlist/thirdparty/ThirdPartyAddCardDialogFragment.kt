/*
 * A bottom sheet dialog that takes a card number for a ticket, hands it to the view model for
 * validation and reacts to the results. newInstance stores the params as JSON in the arguments,
 * and onCreate applies the theme, decodes those params and obtains the view model. onCreateView
 * wires the input, buttons and Rx subscriptions, then calls viewModel.initialise. Typed text flows
 * through cardNumberSubject, which is combined with isValidating to enable the submit button. All
 * subscriptions go into disposables, which onDestroyView disposes.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.DialogThirdPartyAddCardBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.onBottomSheetShow
import timber.log.Timber

/**
 * A fragment class acts as a dialog and display an editText for card number input.
 */
class ThirdPartyAddCardDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The params travel as a JSON string under the same key that onCreate reads back, so both
         * sides must use the same key and type.
         */
        fun newInstance(params: ThirdPartyAddCardParams): ThirdPartyAddCardDialogFragment =
                ThirdPartyAddCardDialogFragment().apply {
                    arguments = bundleOf(
                            "KEY_THIRD_PARTY_ADD_CARD_PARAMS" to Gson().toJson(params))
                }
    }

    /**
     * Set by the injector in init, before onCreate reads the theme from it.
     */
    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    private lateinit var viewModel: ThirdPartyAddCardViewModel
    private lateinit var ticketName: String
    private lateinit var ticketTypeCode: String
    /**
     * May stay null and is passed as-is to viewModel.initialise.
     */
    private var loyaltyRecognitionId: String? = null

    private val disposables = CompositeDisposable()
    /**
     * Starting with an empty string lets combineLatest emit once isValidating emits, and the
     * submit button stays disabled while the field is empty.
     */
    private val cardNumberSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /**
     * Injection runs in the constructor so the injected fields are ready before any lifecycle
     * callback uses them.
     */
    init {
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null theme leaves the dialog's default style untouched.
        when (uiFlowSettings.theme) {
            Theme.LIGHT -> setStyle(DialogFragment.STYLE_NORMAL, R.style.Light_AlertDialog)
            Theme.DARK -> setStyle(DialogFragment.STYLE_NORMAL, R.style.Dark_AlertDialog)
            null -> {}
        }.exhaustive

        // Without arguments the lateinit ticket fields stay unset, so reading ticketName in
        // onCreateView throws. If arguments exist but hold no JSON string, an
        // IllegalStateException is thrown here.
        if (arguments != null) {
            val params = Gson().fromJson(
                    arguments?.getString("KEY_THIRD_PARTY_ADD_CARD_PARAMS")
                            ?: throw IllegalStateException("params is null"),
                    ThirdPartyAddCardParams::class.java)

            ticketName = params.ticketName
            ticketTypeCode = params.ticketTypeCode
            loyaltyRecognitionId = params.loyaltyRecognitionId
        }

        // A factory failure is logged and then rethrown as a RuntimeException that carries the
        // view model's class name.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)
                    .get(ThirdPartyAddCardViewModel::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${ThirdPartyAddCardViewModel::class.java.canonicalName}")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val dataBinding = DialogThirdPartyAddCardBinding.inflate(inflater)

        // resize the dialog window when the soft keyboard is shown
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Runs through a post, so the keyboard request comes after the view is set up.
        dataBinding.etCardNumber.showKeyBoard()

        dataBinding.tvTicketName.text = ticketName

        // The button and the keyboard's done action both submit the field's current text.
        dataBinding.btnSubmit.setOnClickListener { viewModel.submit(dataBinding.etCardNumber.text.toString()) }

        dataBinding.etCardNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.submit(dataBinding.etCardNumber.text.toString())
                // Returning true consumes the done action; any other action returns false and
                // keeps its default handling.
                true
            } else
                false
        }

        dataBinding.etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including text set by the view model, pushes the full current text
                // into the subject.
                cardNumberSubject.onNext(editable.toString())
            }
        })

        dataBinding.imgClose.setOnClickListener {
            this.dismiss()
        }

        // The button is enabled only when not validating and the text is non-empty. For example,
        // false and "1234" enable it, while true and "1234" or false and "" disable it.
        Observables.combineLatest(viewModel.isValidating, cardNumberSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { (isValidating, cardNumber) ->
                            dataBinding.btnSubmit.isEnabled = isValidating.not() && cardNumber.isNotEmpty()
                        },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        // While validating, the button label is cleared and the progress bar shows in its place,
        // and the input and root are disabled so the text can't change mid-check.
        viewModel.isValidating
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { isValidating ->
                            dataBinding.btnSubmit.text = if (isValidating) "" else getString(R.string.third_party_add_card)
                            dataBinding.pbValidating.visibility = if (isValidating) View.VISIBLE else View.GONE

                            dataBinding.etCardNumber.isEnabled = isValidating.not()
                            dataBinding.root.isEnabled = isValidating.not()
                        },

                        onError = { Timber.e(it) }
                ).addTo(disposables)

        // On success the dialog closes. On failure the keyboard is shown again so the number can
        // be corrected.
        viewModel.cardValidationResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            when (it) {
                                ThirdPartyCardValidationResult.SUCCESS -> dismiss()
                                ThirdPartyCardValidationResult.FAILED -> dataBinding.etCardNumber.showKeyBoard()
                            }.exhaustive
                        },

                        onError = { Timber.e(it) }
                ).addTo(disposables)

        // setText here fires the TextWatcher, so cardNumberSubject and the button state follow
        // text the view model pushes.
        viewModel.cardNumberInput
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            dataBinding.etCardNumber.setText(it)
                        },

                        onError = { Timber.e(it) }
                ).addTo(disposables)

        // Errors from the view model are shown through the injected presenter, not inside the
        // dialog.
        viewModel.errors
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { errorPresenter.showError(it) }, onError = { Timber.e(it) }).addTo(disposables)

        // Lets the view model close the dialog on its own, separate from a successful validation.
        viewModel.dismiss
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { dismiss() }, onError = { Timber.e(it) })
                .addTo(disposables)

        // Called after every subscription is in place, so values the view model emits while
        // initialising reach subscribers that already exist.
        viewModel.initialise(ticketTypeCode, loyaltyRecognitionId)

        setBottomSheetBehavior()

        // Clears the window background so only the inflated layout draws behind the sheet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Ends the subscriptions made in onCreateView so they stop touching the destroyed binding.
        disposables.dispose()
    }

    /**
     * Sets the peek height to the sheet's full height, and any drag puts the state back to
     * expanded, so dragging does not collapse the sheet.
     */
    private fun setBottomSheetBehavior() = onBottomSheetShow({ bottomSheet, behavior ->
        // keep the sheet expanded when it is dragged
        fun BottomSheetBehavior<*>.setBehaviourCallback() {
            // With the peek height equal to the sheet's height, a collapsed state still shows the
            // whole sheet.
            this.peekHeight = bottomSheet.height
            this.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }

        behavior.setBehaviourCallback()
    })

    private fun View.showKeyBoard() {
        // A zero delay still queues the call on the view's message queue, so it runs after the
        // current main-thread work ends.
        postDelayed({ KeyboardUtils.showKeyboard(this) }, 0)
    }
}
