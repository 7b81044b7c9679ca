package com.zennedor.baselib.conf;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp (this package) from this module.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
