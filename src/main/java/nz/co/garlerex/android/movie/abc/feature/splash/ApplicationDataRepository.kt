/*
 * Keeps the main flow the user last navigated to, both in memory and in the private
 * application_data preferences under one key. navigatedMainFlow stays null until init or
 * saveNavigatedMainFlow runs.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.content.Context
import com.google.inject.Inject
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow

/** The main flow the user last went to, kept in SharedPreferences. */
@Singleton
class ApplicationDataRepository @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("application_data", Context.MODE_PRIVATE)

    var navigatedMainFlow: MainFlow? = null
        private set

    /** Loads the saved data. */
    fun init() {
        // With nothing saved this stays null; a saved name is turned back into a flow by
        // MainFlow.named.
        navigatedMainFlow = preferences.getString(KEY_MAIN_FLOW, null)?.let { MainFlow.named(it) }
    }

    fun saveNavigatedMainFlow(mainFlow: MainFlow) {
        navigatedMainFlow = mainFlow
        // The field is set first, so readers see the new flow while apply writes it in the
        // background.
        preferences.edit().putString(KEY_MAIN_FLOW, mainFlow.toString()).apply()
    }

    private companion object {
        const val KEY_MAIN_FLOW = "main_flow"
    }
}
