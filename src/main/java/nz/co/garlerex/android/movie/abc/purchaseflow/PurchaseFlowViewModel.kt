/*
 * Drives the purchase flow's state machine for one screen. Every start records the flow on the
 * order state, sends an empty search query and replaces the machine's path. After that, the
 * machine's listener tells the screen which fragment to show. setStateMachineListener must be
 * called before the screen hears any change, and close detaches it. Only the initial flow type and
 * the seats-changed flag go into the Bundle.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow

import android.os.Bundle
import java.util.LinkedList
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

/** Runs the purchase flow on the state machine and tells the screen which state to show. */
class PurchaseFlowViewModel(
    private val stateMachine: IStateMachine,
    private val viewNavigation: IViewNavigation,
    private val orderState: OrderState,
    bookingDisplayData: IBookingDisplayData,
    analyticsService: IAnalyticsService,
    vistaSettings: VistaSettings,
    private val filterData: FilterData
) : IPurchaseFlowViewModel {
    override var haveSeatsChanged = false
    override var initialFlowType: StateMachineFlowType? = null
        private set
    override val currentState: State
        get() = stateMachine.currentState
    override var isBackEnabled = true

    /** Back steps through the path; at its first state it leaves the flow. */
    override val stateMachineActions = IPurchaseFlowViewModel.StateMachineActions {
        // With one state left, back closes the screen for that state, because StateMachine.back
        // keeps the last state.
        if (stateMachine.path.size > 1) stateMachine.back() else viewNavigation.close(currentState)
    }

    override fun setInitialStateAction(flowType: StateMachineFlowType) {
        initialFlowType = flowType
    }

    /**
     * Starts at the flow's root alone; for example, FilmsFirst opens with the path [FILM_LIST].
     */
    override fun processFlowType(flowType: StateMachineFlowType) = start(flowType, listOf(flowType.states.first()))

    override fun processFlowTypeWithState(flowType: StateMachineFlowType, initialState: State, backState: State) =
        start(flowType, listOf(backState, initialState))

    override fun reset(path: LinkedList<State>) {
        // Prefers the flow set by setInitialStateAction and falls back to the machine's current
        // flow. It does nothing if neither is set.
        start(initialFlowType ?: stateMachine.flowType ?: return, path)
    }

    private fun start(flowType: StateMachineFlowType, path: List<State>) {
        orderState.currentFlowType = flowType
        // A search typed during an earlier flow does not carry into this one.
        filterData.query.onNext("")
        stateMachine.start(flowType, path)
    }

    override fun saveInstanceState(bundle: Bundle) {
        bundle.putSerializable(KEY_FLOW, initialFlowType)
        bundle.putBoolean(KEY_SEATS_CHANGED, haveSeatsChanged)
    }

    override fun restoreInstanceState(bundle: Bundle) {
        // A Bundle without the key gives null, which leaves no initial flow.
        initialFlowType = bundle.getSerializable(KEY_FLOW) as StateMachineFlowType?
        haveSeatsChanged = bundle.getBoolean(KEY_SEATS_CHANGED)
    }

    override fun setStateMachineListener() {
        stateMachine.listener = viewNavigation::showFragmentForState
    }

    override fun close() {
        stateMachine.listener = null
    }

    /**
     * True exactly when back would step within the flow instead of closing it, which matches
     * stateMachineActions.
     */
    override fun shouldShowBackArrowForToolbar() = stateMachine.path.size > 1

    private companion object {
        const val KEY_FLOW = "purchase_flow_initial_flow"
        const val KEY_SEATS_CHANGED = "purchase_flow_seats_changed"
    }
}
