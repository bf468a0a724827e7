/*
 * Adapts a plain list to the wheel view library's adapter interface, so a wheel can count, show
 * and look up the list's elements by position.
 */
package com.brasavia.pptAssistant.widget.picker;

import java.util.List;

public class ListWheelAdapter<T> implements com.contrarywind.adapter.WheelAdapter {
    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        if (i >= 0 && i < items.size()) {
            return items.get(i);
        }
        // Positions outside 0 to size-1 yield an empty string rather than an index exception.
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
