package nz.co.garlerex.android.movie.abc.analytics

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import timber.log.Timber

/** Analytics has no backend in this app: events go to the log. */
class AnalyticsService @Inject constructor() : IAnalyticsService {
    override fun setFlow(flowType: StateMachineFlowType) {
        Timber.d("Analytics flow: %s", flowType)
    }
}
