package com.brasavia.lib_websocket.q;

import java.util.Map;

/**
 * 一对数据。
 *
 * @param <K>
 * @param <V>
 */
public class PairEntry<K, V> implements Map.Entry<K, V> {
    /**
     * 键。
     */
    private K key = null;
    /**
     * 值。
     */
    private V value = null;
    /**
     * 标签。
     */
    private Object tag = null;

    /**
     * 创建空对象。
     */
    public PairEntry() {
    }

    /**
     * 创建一对象。
     *
     * @param key   - 键
     * @param value - 值
     */
    public PairEntry(final K key, final V value) {
        // Neither key nor value is checked, so null is allowed. The no-arg constructor leaves both
        // null.
        this.key = key;
        this.value = value;
    }

    /**
     * 返回标签值。
     *
     * @return 标记。
     */
    public Object getTag() {
        // The tag is kept apart from the key and value. No constructor sets it, so it stays null
        // until setTag is called.
        return this.tag;
    }

    @Override
    public K getKey() {
        return this.key;
    }

    @Override
    public V getValue() {
        return this.value;
    }

    /**
     * 设置键。
     *
     * @param key - 键。
     * @return 之前的键。
     */
    public K setKey(final K key) {
        K result = this.key;
        this.key = key;
        return result;
    }

    @Override
    public V setValue(final V value) {
        this.value = value;
        return this.value;
    }

    /**
     * 设置标签值。
     *
     * @param tag - 标签。
     */
    public void setTag(final Object tag) {
        this.tag = tag;
    }

}
