/*
 * Holds an update message and a version name, read from JSON under Gson field names, and passes
 * them between components as a Parcelable that writes and reads the two strings in the same order.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityShowModel(
    @Expose @SerializedName("update_message") val updateMessage: String = "",
    @Expose @SerializedName("version_name") val versionName: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(updateMessage)
        dest.writeString(versionName)
    }

    companion object CREATOR : Parcelable.Creator<ActivityShowModel> {
        /**
         * Reads the strings in the order writeToParcel wrote them; a null string read back makes
         * !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ActivityShowModel {
            return ActivityShowModel(
                updateMessage = parcel.readString()!!,
                versionName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ActivityShowModel?> = arrayOfNulls(size)
    }
}
