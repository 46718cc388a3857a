/*
 * Carries one allergy prediction: a member id, a PM2.5 reading, temperature and humidity as text,
 * and a boolean result. Only humidity, temperature and the predicted value have getters, and
 * equality and hashing use all five fields in the same order.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class AllergyPrediction {
    private String humidity;
    private String memberGuid;
    private float pm25;
    private boolean predictedValue;
    private String temperature;

    public final String getHumidity() {
        return this.humidity;
    }

    public final boolean getPredictedValue() {
        return this.predictedValue;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AllergyPrediction) {
            AllergyPrediction allergyPrediction = (AllergyPrediction) obj;
            // Float.compare makes NaN equal to NaN and makes 0.0f differ from -0.0f, which matches
            // floatToIntBits in hashCode, so equal objects hash alike.
            if (Intrinsics.areEqual(this.memberGuid, allergyPrediction.memberGuid) && Float.compare(this.pm25, allergyPrediction.pm25) == 0 && Intrinsics.areEqual(this.temperature, allergyPrediction.temperature) && Intrinsics.areEqual(this.humidity, allergyPrediction.humidity) && this.predictedValue == allergyPrediction.predictedValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String memberGuid = this.memberGuid;
        int result = (((memberGuid != null ? memberGuid.hashCode() : 0) * 31) + Float.floatToIntBits(this.pm25)) * 31;
        String temperature = this.temperature;
        result = (result + (temperature != null ? temperature.hashCode() : 0)) * 31;
        String humidity = this.humidity;
        result = (result + (humidity != null ? humidity.hashCode() : 0)) * 31;
        return result + (this.predictedValue ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AllergyPrediction(memberGuid=" + this.memberGuid + ", pm25=" + this.pm25 + ", temperature=" + this.temperature + ", humidity=" + this.humidity + ", predictedValue=" + this.predictedValue + ")";
    }
}
