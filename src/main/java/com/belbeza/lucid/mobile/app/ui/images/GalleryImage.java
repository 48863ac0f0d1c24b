/*
 * Carries an image file path and an optional caption to the gallery. It can be written to a
 * Parcel, so a list of them can travel in an Intent, and it is also Serializable. The path is
 * fixed at construction and the caption is set afterwards.
 */
package com.belbeza.lucid.mobile.app.ui.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbeza.lucid.mobile.core.model.Model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GalleryImage extends Model implements Parcelable, Serializable {

    private final String path;
    /**
     * Left mutable so the parcel creator and callers can set it after construction. It is null
     * until set.
     */
    private String caption;

    public GalleryImage(String applicationContentPath) {
        this.path = applicationContentPath;
    }

    public String getPath() {
        return path;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String toString() {

        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("path", path);
        builder.append("caption", caption);

        return builder.toString();
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order, path then caption, must match the read order in createFromParcel.
        // Swapping either side would exchange the two strings.
        parcel.writeString(path);
        parcel.writeString(caption);
    }

    public static final Parcelable.Creator<GalleryImage> CREATOR = new Parcelable.Creator<GalleryImage>() {

        @Override
        public GalleryImage createFromParcel(Parcel parcel) {
            // Reads the path first for the constructor, then the caption, in the same order
            // writeToParcel wrote them.
            GalleryImage image = new GalleryImage(parcel.readString());
            image.setCaption(parcel.readString());

            return image;
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
