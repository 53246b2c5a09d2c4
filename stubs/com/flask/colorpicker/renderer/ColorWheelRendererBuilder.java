package com.flask.colorpicker.renderer;

/** Stand-in for the colour picker library (not served). */
public final class ColorWheelRendererBuilder {
    private ColorWheelRendererBuilder() {
    }

    public static ColorWheelRenderer getRenderer(int wheelType) {
        return new ColorWheelRenderer(wheelType);
    }
}
