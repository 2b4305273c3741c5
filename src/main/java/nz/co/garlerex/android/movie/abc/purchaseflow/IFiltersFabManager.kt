package nz.co.garlerex.android.movie.abc.purchaseflow

import androidx.fragment.app.Fragment

interface IFiltersFabManager {
    fun initializeFilterableFragment(fragment: Fragment?)

    /** A fragment whose content the filters FAB filters. */
    fun interface Filterable {
        fun onFiltersSelected()
    }
}
