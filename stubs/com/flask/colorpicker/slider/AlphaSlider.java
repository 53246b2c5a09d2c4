package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/** Stand-in for the colour picker library (not served): sets the picked colour's alpha. */
public class AlphaSlider extends AbsCustomSlider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void onValueChanged(float value) {
        if (colorPicker != null) {
            colorPicker.setAlphaValue(value);
        }
    }

    @Override
    protected int barColor(float value) {
        return (Math.round(value * 255) << 24) | (color & 0xFFFFFF);
    }
}
