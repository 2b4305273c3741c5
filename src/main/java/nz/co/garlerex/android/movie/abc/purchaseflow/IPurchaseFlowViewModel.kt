/*
 * The contract a purchase flow screen drives. It covers starting a flow at its root or at a chosen
 * state, resetting to a saved path, saving and restoring across re-creation, attaching and
 * detaching the state machine listener, and the back action.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow

import android.os.Bundle
import java.util.LinkedList
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

interface IPurchaseFlowViewModel {
    var haveSeatsChanged: Boolean
    val initialFlowType: StateMachineFlowType?
    val currentState: State
    var isBackEnabled: Boolean
    val stateMachineActions: StateMachineActions

    fun setInitialStateAction(flowType: StateMachineFlowType)
    fun processFlowType(flowType: StateMachineFlowType)
    fun processFlowTypeWithState(flowType: StateMachineFlowType, initialState: State, backState: State)
    fun reset(path: LinkedList<State>)
    fun saveInstanceState(bundle: Bundle)
    fun restoreInstanceState(bundle: Bundle)
    fun setStateMachineListener()
    fun close()
    fun shouldShowBackArrowForToolbar(): Boolean

    /**
     * A fun interface, so an implementation can supply back as a lambda.
     */
    fun interface StateMachineActions {
        fun back()
    }
}
