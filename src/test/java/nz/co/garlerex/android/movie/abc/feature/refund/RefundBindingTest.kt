/*
 * Drives the refund screen by binding the injector's RefundViewModel to FragmentRefundBinding and
 * following formState from loading to ready, refunding and refunded, or to error. Root children
 * are taken by position: 0 is the content, 1 the loading spinner and 4 the refunding spinner, so a
 * reordered layout breaks these fields. Asynchronous answers arrive only when the main looper is
 * idled, which lets each test check the state before and after.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentRefundBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefundBindingTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own binding and view model
     * instance from the injector.
     */
    private val viewModel = Injection.getInjector().getInstance(RefundViewModel::class.java)
    private val binding = FragmentRefundBinding.inflate(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)))
    private val root = binding.root as ViewGroup
    private val content = root.getChildAt(0)
    private val loadingSpinner = root.getChildAt(1)
    private val refundingSpinner = root.getChildAt(4)

    init {
        // Runs after the property initializers above, because Kotlin runs initializers and init
        // blocks in order.
        binding.setViewModel(viewModel)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Hidden means GONE here; a view left INVISIBLE would fail this assertion.
     */
    private fun assertShown(view: View, shown: Boolean) = assertEquals(if (shown) View.VISIBLE else View.GONE, view.visibility)

    @Test
    fun screenFollowsLoadingReadyRefundingAndRefunded() {
        viewModel.load("B100")
        // Only the pending bindings are flushed and the looper is not idled, so the screen is
        // still loading: content hidden, spinner shown, button disabled.
        binding.executePendingBindings()
        assertShown(content, false)
        assertShown(loadingSpinner, true)
        assertFalse(binding.refundButton.isEnabled)

        idle() // the answer arrives; the binding follows by itself
        assertShown(content, true)
        assertShown(loadingSpinner, false)
        assertShown(refundingSpinner, false)
        assertTrue(binding.refundButton.isEnabled)
        assertEquals("Refund order", binding.refundButton.text.toString())
        assertEquals("Refund booking B100", binding.title.text.toString())
        assertEquals(2, binding.items.maxLines)
        assertEquals("1 more item", binding.expandButton.text.toString())
        val totalRow = (binding.layoutTotal.root as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf("Total", "$44.00"), (0..1).map { (totalRow.getChildAt(it) as TextView).text.toString() })
        assertShown(binding.refundMethodsHeading, false)
        // refundMethods is watched by the binding; adding an option with no overridden members is
        // enough to show the heading after the looper runs.
        viewModel.refundMethods.add(object : IPaymentOptionViewModel {})
        idle()
        assertShown(binding.refundMethodsHeading, true)

        binding.refundButton.performClick()
        // Right after the click the refund is in progress: content stays, the refunding spinner
        // shows and the button is disabled with empty text.
        binding.executePendingBindings()
        assertShown(content, true)
        assertShown(refundingSpinner, true)
        assertFalse(binding.refundButton.isEnabled)
        assertEquals("", binding.refundButton.text.toString())

        idle()
        assertEquals(RefundViewModel.FORM_STATE_REFUNDED, viewModel.formState)
        assertShown(refundingSpinner, false)
        assertFalse(binding.refundButton.isEnabled)
        assertEquals("$44.00 has been refunded.", binding.description.text.toString())
        // Asks the injected API for the same booking's refund again; the IllegalArgumentException,
        // seen through RxJava's test observer, shows that the refund was recorded there.
        Injection.getInjector().getInstance(MobileApi::class.java).getRefund("B100").test()
            .assertError(IllegalArgumentException::class.java)
    }

    @Test
    fun unknownBookingShowsTheScreenWithTheButtonDisabled() {
        // B999 ends in FORM_STATE_ERROR, yet the content is still shown and only the button stays
        // disabled.
        viewModel.load("B999")
        idle()
        assertEquals(RefundViewModel.FORM_STATE_ERROR, viewModel.formState)
        assertShown(content, true)
        assertShown(loadingSpinner, false)
        assertFalse(binding.refundButton.isEnabled)
    }
}
