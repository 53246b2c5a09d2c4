package com.flask.colorpicker;

/** Stand-in for the colour picker library (not served): told of each colour picked on the wheel. */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
