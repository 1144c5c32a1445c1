// Stand-in for ScratchCardLayout library (not served here): a grey cover over the children,
// scratched away by touch on a 10x10 grid of cells; complete past 80%.
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import java.util.Arrays;

public class ScratchCardLayout extends FrameLayout {
    private static final int GRID = 10;
    private static final int BRUSH_DP = 20;
    private final boolean[] cells = new boolean[GRID * GRID];
    private final Paint cover = new Paint();
    private ScratchListener listener;
    private boolean scratchEnabled = true, started, complete;
    private int scratched;

    /**
     * The AttributeSet goes only to FrameLayout and no scratch attributes, such as brush width or
     * cover drawable, are read, so the cover is always grey, the brush 20 dp and completion past
     * 80 percent.
     */
    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.GRAY);
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void resetScratch() {
        Arrays.fill(cells, false);
        scratched = 0;
        started = false;
        complete = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float w = getWidth() / (float) GRID, h = getHeight() / (float) GRID;
        for (int i = 0; i < cells.length; i++) {
            int col = i % GRID, row = i / GRID;
            if (!cells[i]) {
                canvas.drawRect(col * w, row * h, (col + 1) * w, (row + 1) * h, cover);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!scratchEnabled || action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return scratchEnabled;
        }
        float x = event.getX(), y = event.getY();
        float w = getWidth() / (float) GRID, h = getHeight() / (float) GRID;
        float r = BRUSH_DP * getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells.length; i++) {
            int col = i % GRID, row = i / GRID;
            float nx = Math.max(col * w, Math.min(x, (col + 1) * w));
            float ny = Math.max(row * h, Math.min(y, (row + 1) * h));
            if (!cells[i] && Math.hypot(x - nx, y - ny) <= r) {
                cells[i] = true;
                scratched++;
            }
        }
        invalidate();
        if (listener == null) {
            return true;
        }
        if (!started) {
            started = true;
            listener.onScratchStarted();
        }
        int percent = scratched * 100 / cells.length;
        listener.onScratchProgress(this, percent);
        if (!complete && percent > 80) {
            complete = true;
            listener.onScratchComplete();
        }
        return true;
    }
}
