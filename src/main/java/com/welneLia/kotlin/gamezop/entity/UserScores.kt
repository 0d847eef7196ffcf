/*
 * Holds one player's name, photo link, score text and rank, and implements Parcelable so a list of
 * results can pass between Android components; the secondary constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.welneLia.kotlin.gamezop.entity

import android.os.Parcel
import android.os.Parcelable

data class UserScores(
    var name: String? = null,
    var profileImgUrl: String? = null,
    var score: String? = null,
    var rank: Int? = null
) : Parcelable {
    // rank is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(profileImgUrl)
        parcel.writeString(score)
        // Copying rank to a local lets the null check smart-cast it to Int; e.g. rank 3 writes 1
        // then 3, and null writes only 0.
        val rank = rank
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this companion to be named CREATOR so the framework can rebuild
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<UserScores> {
        override fun createFromParcel(parcel: Parcel): UserScores {
            return UserScores(parcel)
        }

        override fun newArray(size: Int): Array<UserScores?> {
            return arrayOfNulls(size)
        }
    }
}
