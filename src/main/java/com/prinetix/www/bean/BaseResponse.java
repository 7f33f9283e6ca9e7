package com.prinetix.www.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The status that every server response carries. Subclasses write these fields first and read
 * them first through BaseResponse(Parcel).
 */
public abstract class BaseResponse implements Parcelable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
    }

    public BaseResponse() {
    }

    protected BaseResponse(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
    }
}
