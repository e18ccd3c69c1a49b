/*
 * Paints the drawable's color as an outlined disc over a shadow instead of a flat fill. On every
 * draw it rescales the ring width and radius from the canvas width, then refreshes the fill paint
 * from the current color.
 */
package app.ui.theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

import paint.PaintBuilder;

public class CircleColorDrawable extends ColorDrawable
{
    /**
     * strokeWidth is still 0 when this runs; draw sets the real width before the paint is ever
     * used.
     */
    private Paint  strokePaint = PaintBuilder.create().style(Paint.Style.STROKE).strokeWidth(this.strokeWidth).color(0xFF9E9E9E).build();
    private Paint  fillPaint   = PaintBuilder.create().style(Paint.Style.FILL).color(Color.TRANSPARENT).build();
    private Paint  shadowPaint = PaintBuilder.create().shadowLayer(PaintBuilder.shadow(0x1A)).build();

    private float  strokeWidth;

    public CircleColorDrawable(int color)
    {
        super(color);
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.drawColor(Color.TRANSPARENT);

        float size          = (float) canvas.getWidth() / 2.0f;
        // An 80-pixel-wide canvas gives size 40 and a ring width of 5, so each circle has radius
        // 35 around (40, 40).
        this.strokeWidth    = size / 8.0f;

        strokePaint.setStrokeWidth(this.strokeWidth);
        fillPaint.setColor(getColor());

        // Shadow, fill, then ring: each later circle is painted over the earlier ones.
        canvas.drawCircle(size, size, size - this.strokeWidth, shadowPaint);
        canvas.drawCircle(size, size, size - this.strokeWidth, fillPaint);
        canvas.drawCircle(size, size, size - this.strokeWidth, strokePaint);
    }

    @Override
    public void setColor(int argbColor)
    {
        super.setColor(argbColor);
        // Requests a redraw so that the new color shows.
        invalidateSelf();
    }
}
