/*
 * Robolectric tests of three recycler adapters. Each test binds real view holders in a
 * RecyclerView laid out at 1080 by 4000 px, then drives clicks and data updates through those
 * views. The concession detail adapter must give each row type its own holder, keep the stepper
 * within its maximum, keep one size picked, and write text and ingredient edits back to the row
 * models. The feature settings adapter must join cinema ids and hide empty ones. The film list
 * must draw date headings and update through item-level notifications with stable ids.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.CheckBoxSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.EditIngredientsViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.ListHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.RadioSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.SectionHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.TextEntryViewHolder
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.featuremanager.Feature
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.films.OnFilmItemClickedListener
import nz.co.garlerex.android.movie.abc.feature.selection.CheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.TextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * A single list serves each test; show replaces its layout manager and adapter.
     */
    private val list = RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())

    /**
     * The list must be the activity's content, and be measured and laid out, before any holder can
     * be found by position.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        (list.context as Activity).setContentView(list)
        layOut()
        return list
    }

    /**
     * Fixed exact sizes make the list tall enough for every row in these tests to get a holder;
     * calling this again after a change makes the list rebind.
     */
    private fun layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /**
     * Throws when no holder is bound at that position, for example before layOut has run.
     */
    private fun holder(position: Int) = list.findViewHolderForAdapterPosition(position)!!

    @Test
    fun concessionRowsLandInTheirHoldersAndStepperStaysInBounds() {
        val sizes = mutableListOf<RadioSelectionRowViewModel>()
        // Both size rows share one list, and picking one must clear the other, as asserted below.
        val small = RadioSelectionRowViewModel("Small", sizes)
        val large = RadioSelectionRowViewModel("Large", sizes)
        val note = TextEntryRowViewModel("Note")
        val ingredients = EditIngredientsRowViewModel(listOf("Butter", "Salt"))
        val rows = listOf(SectionHeadingRowViewModel("Popcorn"), ListHeadingRowViewModel("Size"), small, large,
            QuantityStepperSelectionRowViewModel("Quantity", maxQuantity = 1), CheckBoxSelectionRowViewModel("Extra butter"),
            note, ingredients)
        val adapter = ConcessionDetailAdapter().apply { setRows(rows) }
        show(adapter)

        assertEquals(listOf(SectionHeadingViewHolder::class, ListHeadingViewHolder::class, RadioSelectionViewHolder::class,
            RadioSelectionViewHolder::class, QuantityStepperSelectionViewHolder::class, CheckBoxSelectionViewHolder::class,
            TextEntryViewHolder::class, EditIngredientsViewHolder::class), rows.indices.map { holder(it)::class })
        assertEquals("Size", (holder(1).itemView as TextView).text.toString())

        // The stepper has maxQuantity 1, so two taps must stop at 1 and disable the increment
        // button.
        val increment = holder(4).itemView.findViewById<Button>(R.id.btn_increment)
        increment.performClick()
        increment.performClick()
        assertEquals("1", holder(4).itemView.findViewById<TextView>(R.id.tv_quantity).text.toString())
        assertFalse(increment.isEnabled)

        // Picks Large and then Small; layOut between the clicks lets the holders rebind to the new
        // selection.
        holder(3).itemView.performClick()
        layOut()
        holder(2).itemView.performClick()
        layOut()
        assertTrue(small.isSelected && !large.isSelected)
        // Large's radio button must be unchecked once Small is picked.
        assertFalse((holder(3).itemView as RadioButton).isChecked)

        (holder(6).itemView as EditText).setText("No salt")
        (holder(7).itemView as ViewGroup).getChildAt(0).performClick()
        // Typed text must reach the row model, and tapping the first ingredient, Butter, must
        // leave it out.
        assertEquals("No salt", note.text)
        assertFalse(ingredients.isIncluded("Butter"))

        // A view type one past the last DetailRowType is unknown and must be rejected.
        assertThrows(IllegalArgumentException::class.java) { adapter.onCreateViewHolder(list, DetailRowType.values().size) }
    }

    @Test
    fun featureSettingsJoinCinemaIdsAndHideEmptyOnes() {
        // The real features from the injector, plus one with an empty cinema id list.
        val features = Injection.getInjector().getInstance(FeatureManager::class.java).features +
            Feature("EMPTY", perCinemaAvailabilityCinemaIds = emptyList())
        show(FeatureSettingsRecyclerAdapter(features))
        val rows = features.indices.associate {
            features[it].name to holder(it) as FeatureSettingsRecyclerAdapter.FeatureSettingsViewHolder
        }

        // Ids 1 and 2 must be joined with a comma and a space, and the header must show.
        with(rows.getValue("SEAT_FIRST")) {
            assertEquals("Availability Varies by Cinema: YES", tvAvailabilityVariesByCinema.text.toString())
            assertEquals("Available cinema Ids: 1, 2", tvCinemaIds.text.toString())
            assertEquals(View.VISIBLE, tvCinemaIdsHeader.visibility)
        }
        // SOCIAL_SIGN_ON and the feature with an empty list must both hide the header and the ids.
        for (name in listOf("SOCIAL_SIGN_ON", "EMPTY")) {
            assertEquals(View.GONE, rows.getValue(name).tvCinemaIdsHeader.visibility)
            assertEquals(View.GONE, rows.getValue(name).tvCinemaIds.visibility)
        }
    }

    @Test
    fun filmListShowsDateSectionsAndUpdatesThroughDiffUtil() {
        // Parsing with Locale.US gives the same dates whatever the device locale is.
        val dates = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val harbour = FilmListDataModel("HO00001", "The Long Harbour", dates.parse("2026-12-10")!!)
        val orchard = FilmListDataModel("HO00002", "Moonlit Orchard", dates.parse("2026-12-26")!!)
        val clicked = mutableListOf<FilmListDataModel>()
        val adapter = FilmListAdapter(object : OnFilmItemClickedListener {
            override fun onFilmItemClicked(film: FilmListDataModel) {
                clicked += film
            }
        }, hasDateSection = true)
        adapter.setItems(listOf(harbour, orchard))
        show(adapter)

        val canvas = Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888))
        list.draw(canvas)
        // The headings are checked through the text drawn to the canvas, which records every
        // drawText call.
        val drawn = shadowOf(canvas).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }
        // Each heading names the weekday, the day of the month and the month of a film's date.
        assertTrue(drawn.toString(), drawn.containsAll(listOf("Thursday 10 December", "Saturday 26 December")))
        // Position 1 is the second film, so the headings take no adapter positions of their own.
        holder(1).itemView.performClick()
        assertEquals(listOf(orchard), clicked)

        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "all" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "change $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "insert $positionStart" }
        })
        // The second film's stable id, kept to follow it across the update.
        val orchardId = adapter.getItemId(1)
        // The first item keeps its id but changes its title, a new id goes in at position 1, and
        // the old second film moves to position 2.
        adapter.setItems(listOf(harbour.copy(title = "The Long Harbour 3D"), harbour.copy(filmId = "HO00003"), orchard))
        layOut()

        // DiffUtil must report a change at 0 and an insert at 1, and never a full reset.
        assertEquals(setOf("change 0", "insert 1"), events.toSet())
        assertEquals(orchardId, adapter.getItemId(2))
        // The holder for that stable id must now be at position 2.
        assertEquals(2, list.findViewHolderForItemId(orchardId).adapterPosition)
    }
}
