package nz.co.garlerex.android.movie.abc.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows its first maxLines lines; when expandable, a tap shows all lines and another tap collapses again. */
class SimpleExpandableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var collapsedLines = Int.MAX_VALUE
    var expandable = false

    init {
        setOnClickListener {
            if (expandable) super.setMaxLines(if (maxLines == collapsedLines) Int.MAX_VALUE else collapsedLines)
        }
    }

    override fun setMaxLines(maxLines: Int) {
        collapsedLines = maxLines
        super.setMaxLines(maxLines)
    }
}
