/*
 * Response that carries one Advertise on top of the BaseResponse fields, and can be written to an
 * Android Parcel and rebuilt from one through CREATOR.
 */
package com.prinetix.www.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertiseReponse extends BaseResponse implements Parcelable {
    private Advertise data;

    public void setData(Advertise data) {
        this.data = data;
    }

    public Advertise getData() {
        return data;
    }


    public static final Creator<AdvertiseReponse> CREATOR = new Creator<AdvertiseReponse>() {
        @Override
        public AdvertiseReponse createFromParcel(Parcel source) {
            return new AdvertiseReponse(source);
        }

        @Override
        public AdvertiseReponse[] newArray(int size) {
            return new AdvertiseReponse[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first and data goes last, and the Parcel constructor must read
        // them back in this same order.
        super.writeToParcel(dest,flags);
        dest.writeParcelable(this.data, flags);
    }

    public AdvertiseReponse() {
    }

    protected AdvertiseReponse(Parcel in) {
        super(in);
        // Advertise's class loader is passed so the Parcel can find the Advertise class when it
        // rebuilds it.
        this.data = in.readParcelable(Advertise.class.getClassLoader());
    }
}
