package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for the colour picker library (not served): draws the wheel as rings of dots, hue by
 * angle and saturation by distance from the centre, at the picker's lightness.
 */
public final class ColorWheelRenderer {
    public final int wheelType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorWheelRenderer(int wheelType) {
        this.wheelType = wheelType;
    }

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness) {
        float step = radius / density;
        for (int ring = 0; ring <= density; ring++) {
            int dots = Math.max(1, ring * 6);
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                paint.setColor(Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), (float) ring / density, lightness}));
                canvas.drawCircle(cx + (float) (Math.cos(angle) * ring * step), cy + (float) (Math.sin(angle) * ring * step), step / 2, paint);
            }
        }
    }
}
