// Stand-in for the lucky-wheel view library: draws a wheel of coloured slices with a pointer
// at the top, and spins it (animated, decelerating) so a chosen item ends under the pointer.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    /** Told which item the wheel stopped on. */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MILLIS = 4000;
    private static final int RIM_COLOUR = 0xFF3E2723;
    private static final int POINTER_COLOUR = 0xFFD32F2F;

    private final List<LuckyItem> items = new ArrayList<>();
    private int rounds = 3;
    private LuckyRoundItemSelectedListener listener;
    /** Current clockwise rotation of the wheel, in degrees. */
    private float rotation;
    private ValueAnimator spin;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textOutline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    public LuckyWheelView(Context context) {
        super(context);
        init();
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        textFill.setColor(Color.WHITE);
        textFill.setTextAlign(Paint.Align.RIGHT);
        textFill.setFakeBoldText(true);
        textOutline.setColor(Color.BLACK);
        textOutline.setStyle(Paint.Style.STROKE);
        textOutline.setStrokeJoin(Paint.Join.ROUND);
        textOutline.setTextAlign(Paint.Align.RIGHT);
        textOutline.setFakeBoldText(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(RIM_COLOUR);
        hubPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(POINTER_COLOUR);
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(List<LuckyItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        invalidate();
    }

    /** Full turns made before stopping. */
    public void setRound(int rounds) {
        this.rounds = Math.max(0, rounds);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins to item {@code index}: {@code rounds} full turns plus what brings it under the
     * pointer, then tells the listener. Ignored while a spin is running or for a bad index.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (index < 0 || index >= items.size() || (spin != null && spin.isRunning())) {
            return;
        }
        float sweep = 360f / items.size();
        // Item i's centre sits under the pointer when rotation == -i * sweep (mod 360).
        float current = rotation % 360f;
        float extra = ((-index * sweep - current) % 360f + 360f) % 360f;
        final float end = current + rounds * 360f + extra;
        spin = ValueAnimator.ofFloat(current, end);
        spin.setDuration(SPIN_MILLIS);
        spin.setInterpolator(new DecelerateInterpolator(2f));
        spin.addUpdateListener(animation -> {
            rotation = (Float) animation.getAnimatedValue();
            invalidate();
        });
        spin.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                rotation = end % 360f;
                invalidate();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spin != null) {
            spin.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float outer = size / 2f;
        float rimWidth = outer * 0.06f;
        // Leave room at the top for the pointer.
        float radius = outer * 0.9f - rimWidth / 2f;
        cy += outer * 0.05f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int n = items.size();
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        if (n == 0) {
            slicePaint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, slicePaint);
        } else {
            float sweep = 360f / n;
            linePaint.setStrokeWidth(Math.max(1f, radius * 0.008f));
            float textSize = Math.min(radius * 0.12f, (float) (2 * Math.PI * radius * 0.7f / n) * 0.7f);
            textFill.setTextSize(textSize);
            textOutline.setTextSize(textSize);
            textOutline.setStrokeWidth(textSize / 6f);
            float baselineShift = -(textFill.ascent() + textFill.descent()) / 2f;
            for (int i = 0; i < n; i++) {
                LuckyItem item = items.get(i);
                // Slice i is centred on the pointer (top, -90 degrees) when the rotation is zero.
                float start = -90f + i * sweep - sweep / 2f;
                slicePaint.setColor(item.color != 0 ? item.color : Color.LTGRAY);
                canvas.drawArc(oval, start, sweep, true, slicePaint);
                canvas.drawArc(oval, start, sweep, true, linePaint);

                String text = item.topText;
                if (text != null && !text.isEmpty()) {
                    canvas.save();
                    // Lay the text along the slice's middle line, ending near the rim.
                    canvas.rotate(start + sweep / 2f, cx, cy);
                    float x = cx + radius * 0.88f;
                    float y = cy + baselineShift;
                    canvas.drawText(text, x, y, textOutline);
                    canvas.drawText(text, x, y, textFill);
                    canvas.restore();
                }
            }
        }
        canvas.restore();

        rimPaint.setStrokeWidth(rimWidth);
        canvas.drawCircle(cx, cy, radius + rimWidth / 2f, rimPaint);

        float hub = radius * 0.14f;
        hubPaint.setColor(RIM_COLOUR);
        canvas.drawCircle(cx, cy, hub, hubPaint);
        hubPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, hub * 0.7f, hubPaint);

        // Pointer at the top, pointing down into the wheel.
        float top = cy - radius - rimWidth - outer * 0.04f;
        float half = outer * 0.08f;
        pointer.reset();
        pointer.moveTo(cx - half, top);
        pointer.lineTo(cx + half, top);
        pointer.lineTo(cx, top + half * 2.2f);
        pointer.close();
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(POINTER_COLOUR);
        canvas.drawPath(pointer, pointerPaint);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(Math.max(1f, outer * 0.01f));
        pointerPaint.setColor(RIM_COLOUR);
        canvas.drawPath(pointer, pointerPaint);
    }
}
