package com.dalritro.pipi.wallpaper.functions.dual_face_change.detail

import androidx.lifecycle.ViewModel

/** The dual face detail page's view model: the page keeps no state of its own beyond its list. */
class DualFaceDetailVM : ViewModel()
