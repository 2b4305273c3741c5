package nz.co.garlerex.android.movie.abc.feature.selection

/** The kind of a concession detail row; its ordinal is the row's view type. */
enum class DetailRowType {
    QUANTITY_STEPPER_SELECTION,
    CHECKBOX_SELECTION,
    RADIO_SELECTION,
    SECTION_HEADING,
    LIST_HEADING,
    TEXT_ENTRY,
    SMART_MODIFIER
}
