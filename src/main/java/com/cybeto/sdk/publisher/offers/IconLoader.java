/*
 * Fetches one icon size for an offer on a worker thread: it reads a disk cache file named by the
 * MD5 hex of the URL, falls back to downloading and caching the bytes, and decodes them scaled for
 * the given dpi. Every outcome is posted through the context cast to Activity, so the context must
 * be an Activity, and each runnable then calls the offer's onIconLoaded or onIconMissing on the UI
 * thread.
 */
package com.cybeto.sdk.publisher.offers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.cybeto.sdk.common.ImageLoader;
import com.cybeto.sdk.common.Logger;

import java.io.File;
import java.net.URL;
import java.util.Map;

final class IconLoader implements Runnable {
  final AppOffer offer;
  final IconSize size;
  final Context context;
  final IconListener listener;
  final Map urls;
  final int dpi;

  IconLoader(final AppOffer offer, final IconSize size, final Context context, final Map urls,
             final int dpi) {
    this.offer = offer;
    this.size = size;
    this.context = context;
    // The offer itself hears of its icon through the delivery runnables.
    this.listener = offer;
    this.urls = urls;
    this.dpi = dpi;
  }

  @Override
  public final void run() {
    String whichSize;

    // Only SMALL and LARGE map to keys in the URL map; any other size is reported as missing right
    // away without touching cache or network.
    switch (size) {
      case SMALL:
        whichSize = "small";
        break;

      case LARGE:
        whichSize = "large";
        break;

      default:
        ((Activity) context).runOnUiThread(new EmptyIconNotifier(this));
        return;
    }

    final URL url = (URL) urls.get(whichSize);
    final File cacheFolder = new File(context.getCacheDir(), ".Bee7PublisherImgCache");

    if (!cacheFolder.exists()) {
      cacheFolder.mkdirs();
    }

    // check cache
    final byte[] iconBytes = ImageLoader.readFileBytes(new File(cacheFolder, ImageLoader.md5Hex(url.toString())));
    Bitmap bitmap = null;

    // A cached file that decodes to null or throws is deleted so the download below replaces it;
    // an OutOfMemoryError keeps the file but still falls through to the download.
    if (iconBytes != null) {
      try {
        bitmap = ImageLoader.decodeScaledBitmap(iconBytes, dpi, context);

        if (bitmap != null) {
          // cache is good
          ((Activity) context).runOnUiThread(new IconBitmapDelivery(this, bitmap));
          return;
        } else {
          ImageLoader.deleteCachedFile(cacheFolder, url);
        }
      } catch (final OutOfMemoryError e) {
        Logger.error(AppOffer.class.getSimpleName(), e, "Failed to get bitmap {0}", url);
      } catch (final Throwable t) {
        Logger.error(AppOffer.class.getSimpleName(), t, "Failed to get bitmap {0}", url);
        ImageLoader.deleteCachedFile(cacheFolder, url);
      }
    }

    // get from server
    Logger.debug(AppOffer.class.getSimpleName(), "Downloading icon started: {0}", url);

    // Reached on a cache miss or failed cache decode; bytes are cached before decoding, so an
    // undecodable download stays on disk until a later cache read deletes it.
    final byte[] data = ImageLoader.downloadBytes(url);

    if (data != null) {
      // cache it
      ImageLoader.writeCachedFile(cacheFolder, data, url);

      // decode bitmap
      bitmap = ImageLoader.decodeScaledBitmap(data, dpi, context);

      if (bitmap != null) {
        ((Activity) context).runOnUiThread(new DownloadedIconDelivery(this, bitmap));
        return;
      }
    } else {
      Logger.warn(AppOffer.class.getSimpleName(), "Can''t get icon {0}", url);
    }

    // Something went wrong - the icon could not be loaded
    ((Activity) context).runOnUiThread(new MissingIconNotifier(this));
  }
}
