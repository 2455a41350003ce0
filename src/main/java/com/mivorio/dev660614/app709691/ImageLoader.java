package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

//
// Loads bitmaps from the app's assets on a background thread and caches them.
//
public class ImageLoader
{
    private static final String logTag = ImageLoader.class.getName();

    // Cache of decoded bitmaps keyed by asset path.
    protected interface BitmapCache
    {
        public abstract Bitmap get(String a_url);

        public abstract void put(String a_url, Bitmap a_bitmap);

        public abstract boolean contains(String a_url);
    }

    /**
     * Values are soft references, so a bitmap can be cleared while its key stays; contains is then
     * true but get returns null.
     */
    protected static final class MemoryBitmapCache implements BitmapCache
    {
        private final HashMap<String, SoftReference<Bitmap>> entries = new HashMap<String, SoftReference<Bitmap>>();

        public MemoryBitmapCache()
        {
        }

        /**
         * Call only after contains returns true: for a missing key entries.get returns null and
         * this throws NullPointerException.
         */
        public final synchronized Bitmap get(String a_url)
        {
            return entries.get(a_url).get();
        }

        public final synchronized void put(String a_url, Bitmap a_bitmap)
        {
            entries.put(a_url, new SoftReference<Bitmap>(a_bitmap));
        }

        public final synchronized boolean contains(String a_url)
        {
            return entries.containsKey(a_url);
        }
    }

    // Interface for UI callback
    public interface LoadCallback
    {
        public abstract void onLoaded(BitmapDrawable a_drawable);
    }

    // Holder for metadata associated with a load request
    final class LoadRequest
    {
        final String url;
        final LoadCallback callback;

        public LoadRequest(String a_url, LoadCallback a_callback)
        {
            url = a_url;
            callback = a_callback;
        }
    }

    // Request loop that takes load requests off its queue
    final class RequestLoop implements Runnable
    {
        public final void run()
        {
            synchronized (this)
            {
                // Drains the queue and returns; the thread then ends and loadDrawable starts a new
                // one for the next request. The queue is checked and loaderRunning cleared under
                // the queue's lock, so a request added after that starts the new thread.
                while (true)
                {
                    LoadRequest l_req;
                    synchronized (pendingRequests)
                    {
                        if (pendingRequests.size() == 0) { loaderRunning = false; break; }
                        l_req = pendingRequests.remove(0);
                    }
                    if (l_req != null)
                    {
                        // Try to load from the cache.
                        if (cache.contains(l_req.url) && cache.get(l_req.url) != null)
                        {
                            mainHandler.post(new CacheHitTask(this, l_req));
                        }
                        else
                        {
                            // The context is held weakly; once it is gone, requests are dropped
                            // without a callback.
                            Context l_context = (contextRef != null) ? contextRef.get() : null;

                            // Load the asset if we're still attached to a Context
                            if (l_context != null)
                            {
                                try
                                {
                                    // The url is an asset path; a failed open or a null decode
                                    // result drops the request with no callback and nothing
                                    // cached.
                                    InputStream l_stream = l_context.getResources().getAssets().open(l_req.url);

                                    try
                                    {
                                        // Decode the bitmap from the stream.
                                        Bitmap l_bitmap = SampledBitmapDecoder.decodeSampled(l_stream);
                                        if (l_bitmap != null)
                                        {
                                            cache.put(l_req.url, l_bitmap);

                                            // Notify the callback via the main handler.
                                            BitmapDrawable l_drawable = new BitmapDrawable(l_context.getResources(), l_bitmap);
                                            mainHandler.post(new LoadCompleteTask(this, l_req, l_drawable));
                                        }
                                    }
                                    finally
                                    {
                                        // In finally so the stream is closed even when decoding
                                        // throws; a close failure is caught below.
                                        l_stream.close();
                                    }
                                }
                                catch (IOException e)
                                {
                                    // The asset could not be read; skip this request.
                                }
                            }
                        }
                    }
                    else
                    {
                        break;
                    }
                }
            }
        }
    }

    // The cache
    final BitmapCache cache;
    private final Handler mainHandler;
    private final ArrayList<LoadRequest> pendingRequests;
    private final RequestLoop loader;
    private WeakReference<Context> contextRef = null;
    private Thread loaderThread;
    private boolean loaderRunning = false;

    private ImageLoader(BitmapCache a_bitmapCache, Context a_context)
    {
    	// Binds to the Looper of the creating thread, so create must run on a thread with one; all
    	// callbacks run there.
    	mainHandler = new Handler();
        loader = new RequestLoop();
        loaderThread = new Thread(loader);
        
        cache = a_bitmapCache;
        pendingRequests = new ArrayList<LoadRequest>();
        contextRef = new WeakReference<Context>(a_context);
    }

    final class LoadCompleteTask implements Runnable
    {
        final RequestLoop loop;
        final LoadRequest request;
        final BitmapDrawable drawable;

        LoadCompleteTask(RequestLoop a_loop, LoadRequest a_req, BitmapDrawable a_drawable)
        {
            loop = a_loop;
            request = a_req;
            drawable = a_drawable;
        }

        public final void run()
        {
            if (request.callback != null)
            {
                request.callback.onLoaded(drawable);
            }
        }
    }

    final class CacheHitTask implements Runnable
    {
        final RequestLoop loop;
        final LoadRequest request;

        CacheHitTask(RequestLoop a_loop, LoadRequest a_req)
        {
            loop = a_loop;
            request = a_req;
        }

        public final void run()
        {
            if (request.callback != null)
            {
                // Read again at run time: the bitmap may have been cleared since posting, and then
                // the callback is never called.
                Bitmap l_bitmap = cache.get(request.url);
                if (l_bitmap != null)
                {
                    request.callback.onLoaded(new BitmapDrawable(l_bitmap));
                }
            }
        }
    }

    public static ImageLoader create(Context a_context)
    {
        return new ImageLoader(new MemoryBitmapCache(), a_context);
    }

    /**
     * On a cache hit, returns the drawable at once and skips the callback; otherwise queues the
     * request, returns null and answers later.
     */
    public final BitmapDrawable loadDrawable(String a_url, LoadCallback a_loadCallback)
    {
        if (cache.contains(a_url))
        {
            Bitmap l_bitmap = cache.get(a_url);
            if (l_bitmap != null)
            {
                return new BitmapDrawable(l_bitmap);
            }
        }

        // Add the request to the queue.
        LoadRequest l_loadRequest = new LoadRequest(a_url, a_loadCallback);
        synchronized (pendingRequests)
        {
            pendingRequests.add(l_loadRequest);

            // Start the loader thread if it's not already running, or if it has found the queue
            // empty and is ending.
            if (loaderThread.getState() == Thread.State.NEW)
            {
                loaderThread.start();
            }
            else if (!loaderRunning || loaderThread.getState() == Thread.State.TERMINATED)
            {
                loaderThread = new Thread(loader);
                loaderThread.start();
            }
            loaderRunning = true;
        }

        return null;
    }
}
