/*
 * Blurs bitmaps with RenderScript's intrinsic blur, configured through a fluent builder started by
 * create. When maxSize is positive, blur first scales the input so it fits a maxSize square. It
 * then blurs into a new ARGB_8888 bitmap of that size and destroys its RenderScript context before
 * returning.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

    private Context context;
    private int radius;
    private float maxSize;

    private BitmapBlur(Context context) {
        this.context = context;
        // Defaults are radius 25, the largest ScriptIntrinsicBlur accepts, and an 800-pixel bound.
        setRadius(25);
        setMaxSize(800);
    }

    public static BitmapBlur create(Context context){
        return new BitmapBlur(context);
    }

    public BitmapBlur setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public BitmapBlur setMaxSize(float maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public Bitmap blur(Bitmap input) {
        RenderScript rs = RenderScript.create(context);
        if (getMaxSize() > 0) {
            input = scale(input);
        }
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation inAlloc = Allocation.createFromBitmap(rs, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE);
        Allocation outAlloc = Allocation.createFromBitmap(rs, output);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, inAlloc.getElement());
        blur.setRadius(getRadius());
        blur.setInput(inAlloc);
        blur.forEach(outAlloc);
        outAlloc.copyTo(output);
        rs.destroy();
        return output;
    }

    public Bitmap scale(Bitmap bitmap) {
        // The smaller ratio fits the longer side. A 1600x1200 bitmap with maxSize 800 gives ratios
        // 0.5 and 0.667, so 0.5 wins and the result is 800x600. Bitmaps smaller than the bound are
        // scaled up in the same way.
        float widthRatio = getMaxSize() / bitmap.getWidth();
        float heightRatio = getMaxSize() / bitmap.getHeight();
        float ratio = Math.min(widthRatio, heightRatio);
        int dstWidth = Math.round(bitmap.getWidth() * ratio);
        int dstHeight = Math.round(ratio * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
    }

    public int getRadius() {
        return radius;
    }

    public float getMaxSize() {
        return maxSize;
    }
}
