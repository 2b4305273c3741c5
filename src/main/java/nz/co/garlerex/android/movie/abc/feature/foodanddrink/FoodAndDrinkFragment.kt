/*
 * Builds the food and drink screen in code, with a concession list above a pay button. When the
 * view is created it fetches the concessions and turns them into detail rows for
 * ConcessionDetailAdapter, grouped by category. The pay button starts the Braintree drop-in
 * through the hosting PurchaseFlowActivity and goes home on success. Dependencies are injected
 * into fields in onCreate, so they are set before onCreateView and onResume read them. Both
 * subscriptions share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package nz.co.garlerex.android.movie.abc.feature.foodanddrink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braintreepayments.api.DropInRequest
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.ConcessionDetailAdapter
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.selection.CheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.TextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.models.MobileConcession
import timber.log.Timber

/** The food and drink state: the concessions as detail rows, and paying through the Braintree drop-in. */
class FoodAndDrinkFragment : Fragment() {
    /**
     * These Guice fields are filled by injectMembers in onCreate; reading any lateinit field
     * before that throws.
     */
    @Inject
    private lateinit var mobileApi: MobileApi

    @Inject
    private lateinit var snackbarPresenter: ISnackbarPresenter

    @Inject
    private lateinit var navigationController: NavigationController

    @Inject
    private lateinit var titleManager: TitleManager

    /**
     * This is cleared, not disposed, in onDestroyView, so it can take new subscriptions when the
     * view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val adapter = ConcessionDetailAdapter()
        // The list starts empty and fills once the fetch succeeds; a failure is only logged, and
        // the list stays empty.
        mobileApi.getConcessions().subscribeBy(onSuccess = { adapter.setRows(rows(it)) }, onError = Timber::e)
            .addTo(disposables)
        val list = RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        val pay = Button(context).apply {
            setText(R.string.pay)
            setOnClickListener { pay() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 gives the list all the height the button leaves.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(pay)
        }
    }

    /** Each category's heading, then per item its quantity, size, extras and ingredients; a note for the kitchen last. */
    private fun rows(concessions: List<MobileConcession>): List<IDetailRowViewModel> =
        concessions.groupBy { it.category }.flatMap { (category, items) ->
            listOf(SectionHeadingRowViewModel(category)) + items.flatMap { item ->
                val sizes = mutableListOf<RadioSelectionRowViewModel>()
                // Example: category Snacks holding Popcorn with sizes Small and Large, no extras
                // and no ingredients gives a Snacks heading, the price stepper, then Small and
                // Large radio rows; the note heading and text entry follow all categories. groupBy
                // keeps categories in the order they first appear. Each item gets its own sizes
                // list, shared only by that item's size rows. The ingredients row is added only
                // when the list is not empty.
                listOf<IDetailRowViewModel>(QuantityStepperSelectionRowViewModel(
                    getString(R.string.price_line, item.name, item.price), maxQuantity = item.maxQuantity)) +
                    item.sizes.map { RadioSelectionRowViewModel(it, sizes) } +
                    item.extras.map { CheckBoxSelectionRowViewModel(it) } +
                    listOfNotNull(item.ingredients.takeIf { it.isNotEmpty() }?.let { EditIngredientsRowViewModel(it) })
            }
        } + ListHeadingRowViewModel(getString(R.string.concession_note_heading)) +
            TextEntryRowViewModel(getString(R.string.concession_note_hint))

    private fun pay() {
        // The host must be a PurchaseFlowActivity; otherwise the cast throws.
        val activity = requireActivity() as PurchaseFlowActivity
        // On failure the snackbar shows the error's message, or empty text when the error has
        // none.
        activity.launchDropIn(DropInRequest()).subscribeBy(onSuccess = {
            snackbarPresenter.show(activity, getString(R.string.payment_made))
            navigationController.showHome()
        }, onError = { snackbarPresenter.show(activity, it.message.orEmpty()) }).addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it comes back after another screen has changed it.
        titleManager.displayTitle(R.string.menu_food_and_drink)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
