/*
 * Static helpers with no shared state that the SDK's screens and API call one by one. They cover a
 * form-encoded HTTP POST that returns the response body or null, and lookups of the device's Wi-Fi
 * MAC and network state. They also cover resource ids found by name in the context's own package,
 * and the Base64 SHA-1 hashes of the app's signing certificates. The resource helpers let SDK code
 * find layouts, views and strings by name at run time, and each returns 0 when the name is absent.
 */
package com.quadanor.Class;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Helpers that the SDK's screens and API share: HTTP, device facts and resources by name.
 */
@SuppressWarnings("deprecation")
public class Comm {

	/**
	 * Posts the params as a form to the url.
	 * 
	 * @return the answer's body, or null when the request failed
	 */
	public static String HTTPClient_POST(Context context, String url,
			List<BasicNameValuePair> params) {
		// Declared outside the try so the finally block can disconnect on every exit: the non-200
		// return, the IOException return and success.
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Each name and value is URL-encoded as UTF-8, and '&' goes only between pairs; for
			// example (a, "x y") and (b, "1") give a=x+y&b=1, and an empty list sends an empty
			// body.
			for (BasicNameValuePair param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both limits are 15 seconds; a timeout is a SocketTimeoutException, which is an
			// IOException, so the caller gets null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200, including other 2xx codes, returns null, just like a network
			// failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The whole body is gathered as bytes before decoding, so a UTF-8 character split
			// between two 4096-byte reads still decodes whole.
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	/** The id of the named resource of the type in the context's package, or 0. */
	public static int getResIDByName(Context context, String name, String type) {
		// getIdentifier yields 0 when no resource of that name and type exists; the typed helpers
		// below only fix the type.
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	public static int getLayoutResIDByName(Context context, String name) {
		return getResIDByName(context, name, "layout");
	}

	public static int getIdResIDByName(Context context, String name) {
		return getResIDByName(context, name, "id");
	}

	public static int getStringResIDByName(Context context, String name) {
		return getResIDByName(context, name, "string");
	}

	/** Whether a network connection is up. */
	public static boolean checkNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives a null NetworkInfo, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * The key hash that Facebook asks for: the Base64 SHA-1 digest of each signing certificate
	 * of the app, joined by commas.
	 */
	public static String PrintKeyHash(Context context) {
		StringBuilder hashes = new StringBuilder();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures != null) {
				for (Signature signature : info.signatures) {
					// A fresh digest per certificate, so each hash covers only that certificate's
					// bytes.
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					if (hashes.length() > 0) {
						hashes.append(',');
					}
					hashes.append(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
				}
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
			// On failure the hashes gathered so far are returned, possibly none.
			e.printStackTrace();
		}
		return hashes.toString();
	}
}
