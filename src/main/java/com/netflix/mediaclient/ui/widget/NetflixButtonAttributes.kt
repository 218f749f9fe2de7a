package com.netflix.mediaclient.ui.widget

/** How a NetflixButtonDrawable looks: its ripple, fill, stroke and corners. */
class NetflixButtonAttributes(
    var rippleColor: Int = 0,
    var borderlessRipple: Boolean = false,
    var cornerRadius: Float = 0f,
    var strokeWidth: Int = 0,
    var strokeColor: Int = 0,
    var buttonColor: Int = 0
)
