package nz.co.garlerex.android.movie.abc.purchaseflow

import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Shows the filters FAB over a fragment that can be filtered, and hides it over any other. */
class FiltersFabManager(private val fab: FloatingActionButton) : IFiltersFabManager {
    override fun initializeFilterableFragment(fragment: Fragment?) {
        if (fragment is IFiltersFabManager.Filterable) {
            fab.setOnClickListener { fragment.onFiltersSelected() }
            fab.show()
        } else {
            fab.hide()
        }
    }
}
