/*
 * Exception whose message resolves errorCode as a string resource id through GlideHolder at each
 * read, except Int.MIN_VALUE, which yields the plain null message.
 */
package com.torraria.shared_resources.utils

import com.bumptech.glide.GlideHolder

class CustomException(var errorCode: Int) : Exception() {
    override val message: String?
        get() {
            return if (errorCode != Int.MIN_VALUE) {
                GlideHolder.instance().context().getString(errorCode)
            } else {
                super.message
            }
        }

}
