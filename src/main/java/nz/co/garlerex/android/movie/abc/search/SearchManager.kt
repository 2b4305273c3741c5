/*
 * Links the toolbar's search action to a SearchView and sends each change of its text to the
 * filter query. The action and the field swap visibility: opening hides the action and shows the
 * field, and closing does the reverse. Until setUpSearch has run, openAnimating does nothing.
 */
package nz.co.garlerex.android.movie.abc.search

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.inject.Inject
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData

/** The toolbar's search field: hidden until opened, its text is the film filter's query. */
@Singleton
class SearchManager @Inject constructor(private val filterData: FilterData) : ISearchManager, ISearchManagerHost {
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null

    override fun setUpSearch(searchView: SearchView) {
        this.searchView = searchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // false leaves submit to the SearchView's own handling, since every change was already
            // sent as it was typed.
            override fun onQueryTextSubmit(query: String) = false

            override fun onQueryTextChange(newText: String): Boolean {
                filterData.query.onNext(newText)
                return true
            }
        })
        searchView.setOnCloseListener {
            searchView.visibility = View.GONE
            searchItem?.isVisible = true
            // false lets the SearchView run its own close as well.
            false
        }
    }

    /** The search action shows while the field is closed. */
    override fun onCreateOptionsMenu(menu: Menu) {
        // Before setUpSearch has run, searchView is null, so the item shows.
        searchItem = menu.findItem(R.id.search)?.apply { isVisible = searchView?.visibility != View.VISIBLE }
    }

    override fun openAnimating() {
        val view = searchView ?: return
        searchItem?.isVisible = false
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate().alpha(1f)
        view.isIconified = false
    }
}
