/*
 * Two arrays indexed by TextAlignment ordinal both map Left to 1 and Center to 2. Any other
 * alignment stays 0. Both are filled once, in the static initializer.
 */
package com.ixvinix.myair.view;

public final class SimpleDrawTextAlignSwitchMap {
  public static final int[] $SwitchMap$com$ixvinix$myair$view$SimpleDrawTextView$Align = new int[SimpleDrawTextView.TextAlignment.values().length];
  public static final int[] $SwitchMap$com$ixvinix$myair$view$SimpleDrawTextView$Align$;

  static {
    SimpleDrawTextView.TextAlignment left = SimpleDrawTextView.TextAlignment.Left;
    $SwitchMap$com$ixvinix$myair$view$SimpleDrawTextView$Align[left.ordinal()] = 1;
    SimpleDrawTextView.TextAlignment center = SimpleDrawTextView.TextAlignment.Center;
    $SwitchMap$com$ixvinix$myair$view$SimpleDrawTextView$Align[center.ordinal()] = 2;
    // The second array is filled with the same values as the first.
    $SwitchMap$com$ixvinix$myair$view$SimpleDrawTextView$Align$ = new int[SimpleDrawTextView.TextAlignment.values().length];
    $SwitchMap$com$ixvinix$myair$view$SimpleDrawTextView$Align$[left.ordinal()] = 1;
    $SwitchMap$com$ixvinix$myair$view$SimpleDrawTextView$Align$[center.ordinal()] = 2;
  }
}
