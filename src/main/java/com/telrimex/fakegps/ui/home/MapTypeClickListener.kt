package com.telrimex.fakegps.ui.home

import com.telrimex.fakegps.R

/** A choice dialog of the map types; the choice is stored and applied to the map. */
class MapTypeClickListener(fragment: MapsFragment) :
    MapStyleClickListener(fragment, R.array.map_types, "type_map_v2", { map, type -> l.c.b.b.j.h.b.B0(map, type) })
