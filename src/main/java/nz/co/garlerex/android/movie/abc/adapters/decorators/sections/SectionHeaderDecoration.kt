/*
 * Draws section headers for a list whose adapter implements ISectionedListAdapter, without adding
 * any rows. getItemOffsets leaves a gap above each item that starts a section, sized by the
 * measured header. onDraw then paints the header into that gap. Both go through headerView, which
 * rebinds and measures one shared holder for the given position.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators.sections

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView

/** Draws the adapter's section header above the first item of each section. */
class SectionHeaderDecoration(adapter: ISectionedListAdapter<*>) : RecyclerView.ItemDecoration() {
    /**
     * The cast lets the holder from onCreateSectionViewHolder be passed back to
     * onBindSectionViewHolder on the same adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter = adapter as ISectionedListAdapter<RecyclerView.ViewHolder>
    private var header: RecyclerView.ViewHolder? = null

    private fun startsSection(position: Int): Boolean {
        val sectionId = adapter.getSectionId(position)
        // An item starts a section when it has a section and the item before it, if any, has a
        // different id. For example, ids 4, 4, 7 start sections at positions 0 and 2, while ids
        // -1, 4 start one only at position 1.
        return sectionId != -1L && (position == 0 || adapter.getSectionId(position - 1) != sectionId)
    }

    /** The header bound for the section at position, laid out to the list's width. */
    private fun headerView(parent: RecyclerView, position: Int): View {
        val holder = header ?: adapter.onCreateSectionViewHolder(parent).also { header = it }
        adapter.onBindSectionViewHolder(holder, position)
        val view = holder.itemView
        view.measure(MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = headerView(parent, position).measuredHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !startsSection(position)) continue
            val view = headerView(parent, position)
            c.save()
            // Uses the height from headerView's layout pass, so the header's bottom edge sits on
            // the child's top, inside the gap that getItemOffsets reserved.
            c.translate(0f, (child.top - view.height).toFloat())
            view.draw(c)
            c.restore()
        }
    }
}
