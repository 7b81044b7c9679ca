// Stand-in for the Android-PickerView library (not served by Maven Central), written for this project.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * A picker panel shown at the bottom of a dimmed overlay that is added to a decor view (the
 * activity's content view when none is given). The panel has a cancel button (tag "cancel"), a
 * confirm button (tag "submit") and a row of NumberPicker columns, each tagged with its name.
 * Confirming reports the choice and closes the picker; cancel or a tap on the dimmed area closes it.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout overlay;
    private final LinearLayout columns;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = button("cancel", "取消", v -> dismiss());
        Button submit = button("submit", "确定", v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Button button(String tag, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setTag(tag);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Called with the confirm button when the user confirms, before the picker closes. */
    protected abstract void onSubmit(View v);

    /** Adds a column; {@code onChange} runs whenever its value changes, by the user or by setValue. */
    protected NumberPicker addColumn(String tag, Runnable onChange) {
        Column column = new Column(context, onChange);
        column.setTag(tag);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        column.setWrapSelectorWheel(false);
        columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return column;
    }

    /** Shows {@code labels} in {@code column} (a single blank row when empty) and selects {@code value}, clamped. */
    protected static void setLabels(NumberPicker column, String[] labels, int value) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(Math.max(0, labels.length - 1));
        column.setDisplayedValues(labels.length == 0 ? new String[] {""} : labels);
        column.setValue(Math.max(0, Math.min(value, column.getMaxValue())));
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** A NumberPicker that also reports values set from code, so linked columns stay in step. */
    private static final class Column extends NumberPicker {

        private final Runnable onChange;

        Column(Context context, final Runnable onChange) {
            super(context);
            this.onChange = onChange;
            setOnValueChangedListener((picker, oldVal, newVal) -> onChange.run());
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (onChange != null) {
                onChange.run();
            }
        }
    }
}
