package model

import java.io.Serializable

/** A border icon: its drawable, the path data the edge lighting draws, and whether it is chosen. */
data class IconItem(val res: Int, val pathData: String, var selected: Boolean) : Serializable
