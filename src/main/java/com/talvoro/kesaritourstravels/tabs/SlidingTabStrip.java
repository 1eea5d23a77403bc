/*
 * Draws a selection indicator under the child tab views of a horizontal LinearLayout, then a
 * full-width bottom border. The owner passes scroll progress through setScrollPosition. onDraw
 * then moves the indicator's left and right edges, and blends its color, between the selected
 * child and the next one. Colors come from a custom TabColorizer when one is set. Otherwise they
 * come from a built-in colorizer that cycles through an int array, and setSelectedIndicatorColors
 * clears the custom colorizer so the array applies again.
 */
package com.talvoro.kesaritourstravels.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final SimpleTabColorizer defaultColorizer;
    private SlidingTabLayout.TabColorizer colorizer;

    private int selectedPosition;
    private float positionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup with no background skips onDraw by default, so without this neither the
        // indicator nor the border would be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // Resolves the theme's foreground color; the border uses it at alpha 38 out of 255, about
        // 15 percent opacity.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;
        final int defaultBottomBorderColor = modifyAlpha(themeForegroundColor, (byte) 38);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(0xFF33B5E5);

        // A factor of zero makes the border zero pixels tall, so the border rectangle drawn in
        // onDraw has no height at any density.
        bottomBorderThickness = (int) (0.0F * density);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // Three density-independent pixels, e.g. 9 px at density 3.0; the cast truncates, so
        // density 2.5 gives 7 px rather than 7.5.
        selectedIndicatorThickness = (int) (density * 3.0F);
        // No color is chosen here because onDraw sets one from the colorizer on every draw.
        selectedIndicatorPaint = new Paint();
    }

    /**
     * 根据占比 修改 颜色
     *
     * @param color1 颜色
     * @param color2 颜色
     * @param ratio 占比
     * @return int
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // color1 is weighted by ratio and color2 by 1 - ratio, channel by channel, and alpha is
        // dropped so the result is opaque; e.g. reds 200 and 100 at ratio 0.25 give 200*0.25 +
        // 100*0.75 = 125.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * 修改 透明度
     *
     * @param color 颜色
     * @param alpha 透明度
     * @return int
     */
    private static int modifyAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * position is the left of the two tabs in view and positionOffset its 0..1 progress toward the
     * next; both are only stored here, and the redraw applies them.
     */
    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * 设置 颜色接口
     *
     * @param colorizer 颜色集合
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
        this.colorizer = colorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        this.colorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // A custom colorizer takes precedence whenever it is non-null.
        final SlidingTabLayout.TabColorizer tabColorizer = colorizer != null ? colorizer : defaultColorizer;

        if (childCount > 0) {
            // selectedPosition must be a valid child index, since getChildAt returns null past the
            // end and getLeft would then throw.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation applies only while moving toward a next tab that exists; at offset 0
            // or on the last tab the indicator sits exactly under the selected child.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor gets weight positionOffset, so the color moves fully to the next
                    // tab's as the offset nears 1.
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Each edge is interpolated linearly: with left 0, next left 200 and offset 0.5
                // the indicator starts at 100; the int cast truncates fractions.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            // The indicator fills the bottom selectedIndicatorThickness pixels of the strip.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }
        // Drawn after the indicator, so wherever the border has height it paints over the
        // indicator.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            // The modulo cycles the colors, so with three colors position 4 uses index 1; an empty
            // array makes this throw ArithmeticException.
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColors(int... colors) {
            // The array is stored as given, without a copy.
            indicatorColors = colors;
        }
    }
}
