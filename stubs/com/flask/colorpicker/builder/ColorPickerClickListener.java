package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Stand-in for the colour picker library (not served): told of the colour chosen with ok. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
