package nz.co.garlerex.android.movie.abc.dataprovider.settings

import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination

/** The main flows the app can land on; each is named in the settings by its object name. */
sealed class MainFlow {
    data object Movies : MainFlow()
    data object Cinemas : MainFlow()
    data object Food : MainFlow()

    companion object {
        /** The flow of that name, Movies when none has it. */
        fun named(name: String?): MainFlow = listOf(Cinemas, Food).firstOrNull { it.toString() == name } ?: Movies
    }
}

fun MainFlow.toMainRootDestination(): MainRootDestination = MainRootDestination.Landing(this)
