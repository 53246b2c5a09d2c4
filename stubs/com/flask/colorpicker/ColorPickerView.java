package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library (not served): a colour wheel. A touch picks hue and
 * saturation; the lightness and alpha sliders set the rest of the selected colour.
 */
public class ColorPickerView extends View {
    public final List<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    public Integer[] initialColors;
    public int colorSelection;
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private int density = 10;
    private boolean showBorder;
    private ColorWheelRenderer renderer;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only a code constructor exists here, so unlike the library's view, which also takes an
     * AttributeSet, this one cannot be inflated from a layout file.
     */
    public ColorPickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.setColorPicker(this);
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.setColorPicker(this);
    }

    public void setInitialColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        if (updateSliders) {
            updateSliders();
        }
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public Integer[] getAllColors() {
        return initialColors;
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        colorChanged();
    }

    public void setAlphaValue(float value) {
        alpha = Math.round(value * 255);
        colorChanged();
    }

    private void colorChanged() {
        if (initialColors != null && colorSelection < initialColors.length) {
            initialColors[colorSelection] = getSelectedColor();
        }
        invalidate();
    }

    private void updateSliders() {
        if (lightnessSlider != null) {
            lightnessSlider.setColor(getSelectedColor());
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(getSelectedColor());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    /**
     * Hue comes from the touch angle and saturation from the distance to the centre over the
     * radius, capped at 1, so every point yields its own colour; the library instead selects the
     * nearest dot its renderer drew.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getWidth() / 2f;
        float dx = event.getX() - radius;
        float dy = event.getY() - radius;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        colorChanged();
        updateSliders();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : colorSelectedListeners) {
                listener.onColorSelected(getSelectedColor());
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        if (renderer != null) {
            renderer.draw(canvas, radius, radius, radius * 0.9f, density, hsv[2]);
        }
        if (showBorder) {
            canvas.drawCircle(radius, radius, radius * 0.95f, borderPaint);
        }
    }
}
