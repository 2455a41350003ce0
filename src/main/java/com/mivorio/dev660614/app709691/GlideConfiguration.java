package com.mivorio.dev660614.app709691;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public void a(f_2 builder) {
        // Prefers ARGB_8888 decoding: four bytes per pixel, with alpha and full color.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
