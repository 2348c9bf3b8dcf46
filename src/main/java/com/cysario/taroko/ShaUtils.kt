/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as hex text through
 * UiUtility.bytes2Hex.
 */
package com.cysario.taroko

import java.security.MessageDigest
import kotlin.jvm.JvmStatic

class ShaUtils {

	companion object {

		@JvmStatic
		fun sha256(input: String) : String {
			try {
				return UiUtility.bytes2Hex(
					MessageDigest.getInstance(ALGORITHM256)
						.apply {
							update(input.toByteArray())
						}
						.digest()
				)
			}
			catch (e: Exception) {
				e.printStackTrace()
				// A failure returns an empty string instead of throwing.
				return ""
			}
		}

		private val ALGORITHM256 = "SHA-256"

	}

}
