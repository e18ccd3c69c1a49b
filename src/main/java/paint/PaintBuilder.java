/*
 * create starts a builder around one anti-aliased Paint; each chained setter changes that Paint
 * and returns the builder, and build hands out the same Paint. shadow makes a Shadow value that
 * shadowLayer copies onto the paint.
 */
package paint;

import android.graphics.Paint;

/**
 * Builds an anti-aliased Paint step by step.
 */
public final class PaintBuilder {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private PaintBuilder() {
    }

    public static PaintBuilder create() {
        return new PaintBuilder();
    }

    /**
     * A soft black shadow below the shape with the given alpha (0 to 255).
     */
    public static Shadow shadow(int alpha) {
        // Radius 10, no horizontal offset and 3 down. alpha << 24 puts alpha into the top byte of
        // an otherwise zero ARGB colour, so 128 gives 0x80000000, half-transparent black. Only the
        // low 8 bits of alpha survive the shift.
        return new Shadow(10f, 0f, 3f, alpha << 24);
    }

    public PaintBuilder style(Paint.Style style) {
        paint.setStyle(style);
        return this;
    }

    public PaintBuilder strokeWidth(float width) {
        paint.setStrokeWidth(width);
        return this;
    }

    public PaintBuilder color(int color) {
        paint.setColor(color);
        return this;
    }

    public PaintBuilder shadowLayer(Shadow shadow) {
        paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        return this;
    }

    /**
     * Returns the builder's own Paint, not a copy, so further calls on this builder change it too.
     */
    public Paint build() {
        return paint;
    }

    public static final class Shadow {
        final float radius;
        final float dx;
        final float dy;
        final int color;

        Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
