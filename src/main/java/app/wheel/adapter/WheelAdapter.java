/*
 * Indexed item source for a wheel, giving lookup by position, reverse lookup and an item count.
 */
package app.wheel.adapter;

public interface WheelAdapter<T> {
    T getItem(int index);

    int indexOf(T o);

    int getItemsCount();
}
