/*
 * A Serializable item of DataModel's list. Every field has a default and can be changed.
 */
package com.tools.edge.lighting.ledlight.models

import java.io.Serializable

data class PhotoModel(
    var type: Int = 0,
    var path: String = "",
    var thumb: String = "",
    var isChecked: Boolean = false
) : Serializable
