/*
 * Checks that AdvertiseReponse survives a Parcel round trip, keeping BaseResponse's code and
 * message ahead of its Advertise data, and that it still does so when the data is null.
 */
package com.prinetix.www.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseReponseTest {

    private static AdvertiseReponse roundTrip(AdvertiseReponse response) {
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what was just written.
        parcel.setDataPosition(0);
        return AdvertiseReponse.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void parcelKeepsParentFieldsThenData() {
        AdvertiseReponse response = new AdvertiseReponse();
        response.setCode(200);
        response.setMessage("ok");
        response.setData(new Advertise());
        response.getData().setPicPath("ad.gif");
        response.getData().setLink("http://localhost/ad");
        AdvertiseReponse read = roundTrip(response);
        assertEquals(200, read.getCode());
        assertEquals("ok", read.getMessage());
        assertEquals("ad.gif", read.getData().getPicPath());
        assertEquals("http://localhost/ad", read.getData().getLink());

        // A null data must read back as null without disturbing the code and message read before
        // it.
        response.setData(null);
        read = roundTrip(response);
        assertNull(read.getData());
        assertEquals("ok", read.getMessage());
    }
}
