/*
 * Edits a row's text in an EditText and writes each change back to whichever row is bound at the
 * time. init adds one watcher for the holder's whole lifetime, and that watcher reads the row
 * field, so rebinding changes the target without adding more watchers.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel

class TextEntryViewHolder(private val editText: EditText) : RecyclerView.ViewHolder(editText) {
    private var row: ITextEntryRowViewModel? = null

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                row?.text = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    fun bind(row: ITextEntryRowViewModel) {
        // Clearing row before setText keeps the watcher quiet while the field is refilled.
        // Otherwise the new row's text would be written into the previously bound row.
        this.row = null
        editText.hint = row.hint
        editText.setText(row.text)
        this.row = row
    }

    companion object {
        fun create(parent: ViewGroup) = TextEntryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_text_entry, parent, false) as EditText)
    }
}
