/*
 * Fetches bitmaps over HTTP on a fixed pool of five threads and keeps them in one LruCache shared
 * by every instance, keyed by the caller's id rather than the URL. A cache hit calls the listener
 * at once on the calling thread. A miss downloads on the pool, caches the result, and reaches the
 * listener through a Handler on the thread that called laodImage. A failed download never calls
 * the listener.
 */
package com.ai.cdpf.teacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	private final String TAG = "ImageLoader";
	/**
	 * Static and created by the first constructor only, so later instances share the first budget.
	 */
	private static LruCache<String, Bitmap> bmCache;
	private Context context;
	private final int MAX_THREAD_NUM = 5;
	private ExecutorService imageThreadPool = null;

	public ImageLoader(Context context) {
		this.context = context;
		imageThreadPool = Executors.newFixedThreadPool(MAX_THREAD_NUM);
		// With a 256 MB heap limit the cache holds 32 MB, measured by sizeOf in bytes of pixel
		// rows times height.
		int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
		if (bmCache == null) {
			bmCache = new LruCache<String, Bitmap>(maxMemory / 8) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
		}
		
	}

	// -----------------------------图片的缓存加载-------------------------------//
	public ExecutorService getThreadPool() {
		if (imageThreadPool == null) {
			synchronized (this) {
				imageThreadPool = Executors.newFixedThreadPool(MAX_THREAD_NUM);
			}
		}
		return imageThreadPool;
	}

	public void addBitmap2Cache(String key, Bitmap bm) {
		// The first bitmap stored under a key is kept; later ones for the same key are ignored.
		if (bm!=null&&getBitmapFromCache(key) == null) {
			bmCache.put(key, bm);
			Logs.i(TAG, "ADD BITMAP TO CACHE :"+key);
		}
	}

	public Bitmap getBitmapFromCache(String key) {
		Logs.i(TAG, "GET BITMAP FROM CACHE :"+key);
		return bmCache.get(key);
	}
	public void laodImage(final String id,final String url,final OnImageLoadListener imageListener){
		Bitmap bm = getBitmapFromCache(id);
		if(bm!=null){
			imageListener.onImageLoad(id, bm);
		}else{
			// The no-argument Handler binds to the calling thread's Looper, so laodImage must run
			// on a thread that has one.
			final Handler handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bitmap bm = (Bitmap) msg.obj;
					imageListener.onImageLoad(id, bm);
				}
			};
			getThreadPool().execute(new Runnable() {
				
				@Override
				public void run() {
					Bitmap bitmap = getBitmapFormUrl(url);
					if(bitmap!=null){
						addBitmap2Cache(id, bitmap);
						Message msg =handler.obtainMessage();
						msg.obj=bitmap;
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	public interface OnImageLoadListener {
		public void onImageLoad(String id, Bitmap bitmap);
	}

	/**
	 * Returns null on any failure, including data BitmapFactory cannot decode; the connection is
	 * always disconnected.
	 */
	private Bitmap getBitmapFormUrl(String url) {
		    Logs.i(TAG, "get bm form url :"+url);
		    HttpURLConnection conn = null;
		    Bitmap bitmap = null;
		    try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setDoInput(true);
				conn.setDoOutput(false);
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    		finally{
		    			if(conn!=null)
						conn.disconnect();
		    		}
		    return bitmap;
	}

}
