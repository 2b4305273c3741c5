package nz.co.garlerex.android.movie.abc.feature.splash

import android.content.Context
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow

/** App data kept on the device: the main flow the user last went to. */
class ApplicationDataRepository @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("application_data", Context.MODE_PRIVATE)

    fun saveNavigatedMainFlow(mainFlow: MainFlow) {
        preferences.edit().putString("navigated_main_flow", mainFlow.javaClass.simpleName).apply()
    }
}
