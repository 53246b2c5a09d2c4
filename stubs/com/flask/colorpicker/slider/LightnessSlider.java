package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/** Stand-in for the colour picker library (not served): sets the picked colour's lightness. */
public class LightnessSlider extends AbsCustomSlider {
    /**
     * Only a code constructor exists, so unlike the library, this slider cannot be inflated from a
     * layout file.
     */
    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected void onValueChanged(float value) {
        if (colorPicker != null) {
            colorPicker.setLightness(value);
        }
    }

    @Override
    protected int barColor(float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        return Color.HSVToColor(hsv);
    }
}
