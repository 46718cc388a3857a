// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, not served here).
// Not the real thing: it turns the current camera position into the next one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition current);
    }

    private final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }

    CameraPosition apply(CameraPosition current) {
        return step.apply(current);
    }
}
