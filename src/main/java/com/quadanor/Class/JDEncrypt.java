package com.quadanor.Class;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the Hash that each platform request carries: the request fields and the device config,
 * AES-128/CBC encrypted with a key and IV taken from the SHA-256 digest of the API's key string,
 * written as hex so that it can go into a URL as it is.
 */
public class JDEncrypt {
	private final String Key;

	public JDEncrypt(String Key) {
		this.Key = Key;
	}

	public String HashEncrypt(String Content, String Config) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(
					Key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"),
					new IvParameterSpec(digest, 16, 16));
			return Hex(cipher.doFinal((Content + "&" + Config)
					.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** MD5 of the UTF-8 bytes, as lower-case hex. */
	public static String MD5(String s) {
		try {
			return Hex(MessageDigest.getInstance("MD5").digest(
					s.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String Base64EnCoding(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	private static String Hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
