/*
 * Shows a bottom sheet listing the saved third-party cards for one ticket, where the user can pick
 * a card or ask to add a new one. newInstance packs the params into the arguments and hands over
 * the listener. onCreate then applies the theme, recovers the listener if needed, unpacks the
 * params and obtains the view model. onCreateView binds the views, initialises the view model with
 * those values and subscribes to its streams on the main thread, and onDestroyView disposes them.
 * Card taps reach select through the adapter and go to the view model, which decides through its
 * streams whether to add a card, show errors or dismiss.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.DialogThirdPartySavedCardsBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardDialogListener
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.onBottomSheetShow

import timber.log.Timber

/**
 * Implements ThirdPartySavedCardSelectedListener so the list adapter can report tapped cards back
 * to this fragment.
 */
class ThirdPartySavedCardsDialogFragment : BottomSheetDialogFragment(), ThirdPartySavedCardSelectedListener {
    companion object {
        private const val KEY_THIRD_PARTY_SAVED_CARDS_PARAMS = "KEY_THIRD_PARTY_SAVED_CARDS_PARAMS"

        /**
         * Params travel as JSON in the arguments, but the listener is kept in a field set here;
         * onCreate takes it back from the host that shows the dialog when the system re-creates it.
         */
        fun newInstance(params: ThirdPartySavedCardsParams, listener: ThirdPartySavedCardDialogListener): ThirdPartySavedCardsDialogFragment {
            val fragment = ThirdPartySavedCardsDialogFragment()
            val bundle = Bundle().apply {
                putString(KEY_THIRD_PARTY_SAVED_CARDS_PARAMS, Gson().toJson(params))
            }
            fragment.arguments = bundle
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Filled by the init block at construction, so the value is ready when onCreate reads the
     * theme.
     */
    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    private lateinit var viewModel: ThirdPartySavedCardsViewModel

    private val disposables = CompositeDisposable()

    /**
     * Runs in the constructor, so injection happens both when newInstance builds the fragment and
     * when the system re-creates it.
     */
    init {
        Injection.getInjector().injectMembers(this)
    }

    /**
     * Stays null until the sheet is first shown, so the layout listener in onCreateView uses a
     * safe call and does nothing before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private lateinit var listener: ThirdPartySavedCardDialogListener

    /**
     * Set in onCreate from the arguments and read in onCreateView and the stream handlers, so the
     * fragment must be created with its params in the arguments.
     */
    private lateinit var ticketName: String
    private lateinit var ticketTypeCode: String
    private var loyaltyRecognitionId: String? = null
    private lateinit var savedCards: List<ThirdPartySavedCardViewData>

    private fun setBottomSheetBehavior() {
        // Runs once the sheet is on screen. Setting the peek height to the full sheet height makes
        // the collapsed state show the whole sheet.
        onBottomSheetShow { sheet, behavior ->
            behavior.peekHeight = sheet.height
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Keep the sheet expanded instead of letting it be dragged down
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            bottomSheetBehavior = behavior
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The exhaustive call makes this when cover every Theme value; a null theme keeps the
        // default dialog style.
        when (uiFlowSettings.theme) {
            Theme.LIGHT -> setStyle(DialogFragment.STYLE_NORMAL, R.style.Light_AlertDialog)
            Theme.DARK -> setStyle(DialogFragment.STYLE_NORMAL, R.style.Dark_AlertDialog)
            null -> Unit
        }.exhaustive

        // A dialog the system re-created has lost the listener its caller handed in.
        if (!::listener.isInitialized) {
            ((parentFragment ?: activity) as? ThirdPartySavedCardDialogListener)?.let { listener = it }
        }

        if (arguments != null) {
            // A missing params string fails here with an exception rather than leaving the ticket
            // fields unset.
            val params = Gson().fromJson(arguments?.getString(KEY_THIRD_PARTY_SAVED_CARDS_PARAMS)
                ?: throw IllegalStateException("params is null"), ThirdPartySavedCardsParams::class.java)

            ticketName = params.ticketName
            ticketTypeCode = params.ticketTypeCode
            loyaltyRecognitionId = params.loyaltyRecognitionId
            savedCards = params.savedCards
        }

        // If the view model cannot be built, the cause is logged and the fragment fails with the
        // class name in the message.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(ThirdPartySavedCardsViewModel::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${ThirdPartySavedCardsViewModel::class.java.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogThirdPartySavedCardsBinding.inflate(inflater).apply {
            tvTicketName.text = ticketName
            // Passing this fragment as the listener routes each card tap to select.
            val adapter = ThirdPartySavedCardsAdapter(this@ThirdPartySavedCardsDialogFragment)

            rvSavedCards.adapter = adapter

            tvAddCard.setOnClickListener {
                viewModel.addNewCard()
            }

            imgClose.setOnClickListener {
                dismiss()
            }

            // Gives the view model the cards and ticket details unpacked in onCreate; its streams
            // below drive the rest of the screen.
            viewModel.initialise(savedCards, ticketTypeCode, loyaltyRecognitionId)

            viewModel
                .dismiss
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = {
                        dismiss()
                    }
                ).addTo(disposables)

            // This only forwards the request with the ticket details to the listener; the sheet
            // stays open unless the dismiss stream emits.
            viewModel
                .addNewCard
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = {
                        listener.openThirdPartyAddCardDialog(ticketName, ticketTypeCode, loyaltyRecognitionId)
                    }
                ).addTo(disposables)

            // Each emission replaces the whole list. If any card is still validating, taps are
            // blocked. For example, cards flagged false and true fold to true, so the adapter
            // becomes not clickable until a later emission has none validating.
            viewModel
                .savedCards
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = { cards ->
                        val listItems = cards.map { card -> ThirdPartySavedCardListItem(card.cardNumber, card.isValidating) }
                        val isValidatingAny = listItems.fold(false) { anyValidating, card -> anyValidating || card.isValidating }

                        adapter.setIsClickable(!isValidatingAny)
                        adapter.setItems(listItems)
                    }
                ).addTo(disposables)

            viewModel
                .errors
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onNext = { errorPresenter.showError(it) }
                ).addTo(disposables)

            // Lets the view model switch the add-card action on or off.
            viewModel
                .addNewCardEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = { enabled ->
                        tvAddCard.isEnabled = enabled
                    }
                ).addTo(disposables)
        }

        setBottomSheetBehavior()
        // Makes the dialog window transparent, so only the sheet layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Re-expand the sheet whenever its content is laid out again
        binding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends every stream subscription made in onCreateView so no handler touches views that are
        // gone.
        disposables.dispose()
    }

    /**
     * Reached only through adapter taps, which are blocked while any card is validating; the view
     * model handles the chosen number.
     */
    override fun select(cardNumber: String) {
        viewModel.submit(cardNumber)
    }
}
