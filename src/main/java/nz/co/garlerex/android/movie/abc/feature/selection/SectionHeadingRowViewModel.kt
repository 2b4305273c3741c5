/*
 * A detail row that shows a section heading with a fixed title.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

class SectionHeadingRowViewModel(override val title: String) : ISectionHeadingRowViewModel {
    override val rowType = DetailRowType.SECTION_HEADING
}
