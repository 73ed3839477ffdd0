/*
 * Helpers for images fetched over HTTP and kept in a disk cache. downloadBytes fetches a URL's
 * body. writeCachedFile and deleteCachedFile name each cache file by the MD5 hex of the URL text,
 * and readFileBytes reads a whole file back. decodeScaledBitmap turns bytes into a Bitmap resized
 * for the screen density. The three file methods are static synchronized, so they share the class
 * lock and never overlap with each other. Download, decode, write and read failures are logged and
 * give null or no file rather than an exception.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoader {

    /**
     * Decodes as RGB_565 (2 bytes per pixel), then scales by screen dpi over sourceDpi; e.g. a
     * 100x50 image made for 160 dpi on a 480 dpi screen gets scale 3.0 and becomes 300x150.
     * Returns null when the data cannot be decoded, because decodeStream then gives null and the
     * getWidth call throws into the catch.
     */
    public static Bitmap decodeScaledBitmap(byte[] data, int sourceDpi, Context context) {
        ByteArrayInputStream bis = null;
        Bitmap bitmap = null;
        try {
            bis = new ByteArrayInputStream(data);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            Bitmap temp = BitmapFactory.decodeStream(bis, null, options);
            // Casting to float before dividing keeps the fraction: 240 / 160 gives 1.5 here, where
            // integer division would give 1.
            float scale = (float) context.getResources().getDisplayMetrics().densityDpi / sourceDpi;
            // The true flag asks for filtered (smoothed) scaling; the int casts truncate, so a
            // width of 33 at scale 1.5 becomes 49, not 50.
            bitmap = Bitmap.createScaledBitmap(temp, (int) (temp.getWidth() * scale), (int) (temp.getHeight() * scale), true);
        } catch (Exception e) {
            Logger.debug(ImageLoader.class.getSimpleName(), e, "Failed to make bitmap");
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        }
        return bitmap;
    }

    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two lowercase hex digits,
     * giving a 32-character string used as a cache file name. Any failure, including a null
     * message, comes out as an unchecked RuntimeException.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest hash = MessageDigest.getInstance("MD5");
            hash.reset();
            hash.update(message.getBytes("UTF-8"));
            byte[] bytes = hash.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF maps the signed byte to 0..255; without it, a byte of -1 would
                // print as ffffffff.
                String tmp = Integer.toHexString(bytes[i] & 0xFF);
                // Values below 16 give a single digit (0x0a gives "a"), so a leading 0 keeps every
                // byte at exactly two characters.
                if (tmp.length() == 1) {
                    sb.append('0');
                }
                sb.append(tmp);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    /**
     * Removes the cache entry named by the MD5 of the URL text; the delete result is not checked,
     * so a missing file is ignored.
     */
    public static synchronized void deleteCachedFile(File baseDir, URL url) {
        File file = new File(baseDir, md5Hex(url.toString()));
        file.delete();
    }

    public static synchronized void writeCachedFile(File baseDir, byte[] data, URL url) {
        // Writes only when baseDir is non-null, exists and is a directory; otherwise the data is
        // dropped without a log. An existing file for the same URL is overwritten.
        if (!(baseDir == null || !baseDir.exists() || !baseDir.isDirectory())) {
            File file = new File(baseDir, md5Hex(url.toString()));
            try {
                // The inner try puts close() in a finally, so the stream is released after a
                // failed write; failures while opening or closing reach the outer catch.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    bos.write(data);
                } catch (Exception e) {
                    Logger.error(ImageLoader.class.getSimpleName(), e, "Failed to store {0}", file.toString());
                } finally {
                    bos.close();
                }
            } catch (Exception e) {
                Logger.error(ImageLoader.class.getSimpleName(), e, "Failed to store {0}", file.toString());
            }
        }
    }

    /**
     * Reads the whole file into an array sized from file.length(). Returns null when the file does
     * not exist or cannot be opened.
     */
    public static synchronized byte[] readFileBytes(File file) {
        byte[] response = null;
        if (file.exists()) {
            try {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                try {
                    response = new byte[((int) file.length())];
                    int size = response.length;
                    int total = 0;
                    // read may return fewer bytes than asked for, so the loop moves the offset
                    // forward and shrinks the remaining count until the array is full or the
                    // stream ends. E.g. if one call returns 8,192 of 10,000 bytes, the next asks
                    // for the other 1,808 at offset 8,192. An empty file gives a zero-length
                    // array, since size is already 0 after the first read.
                    while (true) {
                        int bytesRead = bis.read(response, total, size);
                        if (bytesRead == -1) {
                            break;
                        }
                        total += bytesRead;
                        size -= bytesRead;
                        if (size == 0) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(Utils.class.getSimpleName(), e, "Failed to read file {0}", file.toString());
                } finally {
                    bis.close();
                }
            } catch (Exception e) {
                Logger.error(Utils.class.getSimpleName(), e, "Failed to read file {0}", file.toString());
            }
        }
        return response;
    }

    /**
     * Sends a GET with a new client and returns the whole body only for status 200; any other
     * status, a missing entity or an exception gives null. The finally block shuts down the
     * client's connection manager on every path, including the early return.
     */
    public static byte[] downloadBytes(URL url) {
        byte[] response = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse resp = httpClient.execute(new HttpGet(url.toString()));
            if (resp.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = resp.getEntity();
                if (entity == null) {
                    return null;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                entity.writeTo(baos);
                // Releases the entity's content stream once the body has been copied into memory.
                entity.consumeContent();
                response = baos.toByteArray();
            }
        } catch (Exception e) {
            Logger.error(ImageLoader.class.getSimpleName(), e, "Failed to download url {0}", url.toString());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return response;
    }
}
