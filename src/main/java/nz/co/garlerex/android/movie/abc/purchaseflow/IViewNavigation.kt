package nz.co.garlerex.android.movie.abc.purchaseflow

import nz.co.garlerex.android.movie.abc.statemachine.State

/** The screen the purchase flow view model drives. */
interface IViewNavigation {
    fun showFragmentForState(state: State)
    fun close(state: State)
}
