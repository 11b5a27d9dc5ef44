package ui.viewmodel

/** A switch row: its title and the switch's own text. */
class SwitchViewModel(val title: String, val toggleText: String)
