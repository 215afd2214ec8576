package com.norlebex.lib_util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

/**
 * Builds a TextView's text piece by piece: b0 starts on a view, a appends text, y makes the last
 * appended text clickable, p sets the result on the view.
 */
class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var lastStart = 0

    fun a(text: CharSequence): SpanUtils {
        lastStart = builder.length
        builder.append(text)
        return this
    }

    fun y(span: ClickableSpan): SpanUtils {
        builder.setSpan(span, lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun p(): SpannableStringBuilder {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
        return builder
    }

    companion object {
        @JvmStatic
        fun b0(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
