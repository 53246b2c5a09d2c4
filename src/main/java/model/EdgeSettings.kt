package model

import java.io.Serializable

/**
 * The edge lighting's shape and motion, in pixels (speed in steps): radii of the top and bottom
 * corners, the line width, and the notch borders (border1..5 for positionViewBorder 1 and 4, the
 * Alt ones for the other notch shape).
 */
data class EdgeSettings(
    var topRadius: Float = 60f,
    var bottomRadius: Float = 60f,
    var edgeWidth: Float = 5f,
    var speed: Int = 5,
    var border1: Float = 0f,
    var border2: Float = 0f,
    var border3: Float = 0f,
    var border4: Float = 0f,
    var border5: Float = 0f,
    var border1Alt: Float = 0f,
    var border2Alt: Float = 0f,
    var border3Alt: Float = 0f
) : Serializable
