/*
 * Custom View that draws a wheel of LuckyItem slices and animates it to a chosen slice. Styling is
 * read once from XML attributes in the constructor. setData supplies the slices, setRound sets the
 * extra full turns, and the registered listener receives the index when a spin ends.
 * startLuckyWheelWithTargetIndex animates the shared angle field, and every animation frame
 * invalidates the view so onDraw repaints slices and texts rotated by that angle.
 */
package com.prisario.earn_money.SpinWheel;

// Spin wheel: equal pie slices (slice 0 starts at the top, clockwise), an edge and a fixed top cursor.

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.prisario.earn_money.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void luckyRoundItemSelected(int index);
    }

    /**
     * One Paint is reused for fills, texts and the edge stroke, so onDraw sets its style, colour
     * and size before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path cursor = new Path();
    private final int wheelColor, edgeColor, topTextColor;
    private final float edgeWidth, topTextSize, secondaryTextSize, topTextPadding;
    private List<LuckyItem> items = new ArrayList<>();
    private int round;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        // Any unset attribute falls back to the default given next to it; dp defaults are
        // converted to pixels through the display density.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuckyWheelView);
        wheelColor = a.getColor(R.styleable.LuckyWheelView_lkwBackgroundColor, Color.TRANSPARENT);
        edgeColor = a.getColor(R.styleable.LuckyWheelView_lkwEdgeColor, Color.DKGRAY);
        edgeWidth = a.getDimension(R.styleable.LuckyWheelView_lkwEdgeWidth, 4 * dp);
        topTextColor = a.getColor(R.styleable.LuckyWheelView_lkwTopTextColor, Color.BLACK);
        topTextSize = a.getDimension(R.styleable.LuckyWheelView_lkwTopTextSize, 14 * dp);
        secondaryTextSize = a.getDimension(R.styleable.LuckyWheelView_lkwSecondaryTextSize, 10 * dp);
        topTextPadding = a.getDimension(R.styleable.LuckyWheelView_lkwTopTextPadding, 8 * dp);
        // recycle hands the TypedArray back; all needed values were copied into final fields
        // first.
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        // The list reference itself is stored, so changes made to it later show on the next
        // redraw.
        items = data;
        invalidate();
    }

    /**
     * Read only when a spin starts; a spin already running is unaffected.
     */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    // The wheel's turn in degrees, clockwise; slice i is under the cursor while -angle lies in slice i's sweep.
    public float getAngle() {
        return angle;
    }

    // Turns `round` full turns plus what is needed to stop with slice index centred under the cursor.
    public void startLuckyWheelWithTargetIndex(int index) {
        // Reducing modulo 360 keeps the angle small across repeated spins. Java's % keeps the
        // sign, so a negative angle gives a negative start.
        float start = angle % 360;
        // Negated centre of slice index, because the wheel turns clockwise under a fixed cursor.
        // With 8 items and index 2, target is -2.5 * 45 = -112.5.
        float target = -(index + 0.5f) * 360f / items.size();
        // The double modulo gives the forward distance, in the range 0 to 360, to the target. From
        // start 0 with round 3 and target -112.5: (-112.5 % 360 + 360) % 360 = 247.5, so end is
        // 1080 + 247.5 = 1327.5, which is -112.5 plus four full turns.
        float end = start + round * 360 + ((target - start) % 360 + 360) % 360;
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setDuration(4000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(va -> {
            angle = (float) va.getAnimatedValue();
            invalidate();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is called without a null check, so one has to be registered before
                // the spin ends. It receives the requested index rather than one read back from
                // the angle.
                listener.luckyRoundItemSelected(index);
            }
        });
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // half is the largest radius that fits the view. r sits the edge stroke's centre line
        // edgeWidth/2 inside, so the whole stroke stays within bounds. t, one twelfth of half,
        // sizes the cursor.
        float half = Math.min(cx, cy), r = half - edgeWidth / 2, t = half / 12;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(wheelColor);
        canvas.drawCircle(cx, cy, r, paint);
        int n = items.size();
        for (int i = 0; i < n; i++) {
            LuckyItem item = items.get(i);
            float sweep = 360f / n;
            paint.setColor(item.color);
            // Canvas angles start at three o'clock, so the -90 puts slice 0 at the top. With angle
            // 0 and 4 slices, slice 1 sweeps from 0 to 90 degrees, the right-hand quarter.
            canvas.drawArc(oval, angle - 90 + i * sweep, sweep, true, paint);
            canvas.save();
            // Rotating the canvas to the slice's centre line lets both texts be drawn at the top
            // of the wheel and land along that slice.
            canvas.rotate(angle + (i + 0.5f) * sweep, cx, cy);
            // A textColor of 0 counts as unset and falls back to the topTextColor attribute.
            paint.setColor(item.textColor != 0 ? item.textColor : topTextColor);
            paint.setTextSize(topTextSize);
            // Baseline of the top text: topTextPadding below the rim plus one text size. The
            // secondary line sits 1.5 times its own size lower.
            float y = cy - r + topTextPadding + topTextSize;
            canvas.drawText(item.topText, cx, y, paint);
            paint.setTextSize(secondaryTextSize);
            canvas.drawText(item.secondaryText, cx, y + secondaryTextSize * 1.5f, paint);
            // restore undoes this slice's rotation before the next slice is drawn.
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(edgeWidth);
        paint.setColor(edgeColor);
        canvas.drawCircle(cx, cy, r, paint);
        // The paint colour is still edgeColor, so the cursor is filled in the edge colour.
        paint.setStyle(Paint.Style.FILL);
        cursor.reset();
        // Downward triangle 2t wide and 2t tall. Its base lies on the top of the wheel's bounding
        // square and its tip points into the wheel.
        cursor.moveTo(cx - t, cy - half);
        cursor.lineTo(cx + t, cy - half);
        cursor.lineTo(cx, cy - half + 2 * t);
        cursor.close();
        canvas.drawPath(cursor, paint);
    }
}
