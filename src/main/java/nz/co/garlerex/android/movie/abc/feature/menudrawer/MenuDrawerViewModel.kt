package nz.co.garlerex.android.movie.abc.feature.menudrawer

import nz.co.garlerex.android.movie.abc.feature.application.NavigationController

/** The menu drawer: a destination picked there goes to navigate. */
class MenuDrawerViewModel(private val navigate: (MenuDrawerNavigationCommand) -> Unit) {
    class MenuDrawerNavigationCommand(val destination: NavigationController.Type)

    fun select(destination: NavigationController.Type) = navigate(MenuDrawerNavigationCommand(destination))
}
