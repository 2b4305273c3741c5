/*
 * Takes a state machine flow type to record for analytics.
 */
package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

interface IAnalyticsService {
    fun setFlow(flowType: StateMachineFlowType)
}
