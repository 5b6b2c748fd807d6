/*
 * Builds each custom widget in code, lays it out with inFrame and drives it with synthetic
 * MotionEvents from touch. Every callback is recorded as text in the shared log. Each test
 * compares the whole log with the expected sequence, so both the order and the count of callbacks
 * matter. Sizes are fixed where positions must be computed, as for the seek bar and the picker,
 * and otherwise left to the view.
 */
package com.quavidex.acousticresearch.widget;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.widget.wheelview.SwitchView;
import com.quavidex.acousticresearch.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WidgetsTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test method, so log starts empty in every test.
     */
    private final List<String> log = new ArrayList<>();

    @Test
    public void seekBarDragsOnlyFromTheThumbAndSnapsToTheLowerPosition() {
        MySeekBar bar = new MySeekBar(app(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mySeekBar_max, "10").build());
        bar.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {
            public void onStartTrackingTouchCallBack(int index) { log.add("start " + index); }
            public void onProgressChangedCallBack(int index) { log.add("progress " + index); }
            public void onStopTrackingTouchCallBack(int index) { log.add("stop " + index); }
        });
        // Snap positions are thumb/2 + i * 24 for a width of 10 * 24 + thumb.
        float thumb = app().getResources().getDimension(R.dimen.thumb_width);
        // A width of 240 plus the thumb gives ten 24-pixel steps; the bar is 40 high, so y = 20
        // lies inside it.
        inFrame(bar, (int) (240 + thumb), 40);
        float at3 = thumb / 2 + 3 * 24;

        touch(bar, MotionEvent.ACTION_DOWN, thumb / 2 + 5);
        // This point is 20 pixels past position 3 and 4 short of position 4, yet the log shows
        // progress 3, so the value rounds down, not to the nearest step.
        touch(bar, MotionEvent.ACTION_MOVE, at3 + 20);
        // x = 400 is past the right end and gives the maximum, 10.
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        touch(bar, MotionEvent.ACTION_UP, 400);
        // The thumb is now at the right end: a press at position 3 starts no drag.
        touch(bar, MotionEvent.ACTION_DOWN, at3);
        touch(bar, MotionEvent.ACTION_MOVE, at3 + 5);
        // This release still reports stop 10, although no start or progress was logged for the
        // press.
        touch(bar, MotionEvent.ACTION_UP, at3 + 5);
        // A quick swipe left that ends left of the first position selects it.
        touch(bar, MotionEvent.ACTION_DOWN, thumb / 2 + 240);
        touch(bar, MotionEvent.ACTION_MOVE, thumb / 4);
        // thumb / 4 lies left of position 0 and gives 0.
        touch(bar, MotionEvent.ACTION_UP, thumb / 4);

        assertEquals(Arrays.asList("start 0", "progress 3", "progress 10", "stop 10", "stop 10",
                "start 10", "progress 0", "stop 0"), log);
    }

    @Test
    public void wheelSelectsByTapAndByDragAndStopsAtTheEnds() {
        WheelView wheel = new WheelView(app());
        wheel.setItems(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H"), -1);
        wheel.setOnItemSelectedListener((index, item) -> log.add(index + " " + item));
        inFrame(wheel, 200, 0);
        // The test takes a row to be a fifth of the wheel's own height, so middle + item hits the
        // row just below the selected one.
        int item = wheel.getHeight() / 5;
        float middle = wheel.getHeight() / 2f;
        assertEquals(0, wheel.getSelectedPosition());

        // A tap on the row below the middle.
        touch(wheel, MotionEvent.ACTION_DOWN, 100, middle + item);
        touch(wheel, MotionEvent.ACTION_UP, 100, middle + item);
        // A drag up by a bit more than two rows settles two rows further.
        touch(wheel, MotionEvent.ACTION_DOWN, 100, middle);
        touch(wheel, MotionEvent.ACTION_MOVE, 100, middle - 2.3f * item);
        // 2.3 rows settle at 2 rows, from B at index 1 to D at index 3.
        touch(wheel, MotionEvent.ACTION_UP, 100, middle - 2.3f * item);
        // A long drag stops at the last item.
        touch(wheel, MotionEvent.ACTION_DOWN, 100, middle);
        touch(wheel, MotionEvent.ACTION_MOVE, 100, middle - 50f * item);
        // Fifty rows would pass index 7, the last of eight items, so the selection stops there;
        // each gesture reports once.
        touch(wheel, MotionEvent.ACTION_UP, 100, middle - 50f * item);

        assertEquals(Arrays.asList("1 B", "3 D", "7 H"), log);
        assertEquals(7, wheel.getSelectedPosition());
    }

    @Test
    public void switchOnlyAsksTheListener() {
        SwitchView view = new SwitchView(app());
        view.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            public void toggleToOn(SwitchView v) { log.add("on " + (v == view)); }
            public void toggleToOff(SwitchView v) { log.add("off " + (v == view)); }
        });
        inFrame(view, 0, 0);

        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        // The tap asked for on, but the switch stays closed; the state changes only through
        // setOpened.
        assertFalse(view.isOpened());
        view.setOpened(true);
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        // Lifting the finger outside the view is no tap.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() + 10, 10);

        // Two callbacks, each passing the switch itself; the third gesture added none.
        assertEquals(Arrays.asList("on true", "off true"), log);
    }

    @Test
    public void colorPickerMapsAngleToHueAndDistanceToSaturation() {
        HSVColorPickerView picker = new HSVColorPickerView(app());
        picker.setOnColorChangeListener(new HSVColorPickerView.OnColorChangedListener() {
            public void onColorChanged(int color) { log.add(String.format("changed %08x", color)); }
            public void onColorSelecting(int alpha, int red, int green, int color) {
                log.add(String.format("selecting %d %d %d %08x", alpha, red, green, color));
            }
            public void onColorSelected(int color) { log.add(String.format("selected %08x", color)); }
        });
        inFrame(picker, 200, 200);

        // Release without a press reports the colour given by setColor.
        picker.setColor(Color.BLUE);
        touch(picker, MotionEvent.ACTION_UP, 100, 100);
        // Right edge: hue 0; past the rim counts as the rim.
        touch(picker, MotionEvent.ACTION_DOWN, 199, 100);
        // Up-left at 240 degrees (clockwise on screen): blue.
        touch(picker, MotionEvent.ACTION_MOVE, 50, 100 - 50 * (float) Math.sqrt(3));
        // Centre: white.
        touch(picker, MotionEvent.ACTION_MOVE, 100, 100);
        // The move point is 100 pixels from the centre, since 50² + (50√3)² = 10000, and the
        // expected pure blue shows full saturation there; at the centre saturation is 0. Each
        // press or move logs changed and then selecting, and the release logs selected with the
        // last colour.
        touch(picker, MotionEvent.ACTION_UP, 100, 100);

        // The selecting arguments come as alpha, red and green: red gives 255 255 0, blue 255 0 0,
        // white 255 255 255.
        assertEquals(Arrays.asList(
                "selected ff0000ff",
                "changed ffff0000", "selecting 255 255 0 ffff0000",
                "changed ff0000ff", "selecting 255 0 0 ff0000ff",
                "changed ffffffff", "selecting 255 255 255 ffffffff",
                "selected ffffffff"), log);
    }

    @Test
    public void scrollViewReportsScrollChanges() {
        ObservableScrollView scroll = new ObservableScrollView(app());
        View tall = new View(app());
        tall.setMinimumHeight(1000);
        scroll.addView(tall);
        scroll.setOnScollChangedListener((v, x, y, oldx, oldy) ->
                log.add((v == scroll) + " " + x + " " + y + " " + oldx + " " + oldy));
        inFrame(scroll, 100, 200);

        scroll.scrollTo(0, 300);
        // The child is 1000 high in a 200-high view, so scrolling stops at 800; 5000 is clamped,
        // and the listener gets 800 with the old 300.
        scroll.scrollTo(0, 5000);

        assertEquals(Arrays.asList("true 0 300 0 0", "true 0 800 0 300"), log);
    }

    /** Puts the view in a parent and lays it out; a size of 0 lets the view choose. */
    private static void inFrame(View view, int width, int height) {
        new FrameLayout(view.getContext()).addView(view);
        view.measure(spec(width), spec(height));
        // Laying out at the measured size gives the view the width and height that the tests read
        // back, such as getHeight().
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private static void touch(View view, int action, float x) {
        // y = 20 sits inside the 40-high seek bar, the only caller of this form.
        touch(view, action, x, 20);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the event is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
