package com.ixvinix.myair.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The latest PM2.5 reading shown on the camera card and handed to the photo editor: where it comes
 * from (the user's detector or the nearby station), the place, the value, its level text (or a
 * string resource in its place), the time and the level colour (-1 when there is none).
 */
data class LastDetectInfo(
    val source: SourceType,
    val location: String?,
    val pm25: String?,
    val description: String?,
    val date: String?,
    val color: Int,
    val descResId: Int? = null
) : Parcelable {

    enum class SourceType {
        STATION,
        DETECTOR
    }

    /**
     * The write order must match createFromParcel's read order exactly. Moving one field shifts
     * every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source.name)
        dest.writeString(location)
        dest.writeString(pm25)
        dest.writeString(description)
        dest.writeString(date)
        dest.writeInt(color)
        // writeValue is used so a null descResId survives the round trip; readValue gives back
        // null or an Int.
        dest.writeValue(descResId)
    }

    /**
     * 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        /** [com.ixvinix.myair.util.PollutionInfoKt.create] under the argument names the dashboard uses. */
        fun createPollutionInfo(
            context: android.content.Context,
            pollutantRepository: com.ixvinix.myair.location.PollutantRepository,
            detector: SourceType,
            name: String,
            value: String?,
            detectModel: String?,
            lastUploadDate: String?
        ): LastDetectInfo = com.ixvinix.myair.util.PollutionInfoKt.create(
            this, context, pollutantRepository, detector, name, value, detectModel, lastUploadDate
        )

        /**
         * Android looks for a static field named CREATOR, so JvmField keeps it a plain field
         * rather than a getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LastDetectInfo> {
            override fun createFromParcel(parcel: Parcel) = LastDetectInfo(
                SourceType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int) = arrayOfNulls<LastDetectInfo>(size)
        }
    }
}
