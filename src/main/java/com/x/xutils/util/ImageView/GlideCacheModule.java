/*
 * Points Glide's disk cache at a "glide_image/cache" directory obtained from FileUtils and caps it
 * at 250 * 1024 * 1024 = 262,144,000 bytes.
 */
package com.x.xutils.util.ImageView;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.x.xutils.util.FileUtils;

public class GlideCacheModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide calls applyOptions on its builder before the Glide instance is built, so the cache
        // settings have to be made here.
        String downloadDirectoryPath = FileUtils.getSomeCacheDir(context, "glide_image/cache").toString();
        //设置 磁盘缓存大小
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, 250 * 1024 * 1024));
    }

}
