package app.apk.verify

import com.ibm.icu.text.UTF16

/** Static helpers of the app: text code points. */
object ApkSignatureVerifier {
    /** The code point at [index] of [text] (a whole surrogate pair when the index is in one). */
    @JvmStatic
    fun codePointAtIndex(index: Int, text: String): Int = UTF16.charAt(text, index)

    /** How many chars the code point takes in a String: 2 for a supplementary one, else 1. */
    @JvmStatic
    fun charCount(codePoint: Int): Int = UTF16.getCharCount(codePoint)
}
