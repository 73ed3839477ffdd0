/*
 * Sends form-encoded POST bodies and reads back the reply text. postEncrypted shifts each
 * character of the parameters by +15 within 0..127, sends them through sendPost, reads the
 * response with readStream, and shifts the reply back by -15. Any failure yields an empty string.
 */
package com.beldavia.adnetwork.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpPoster {

	/**
	 * Reads the stream to its end in 4096-char chunks with the platform default charset and does
	 * not close it; postEncrypted closes it in its finally block.
	 */
	private static String readStream(InputStream in) throws IOException
	{
		InputStreamReader reader = new InputStreamReader(in);
		StringWriter writer = new StringWriter();

		char[] chars = new char[4096];
		int len;

		while (true) {
			len = reader.read(chars);

			if (-1 == len) {
				break;
			}

			writer.write(chars, 0, len);
		}

		return writer.toString();
	}

	/**
	 * Each char c becomes (c + shift) mod 128, and negatives are raised by 128 first; e.g. 'z'
	 * (122) with shift 15 gives 137 % 128 = 9, and 9 with shift -15 gives -6 + 128 = 122. Chars
	 * above 127 do not map back to themselves.
	 */
	private static String shiftChars(String src, int shift) {
		String result = "";
		int len = src.length();

		for (int i = 0; i < len; i++) {
			int newValue =  src.charAt(i) + shift;

			if (newValue < 0) {
				newValue += 128;
			}

			result += (char)(newValue % 128);
		}

		return result;
	}

	public static String postEncrypted(String url, String params) {
		InputStream is = null;
		String ret = "";

		try {
			is = sendPost(url, shiftChars(params, 15));
			ret = readStream(is);
			ret = shiftChars(ret, -15);
		}
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the response body stream only for HTTP 200; any other status, or a URL or I/O error,
	 * returns null.
	 */
	private static InputStream sendPost(String url, String params)
	{
		try
		{
			URL connectURL = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			// Send POST output.
			OutputStreamWriter oWriter = new OutputStreamWriter(conn.getOutputStream());
			oWriter.write(params);
			oWriter.flush();
			oWriter.close();

			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			}

			return null;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
}
