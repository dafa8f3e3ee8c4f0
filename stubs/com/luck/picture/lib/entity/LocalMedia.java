/*
 * Stand-in for PictureSelector 2.x's entity.LocalMedia (com.luck.picture.lib, not served in a
 * support-library form by any registry): one picked image.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** A JPEG file in the app's cache: the picked image, cropped if asked and scaled down. */
    public String getCompressPath() {
        return compressPath;
    }
}
