// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

/** A plain pool: get() hands out a kept instance, or a new one from the model's instantiate(). */
public class ObjectPool<T extends ObjectPool.Poolable> {
    private final List<T> objects = new ArrayList<>();
    private final T modelObject;
    private float replenishPercentage = 1f;

    private ObjectPool(int capacity, T object) {
        this.modelObject = object;
        for (int i = 0; i < capacity; i++) {
            objects.add(newInstance());
        }
    }

    public static synchronized ObjectPool create(int capacity, Poolable object) {
        return new ObjectPool(capacity, object);
    }

    @SuppressWarnings("unchecked")
    private T newInstance() {
        return (T) modelObject.instantiate();
    }

    public void setReplenishPercentage(float percentage) {
        this.replenishPercentage = percentage;
    }

    /**
     * When empty, one new object; the library refills by the replenish percentage.
     */
    public synchronized T get() {
        if (objects.isEmpty()) {
            return newInstance();
        }
        return objects.remove(objects.size() - 1);
    }

    public synchronized void recycle(T object) {
        objects.add(object);
    }

    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }
}
