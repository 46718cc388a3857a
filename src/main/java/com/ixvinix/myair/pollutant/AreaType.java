/*
 * Classifies a float distance into one of two area kinds through the single shared classifier
 * instance.
 */
package com.ixvinix.myair.pollutant;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AreaType {
    CIRCLE,
    REGION;
    
    public static final Classifier classifier;
    public static final class Classifier {
        private Classifier() {
        }

        public Classifier(DefaultConstructorMarker marker) {
            this();
        }

        public final AreaType fromDistance(float f) {
            // The range is inclusive, so 0 and 10 both give REGION. A value of 10.01, any negative
            // value and NaN all give CIRCLE, since at least one comparison fails.
            return (f >= 0.0f && f <= 10.0f) ? AreaType.REGION : AreaType.CIRCLE;
        }
    }

    static {
        classifier = new Classifier(null);
    }
}
