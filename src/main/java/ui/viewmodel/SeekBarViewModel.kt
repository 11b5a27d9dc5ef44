package ui.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A slider row: its label and the icons at both ends. */
class SeekBarViewModel(@StringRes val labelRes: Int, @DrawableRes val startIconRes: Int, @DrawableRes val endIconRes: Int)
