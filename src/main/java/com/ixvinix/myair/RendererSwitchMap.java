package com.ixvinix.myair;

import com.google.android.gms.maps.MapsInitializer;

/**
 * RendererSwitchMap
 * <p>
 * MapsInitializer.Renderer 的 switch 對照表。
 */
public final class RendererSwitchMap {
    /**
     * Maps Renderer ordinals to switch cases; any renderer not listed stays 0 and falls to the
     * default branch.
     */
    public static final int[] $SwitchMap$com$google$android$gms$maps$MapsInitializer$Renderer = new int[MapsInitializer.Renderer.values().length];

    static {
        // LATEST is case 1 and LEGACY case 2.
        $SwitchMap$com$google$android$gms$maps$MapsInitializer$Renderer[MapsInitializer.Renderer.LATEST.ordinal()] = 1;
        $SwitchMap$com$google$android$gms$maps$MapsInitializer$Renderer[MapsInitializer.Renderer.LEGACY.ordinal()] = 2;
    }
}
