/*
 * Supplies LabelTextPaint objects through Dagger's Factory; the factory itself is a lazily created
 * singleton, while each get() or newInstance() call builds a fresh paint.
 */
package com.ixvinix.myair.feature.marker;

import dagger.internal.Factory;

public final class LabelTextPaintFactory implements Factory<LabelTextPaint> {
  @Override
  public LabelTextPaint get() {
    return newInstance();
  }

  public static LabelTextPaintFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LabelTextPaint newInstance() {
    return new LabelTextPaint();
  }

  private static final class InstanceHolder {
    private static final LabelTextPaintFactory INSTANCE = new LabelTextPaintFactory();
  }
}
