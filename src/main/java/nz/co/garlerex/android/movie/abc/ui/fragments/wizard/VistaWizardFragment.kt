package nz.co.garlerex.android.movie.abc.ui.fragments.wizard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment

/**
 * A step of the purchase flow wizard. Subclasses inject their members (these included) in onCreate; nextAction()
 * commits the step and moves the purchase flow's state machine to the next state.
 */
abstract class VistaWizardFragment : Fragment(), IBackNavigationFragment {
    @Inject
    protected lateinit var orderState: OrderState

    @Inject
    private lateinit var stateMachine: IStateMachine

    abstract fun commitChanges()

    abstract fun createComponents(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createComponents(savedInstanceState)
    }

    override fun onBackPressed() = false

    protected fun nextAction() {
        commitChanges()
        orderState.saveState()
        stateMachine.next()
    }
}
