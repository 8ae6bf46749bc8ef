package com.melverex.professional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 车站列表右侧的索引栏: the section labels "当前", "历史", "热门", then "A" to "Z" and "#", from top
 * to bottom. Touching or sliding over a label reports it to the listener and shows it in the
 * dialog view until the finger lifts.
 */
public class SideBar extends View {

    /**
     * The order is the drawing order and the touch order: a label's index picks both its slice of
     * the height and the label a touch at that height reports.
     */
    public static final String[] LETTERS = {"当前", "历史", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView dialogView;
    private Paint paint = new Paint();
    // Index of the label under the finger, -1 while not touched
    private int choose = -1;

    /**
     * The only constructor takes attributes, so the view is made by inflating a layout.
     */
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(0xff757575);
        // 11 is in scaled pixels, so the text follows the user's font size; at a scaledDensity of
        // 3 it is 33 px.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The view that shows the touched label in large type; it is made visible while touching.
     */
    public void setDialogView(TextView dialogView) {
        this.dialogView = dialogView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Each label gets an equal slice, e.g. 600 px high / 30 labels = 20 px each.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The paint is shared, so bold is set for every label, and only the chosen one is
            // bold.
            paint.setFakeBoldText(i == choose);
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            // y is the text baseline: the slice's top plus half of slice height plus text size.
            // With a 20 px slice and 16 px text, label i sits at 20i + 18.
            float y = singleHeight * i + (singleHeight + paint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The cast truncates toward zero, so a point up to one slice above the top still gives 0.
        // Points below the view give LETTERS.length or more, which the range check below drops.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling clears the highlight and hides the dialog, wherever the finger
        // ended.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (dialogView != null) {
                dialogView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Down and move both tint the bar, even outside the labels.
        setBackgroundColor(0x22000000);
        // The listener fires only when the label changes, so sliding within one slice reports it
        // once.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (dialogView != null) {
                dialogView.setText(LETTERS[index]);
                dialogView.setVisibility(View.VISIBLE);
            }
            choose = index;
            invalidate();
        }
        // Every event is consumed, so the bar keeps the whole gesture even while the finger is off
        // the labels.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
