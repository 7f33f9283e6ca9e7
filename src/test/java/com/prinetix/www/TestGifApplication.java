package com.prinetix.www;

import com.facebook.soloader.SoLoader;

// Robolectric runs this for GifApplication; SoLoader.init would throw on its null nativeLibraryDir.
public class TestGifApplication extends GifApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
