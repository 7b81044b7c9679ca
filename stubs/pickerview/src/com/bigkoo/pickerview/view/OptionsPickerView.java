// Stand-in for the Android-PickerView library (not served by Maven Central), written for this project.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Up to three linked columns (tags "options1", "options2", "options3"): the second lists
 * options2.get(first choice), the third options3.get(first).get(second). Items show as their
 * String.valueOf.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private final NumberPicker column3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    /**
     * This stub takes the context, decor view and listener directly, unlike Android-PickerView,
     * whose OptionsPickerView is built from a PickerOptions object that its builder fills.
     */
    public OptionsPickerView(Context context, ViewGroup decorView, OnOptionsSelectListener listener) {
        super(context, decorView);
        this.listener = listener;
        column1 = addColumn("options1", this::fillColumn2);
        column2 = addColumn("options2", this::fillColumn3);
        column3 = addColumn("options3", () -> { });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 != null ? options1 : Collections.<T>emptyList();
        this.options2 = options2;
        this.options3 = options3;
        column2.setVisibility(options2 != null ? View.VISIBLE : View.GONE);
        column3.setVisibility(options3 != null ? View.VISIBLE : View.GONE);
        setLabels(column1, labels(this.options1), 0);
    }

    public void setSelectOptions(int option1) {
        column1.setValue(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        column1.setValue(option1);
        column2.setValue(option2);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        column1.setValue(option1);
        column2.setValue(option2);
        column3.setValue(option3);
    }

    private void fillColumn2() {
        setLabels(column2, labels(item(options2, column1.getValue())), 0);
    }

    private void fillColumn3() {
        List<List<T>> forFirst = item(options3, column1.getValue());
        setLabels(column3, labels(item(forFirst, column2.getValue())), 0);
    }

    private static <E> List<E> item(List<List<E>> lists, int index) {
        if (lists == null || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    /**
     * Every item shows as its String.valueOf here, and null as blank, unlike the library, which
     * shows an item implementing IPickerViewData by its getPickerViewText.
     */
    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i) == null ? "" : String.valueOf(items.get(i));
        }
        return labels;
    }

    @Override
    protected void onSubmit(View v) {
        int option2 = options2 != null ? column2.getValue() : 0;
        int option3 = options3 != null ? column3.getValue() : 0;
        listener.onOptionsSelect(column1.getValue(), option2, option3, v);
    }
}
