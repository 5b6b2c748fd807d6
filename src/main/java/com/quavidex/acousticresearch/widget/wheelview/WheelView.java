package com.quavidex.acousticresearch.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of strings with the selected one in the middle. A drag moves the list and the
 * release snaps to the item nearest the middle; a tap selects the item under the finger.
 */
public class WheelView extends View {
    /**
     * Rows shown when the height is wrap_content.
     */
    private static final int VISIBLE_COUNT = 5;
    private Paint paint_text;
    private Paint paint_line;
    private final int itemHeight;
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Vertical drag distance of the list, 0 when settled. Positive moves the items down.
     */
    private float offsetY;
    private float downY;
    private float lastY;
    private boolean isDragging;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setTextSize(textSize);
        paint_text.setTextAlign(Paint.Align.CENTER);

        paint_line = new Paint();
        paint_line.setAntiAlias(true);
        paint_line.setColor(Color.parseColor("#8A8A8A"));
        paint_line.setStrokeWidth(1);
    }

    /**
     * Shows items with the one at index selected. An index outside the list selects the first
     * item. The listener is not called here.
     */
    public void setItems(List<String> items, int index) {
        this.items = items;
        selectedIndex = (index >= 0 && index < items.size()) ? index : 0;
        offsetY = 0;
        isDragging = false;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Two lines frame the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint_line);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint_line);
        Paint.FontMetrics fm = paint_text.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int middle = nearestIndex();
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selectedIndex) * itemHeight + offsetY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint_text.setColor(i == middle ? Color.WHITE : Color.parseColor("#8A8A8A"));
            canvas.drawText(items.get(i), centerX, y + baseline, paint_text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                isDragging = false;
                // Keeps the scroll view from taking the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    offsetY += y - lastY;
                    // The list stops when its first or last item reaches the middle.
                    float min = (selectedIndex - (items.size() - 1)) * itemHeight;
                    float max = selectedIndex * itemHeight;
                    offsetY = Math.max(min, Math.min(max, offsetY));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    select(nearestIndex());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap picks the row under the finger.
                    int index = selectedIndex + Math.round((y - getHeight() / 2f) / itemHeight);
                    if (index >= 0 && index < items.size()) {
                        select(index);
                    }
                }
                offsetY = 0;
                isDragging = false;
                invalidate();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    /**
     * Index of the item currently nearest the middle, taking the drag into account.
     */
    private int nearestIndex() {
        int index = selectedIndex - Math.round(offsetY / itemHeight);
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private void select(int index) {
        if (index < 0 || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index, items.get(index));
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
