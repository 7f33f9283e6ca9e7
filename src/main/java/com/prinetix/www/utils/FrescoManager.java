package com.prinetix.www.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoManager {

    /**
     * Shows path, with lowResPath as its low-resolution image, resized only when width and height
     * are both above 0; the view's old controller is reused.
     */
    public static void displayImage(Context context, String path, String lowResPath, SimpleDraweeView view, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setLowResImageRequest(ImageRequest.fromUri(lowResPath))
                .setOldController(view.getController())
                .build());
    }
}
