/*
 * Registers the app's generated Glide module and turns off reading Glide modules from the
 * manifest.
 */
package com.brasavia.pptAssistant.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MainGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
