package com.soltelin.gaffl.chat.service

import com.soltelin.gaffl.chat.service.ChatServiceHelper2.encodeBase64

/**
 * Base64 text of picture bytes for the data-URI uploads (ChatServiceHelper2's encoder).
 */
object Base64Encoder {
    fun encode(bytes: ByteArray): String = bytes.encodeBase64()
}
