package com.elnomex.app.util;

import java.nio.charset.StandardCharsets;

/**
 * Reversible encoding of the stored password ("password"/"userpdFC"): the UTF-8 bytes XORed
 * with a fixed key, written as lower-case hex. decrypt(encrypt(s)) gives s back.
 */
public final class HexXorUtil {
	private static final byte[] KEY = "elnomex-recruiter".getBytes(StandardCharsets.UTF_8);

	public static String encrypt(String plain) {
		if (plain == null)
			return "";
		byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// The key repeats every KEY.length bytes. The & 0xff keeps two digits: a result byte
			// of -16 becomes 240, written f0.
			sb.append(String.format("%02x", (bytes[i] ^ KEY[i % KEY.length]) & 0xff));
		}
		return sb.toString();
	}

	public static String decrypt(String hex) {
		if (hex == null)
			return "";
		// There are two hex digits per byte. An odd trailing digit is ignored, and a non-hex pair
		// throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ KEY[i % KEY.length]);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
