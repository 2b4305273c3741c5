package nz.co.garlerex.android.movie.abc.analytics.optin

import android.content.Context
import com.google.inject.Inject
import com.google.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Asks once whether analytics may be sent; the answer is kept in SharedPreferences. */
@Singleton
class AnalyticsOptInService @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("analytics_opt_in", Context.MODE_PRIVATE)
    private val unansweredBS = BehaviorSubject.createDefault(!preferences.contains(KEY_ALLOW))

    /** True while the question is unanswered. */
    fun checkAnalyticsTrackingOptIn(): Observable<Boolean> = unansweredBS

    fun allowToSendAnalytics(allow: Boolean) {
        preferences.edit().putBoolean(KEY_ALLOW, allow).apply()
        unansweredBS.onNext(false)
    }

    private companion object {
        const val KEY_ALLOW = "allow"
    }
}
