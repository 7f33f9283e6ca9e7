/*
 * Moves an ad's picture path and link across a Parcel. writeToParcel writes picPath and then link,
 * and the Parcel constructor reads them back in that same order, so the two orders must be changed
 * together. CREATOR is what Android calls to rebuild an Advertise from a parcel.
 */
package com.prinetix.www.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advertisement: the path of its picture and the link it opens.
 */
public class Advertise implements Parcelable {
    private String picPath;
    private String link;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public static final Creator<Advertise> CREATOR = new Creator<Advertise>() {
        @Override
        public Advertise createFromParcel(Parcel source) {
            return new Advertise(source);
        }

        @Override
        public Advertise[] newArray(int size) {
            return new Advertise[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picPath);
        dest.writeString(this.link);
    }

    public Advertise() {
    }

    /**
     * Both fields are strings, so reading them in a different order than they were written would
     * silently swap picPath and link.
     */
    protected Advertise(Parcel in) {
        this.picPath = in.readString();
        this.link = in.readString();
    }
}
