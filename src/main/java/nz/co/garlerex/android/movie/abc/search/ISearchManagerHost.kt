/*
 * The part of search that wires the options menu and the SearchView.
 */
package nz.co.garlerex.android.movie.abc.search

import android.view.Menu
import androidx.appcompat.widget.SearchView

interface ISearchManagerHost {
    fun onCreateOptionsMenu(menu: Menu)
    fun setUpSearch(searchView: SearchView)
}
