package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for the colour picker library (not served): a horizontal slider from 0 to 1 over a bar
 * of the colour it changes; dragging hands the value to the picker.
 */
public abstract class AbsCustomSlider extends View {
    protected ColorPickerView colorPicker;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private boolean showBorder;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only a code constructor exists, so unlike the library's sliders, which also take an
     * AttributeSet, this one cannot be inflated from a layout file.
     */
    protected AbsCustomSlider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setColor(Integer color) {
        if (color != null) {
            this.color = color;
            value = valueOf(color);
            invalidate();
        }
    }

    public float getValue() {
        return value;
    }

    protected abstract float valueOf(int color);

    protected abstract void onValueChanged(float value);

    /** The bar's colour at the given value. */
    protected abstract int barColor(float value);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        value = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        onValueChanged(value);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int steps = 20;
        float w = getWidth() / (float) steps;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < steps; i++) {
            paint.setColor(barColor((i + 0.5f) / steps));
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(value * getWidth(), getHeight() / 2f, getHeight() / 2f - 1, paint);
        if (showBorder) {
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
        }
    }
}
