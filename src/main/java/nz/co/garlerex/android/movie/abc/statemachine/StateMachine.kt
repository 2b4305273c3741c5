/*
 * Keeps the flow being run and the path of states visited in it, with the current state last.
 * start replaces the path, next appends the flow's following state and back drops the last one.
 * Each reports the new current state to listener. saveState and restoreState copy the flow name
 * and the comma-joined path to SharedPreferences.
 */
package nz.co.garlerex.android.movie.abc.statemachine

import android.content.Context
import com.google.inject.Inject
import com.google.inject.Singleton
import java.util.LinkedList

/** Moves through the states of a flow in order; saveState/restoreState keep it in SharedPreferences. */
@Singleton
class StateMachine @Inject constructor(context: Context) : IStateMachine {
    private val preferences = context.getSharedPreferences("state_machine", Context.MODE_PRIVATE)

    override var flowType: StateMachineFlowType? = null
        private set
    override val path = LinkedList<State>()
    override val currentState: State
        get() = path.peekLast() ?: State.NONE
    override var listener: ((State) -> Unit)? = null

    override fun start(flowType: StateMachineFlowType, path: List<State>) {
        this.flowType = flowType
        this.path.clear()
        this.path.addAll(path)
        listener?.invoke(currentState)
    }

    /** Goes on to the state after the current one in the flow; the last state stays. */
    override fun next() {
        val states = flowType?.states ?: return
        // indexOf finds the current state's first place in the flow. If the state is not in the
        // flow it gives -1, and next goes to the flow's first state: BOOKING_DETAIL in FilmsFirst
        // leads to index 0, FILM_LIST.
        val following = states.getOrNull(states.indexOf(currentState) + 1) ?: return
        path.add(following)
        listener?.invoke(following)
    }

    override fun back() {
        // back never takes the path below one state.
        if (path.size > 1) {
            path.removeLast()
            listener?.invoke(currentState)
        }
    }

    override fun saveState() {
        preferences.edit().putString(KEY_FLOW, flowType?.name).putString(KEY_PATH, path.joinToString(",")).apply()
    }

    /**
     * Restoring does not call listener, and a stored name that matches no constant makes valueOf
     * throw.
     */
    override fun restoreState() {
        flowType = preferences.getString(KEY_FLOW, null)?.let { StateMachineFlowType.valueOf(it) }
        path.clear()
        // An empty saved path is stored as an empty string, which splits into one empty part; the
        // filter drops it, so the path comes back empty.
        preferences.getString(KEY_PATH, null)?.split(",")?.filter { it.isNotEmpty() }?.mapTo(path) { State.valueOf(it) }
    }

    private companion object {
        const val KEY_FLOW = "flow"
        const val KEY_PATH = "path"
    }
}
