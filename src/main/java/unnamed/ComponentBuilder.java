/*
 * Assembles an ImageLoader from optional collaborators. build fills in a default for each
 * executor, the config, decoder, bitmap pool, memory and disk caches, downloader factory and
 * engine that is still null. It then passes them, with a fresh RequestManager2, to the ImageLoader
 * constructor. The config step runs before the pool and cache steps because their sizes are read
 * from it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public final class ComponentBuilder {
    private final Map<Class<?>, TransitionOptions<?, ?>> loaders = new ArrayMap<>();
    private ExecutorFactory cpuExecutor;
    private ExecutorFactory ioExecutor;
    private ExecutorFactory sourceExecutor;
    private DiskCache diskCache;
    /**
     * Passed unchanged to ImageLoader; nothing in this builder changes it from 4.
     */
    private int maxPoolSize = 4;
    private Engine diskCacheEngine;
    private BitmapPool bitmapPool;
    private ImageDecoder decoder;
    private BitmapPool2 options = new BitmapPool2();
    private ImageEngine engine;
    private Downloader.DownloaderFactory downloaderFactory;
    private ImageConfig config;
    /**
     * Read only when build has to create the engine itself.
     */
    private boolean enableCache = true;
    @Nullable
    private RequestManager2.RequestListener listener;

    /**
     * Must be called before build, which reads the listener once into the new RequestManager2; a
     * later call does not reach loaders already built.
     */
    void setListener(@Nullable RequestManager2.RequestListener listener) {
        this.listener = listener;
    }

    public ImageLoader build(Context context) {
        if (ioExecutor == null) {
            ioExecutor = ExecutorFactory.newIoExecutor();
        }
        if (cpuExecutor == null) {
            cpuExecutor = ExecutorFactory.newCpuExecutor();
        }
        if (sourceExecutor == null) {
            sourceExecutor = ExecutorFactory.newSourceExecutor();
        }
        if (config == null) {
            config = new ImageConfig.ImageConfigBuilder(context).build();
        }
        if (decoder == null) {
            decoder = new DefaultImageDecoder();
        }
        if (bitmapPool == null) {
            // A positive size gives a bounded LRU pool; zero or negative, e.g. a config reporting
            // 0, gives an unbounded pool.
            int size = config.getBitmapPoolSize();
            if (size > 0) {
                bitmapPool = new LruBitmapPool(size);
            } else {
                bitmapPool = new UnlimitedBitmapPool();
            }
        }
        if (diskCacheEngine == null) {
            diskCacheEngine = new LruMemoryCache(config.getMemoryCacheSize());
        }
        if (diskCache == null) {
            diskCache = new DiskLruCache(config.getDiskCacheSize());
        }
        if (downloaderFactory == null) {
            downloaderFactory = new UrlConnectionDownloader(context);
        }
        // A preset engine keeps its own cache and executors; the executors and enableCache
        // prepared above only reach an engine built here.
        if (engine == null) {
            engine = new ImageEngine(diskCache, downloaderFactory, cpuExecutor, ioExecutor, ExecutorFactory.newAuxExecutor(), ExecutorFactory.newSourceExecutor(), enableCache);
        }

        // Each build call creates its own request manager, so two loaders from one builder never
        // share one.
        RequestManager2 requestManager = new RequestManager2(listener);
        return new ImageLoader(context, engine, diskCache,
                bitmapPool, diskCacheEngine, requestManager, decoder, maxPoolSize, options.build(),
                loaders);
    }

}
