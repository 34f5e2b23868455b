package com.lib.request

/**
 * Decrypts text bodies that the app's servers send encrypted. The servers' cipher is not part of
 * this project, so no body is recognised as encrypted: decrypt answers null ("not decryptable")
 * and DecryptInterceptor hands the original bytes on.
 */
object TestSecConverter {
    @JvmStatic
    fun decrypt(raw: ByteArray?): ByteArray? = null
}
