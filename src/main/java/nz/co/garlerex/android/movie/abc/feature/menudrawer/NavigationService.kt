package nz.co.garlerex.android.movie.abc.feature.menudrawer

import com.google.inject.Inject
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController

/** Remembers the menu drawer destination the user is at. */
@Singleton
class NavigationService @Inject constructor() {
    var currentPosition: NavigationController.Type? = null
}
