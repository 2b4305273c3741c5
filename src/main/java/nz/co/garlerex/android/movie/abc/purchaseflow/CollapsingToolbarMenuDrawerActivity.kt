package nz.co.garlerex.android.movie.abc.purchaseflow

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.common.eventbus.EventBus
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel
import nz.co.garlerex.android.movie.abc.feature.menudrawer.NavigationService
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity

/**
 * An activity with a toolbar above its content and a menu drawer of the app's destinations; the
 * toolbar shows the drawer toggle, or a back arrow when isToolbarMenuDrawerToggleEnabled is false. Subclasses inject
 * the fields.
 */
abstract class CollapsingToolbarMenuDrawerActivity : ForegroundActivity() {
    @Inject
    protected lateinit var bus: EventBus

    @Inject
    private lateinit var navigationService: NavigationService

    @Inject
    private lateinit var navigationController: NavigationController

    val viewModel = MenuDrawerViewModel { goToSelectedItem(it) }
    private var toolbar: Toolbar? = null
    private var drawerLayout: DrawerLayout? = null
    private var drawerToggle: ActionBarDrawerToggle? = null

    open val useToolbar = false
    open val isToolbarMenuDrawerToggleEnabled = true
    abstract val drawerLayoutResource: Int
    abstract val rootViewId: Int
    val currentPosition: NavigationController.Type?
        get() = navigationService.currentPosition

    abstract fun onSearchSelected()

    /** Makes toolbar, or the layout's R.id.toolbar, the action bar. */
    protected fun createToolBar(toolbar: Toolbar?) {
        if (!useToolbar) return
        val actionBar = toolbar ?: findViewById(R.id.toolbar)
        this.toolbar = actionBar
        setSupportActionBar(actionBar)
        // A fragment that sets its own toolbar (seat swap) gives the action bar back when it leaves.
        // The toolbar's title is cleared first, so the action bar follows the activity's title again.
        supportFragmentManager.addOnBackStackChangedListener {
            actionBar.title = null
            setSupportActionBar(actionBar)
            updateToolbarMenuDrawerToggle()
        }
    }

    protected fun initMenuDrawer() {
        val drawer: DrawerLayout = findViewById(drawerLayoutResource)
        drawerLayout = drawer
        drawerToggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.menu_drawer_open, R.string.menu_drawer_close).apply {
            drawer.addDrawerListener(this)
            setToolbarNavigationClickListener { onBackPressed() }
        }
    }

    protected fun createCollapsingToolbarMenuDrawer(savedInstanceState: Bundle?) {
        (findViewById<View>(rootViewId).layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()
        drawerToggle?.syncState()
        updateToolbarMenuDrawerToggle()
    }

    protected fun updateToolbarMenuDrawerToggle() {
        val enabled = isToolbarMenuDrawerToggleEnabled
        drawerToggle?.isDrawerIndicatorEnabled = enabled
        drawerLayout?.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /** A new fragment in front closes the drawer it was picked in. */
    protected fun handleResumeOnFragment(fragment: Fragment?) {
        drawerLayout?.closeDrawers()
    }

    protected fun handlePauseOnFragment(fragment: Fragment) {
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
    }

    open fun goToSelectedItem(command: MenuDrawerViewModel.MenuDrawerNavigationCommand) {
        navigationService.currentPosition = command.destination
        if (command.destination == NavigationController.Type.HOME) {
            navigationController.showHome()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.search) return super.onOptionsItemSelected(item)
        onSearchSelected()
        return true
    }
}
