// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView), written from the app's calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Picks one item from a list, or an item and one of its sub-items (linked: the second wheel
 * shows the list at the first wheel's position). Items are shown by String.valueOf. An empty
 * list shows one blank entry and gives position 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final Wheel wheel1;
    private final Wheel wheel2;
    private List<T> items1;
    private List<List<T>> items2;
    private int option1;
    private int option2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        option1 = options.option1;
        option2 = options.option2;
        wheel1 = addWheel("", index -> {
            option1 = index;
            refresh();
        });
        wheel2 = addWheel("", index -> {
            option2 = index;
            refresh();
        });
        // The wheels fill on setPicker, which applies the builder's positions.
        wheel2.setVisible(false);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    /** options2Items.get(i) lists the choices under options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        refresh();
    }

    /** Moves the wheels to these positions, kept within the lists. */
    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refresh();
    }

    @Override
    public void returnData() {
        option1 = wheel1.getIndex();
        option2 = wheel2.getIndex();
        refresh();
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(option1, option2, 0, getSubmitView());
        }
    }

    private void refresh() {
        option1 = wheel1.setItems(texts(items1), option1);
        wheel2.setVisible(items2 != null);
        if (items2 != null) {
            option2 = wheel2.setItems(texts(option1 < items2.size() ? items2.get(option1) : null), option2);
        } else {
            option2 = 0;
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null || items.isEmpty()) {
            return new String[]{""};
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }
}
