/*
 * Chains appends into one SpannableStringBuilder and tracks where the last append began, so that a
 * click span can cover just that piece before create pushes the text to the view.
 */
package com.norlebex.lib_util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

/**
 * Builds a TextView's text piece by piece: with starts on a view, append adds text, setClickSpan
 * makes the last appended text clickable, create sets the result on the view.
 */
class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    /**
     * Start offset of the most recent append; after append("Read ") and append("terms") it is 5,
     * so setClickSpan covers 5..10.
     */
    private var lastStart = 0

    fun append(text: CharSequence): SpanUtils {
        lastStart = builder.length
        builder.append(text)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpanUtils {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the span; before any append
        // the range is 0..0.
        builder.setSpan(span, lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder {
        // Without LinkMovementMethod the TextView does not pass taps on to a ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
        return builder
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
