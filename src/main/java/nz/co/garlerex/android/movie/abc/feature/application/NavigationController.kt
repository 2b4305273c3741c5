package nz.co.garlerex.android.movie.abc.feature.application

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

/** Moves the app between its main destinations. */
class NavigationController @Inject constructor(private val stateMachine: IStateMachine) {
    /** The drawer destinations; ordinals 1, 2 and 3 are films, cinemas and food and drink. */
    enum class Type { HOME, FILMS, CINEMAS, FOOD_AND_DRINK, LOYALTY, FEEDBACK, BARCODE }

    /** Starts the current flow again at the given state, or at its root when none is given. */
    fun showDefaultPage(state: State?) {
        val flowType = stateMachine.flowType ?: StateMachineFlowType.FilmsFirst
        stateMachine.start(flowType, listOf(state ?: flowType.states.first()))
    }

    /** Home is the films list. */
    fun showHome() = stateMachine.start(StateMachineFlowType.FilmsFirst, listOf(State.FILM_LIST))

    /** Told of each activity result; no destination here waits on one. */
    fun onActivityCompleted(resultCode: Int) {}
}
