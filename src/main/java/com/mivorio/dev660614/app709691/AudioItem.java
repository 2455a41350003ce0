/*
 * A Parcelable with no fields: writing stores nothing, and reading back creates a fresh empty
 * instance, so no data travels with it through a parcel.
 */
package com.mivorio.dev660614.app709691;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("NullableProblems")
public final class AudioItem implements Parcelable {
    private AudioItem() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
