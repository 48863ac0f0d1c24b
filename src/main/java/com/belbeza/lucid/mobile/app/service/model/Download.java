/*
 * Describes one file to fetch: a path, an expected size and a retry counter that can change.
 * Equality rests on the path alone. The object can be passed between Android components as a
 * Parcelable or written with Java serialization, and the parcel's write and read sides must keep
 * the same field order.
 */
package com.belbeza.lucid.mobile.app.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbeza.lucid.mobile.core.model.Model;

import java.io.Serializable;

public class Download extends Model implements Parcelable, Serializable {

    private final String mPath;
    private final int mFileSize;
    private int mRetryCount;

    /**
     * A new download always starts with zero retries; a saved retry count comes back only through
     * the parcel creator.
     */
    public Download(final String path, final int fileSize) {
        mPath = path;
        mFileSize = fileSize;
        mRetryCount = 0;
    }

    public String getPath() {
        return mPath;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    private void setRetryCount(final int retryCount) {
        mRetryCount = retryCount;
    }

    /**
     * Two downloads are equal when their paths match, whatever their size or retry count, so the
     * same path with sizes 100 and 200 compares equal; hashCode uses the same path so hash-based
     * collections agree.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        } else if (!(obj instanceof Download)) {
            return false;
        }
        final Download asset = (Download) obj;
        if (getPath().equals(asset.getPath())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    public void incrementRetryCount() {
        mRetryCount++;
    }

    //*****************************************************************************
    // Parcelable methods
    //*****************************************************************************

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order here is path, size, retries, and createFromParcel reads back in exactly this
        // order.
        dest.writeString(mPath);
        dest.writeInt(mFileSize);
        dest.writeInt(mRetryCount);
    }

    public static final Parcelable.Creator<Download> CREATOR = new Parcelable.Creator<Download>() {
        public Download createFromParcel(final Parcel in) {
            // Java evaluates arguments left to right, so readString takes the path before readInt
            // takes the size; the third int is the retry count, applied after construction because
            // the constructor resets it to 0.
            Download download = new Download(in.readString(), in.readInt());
            download.setRetryCount(in.readInt());
            return download;
        }

        public Download[] newArray(final int size) {
            return new Download[size];
        }
    };
}
