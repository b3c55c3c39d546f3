package com.dalritro.pipi.wallpaper.functions.hair_change

import androidx.fragment.app.Fragment

/** Holds the hair change tab's place among the main pages: a click on that tab opens the hair change page instead. */
class HairChangePlaceholderFragment : Fragment()
