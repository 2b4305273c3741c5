package nz.co.garlerex.android.movie.abc.statemachine

import java.util.LinkedList

interface IStateMachine {
    val flowType: StateMachineFlowType?

    /** The states visited in this flow, the current one last. */
    val path: LinkedList<State>
    val currentState: State

    /** Told of every change of the current state. */
    var listener: ((State) -> Unit)?

    fun start(flowType: StateMachineFlowType, path: List<State>)
    fun next()
    fun back()
    fun saveState()
    fun restoreState()
}
