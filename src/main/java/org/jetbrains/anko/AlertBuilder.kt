/*
 * Declares what a dialog builder must supply: a context from getCtx, settings for title, message,
 * icon, custom views and cancelability, button and list callbacks, cancel and key handlers, and
 * build or show, both returning the dialog as type D. Several settings pair a usable setter with a
 * getter marked ERROR, so values flow in but can never be read back out.
 */
package org.jetbrains.anko

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Builder contract for a dialog of type D. D is covariant, so a builder for a subtype fits
 * wherever AlertBuilder<DialogInterface> is expected.
 */
@SuppressLint("SupportAnnotationUsage")
interface AlertBuilder<out D : DialogInterface> {
    fun getCtx(): Context

    /**
     * ERROR-level deprecation makes any Kotlin call fail to compile, so this value can be supplied
     * but never read back. The same applies to D, N, isCancelable and getCustomTitle.
     */
    @Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    fun C(): Int

    @Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    fun D(): Int

    fun E(buttonText: String, onClicked: (DialogInterface) -> Unit)

    /**
     * Takes ready-made CharSequence texts, and its callback receives only the index; the generic
     * overload below also hands back the chosen item.
     */
    fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit)

    fun G(@StringRes buttonTextResource: Int, onClicked: (DialogInterface) -> Unit)

    fun H(buttonText: String, onClicked: (DialogInterface) -> Unit)

    fun I(value: Int)

    /**
     * Takes a drawable resource id, as an alternative to assigning the icon property directly.
     */
    fun setIconResource(@DrawableRes value: Int)

    fun K(@StringRes buttonTextResource: Int, onClicked: (DialogInterface) -> Unit)

    fun setCustomTitle(value: View)

    @Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    fun isCancelable(): Boolean

    @Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    fun N(): Int

    @Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    fun getCustomTitle(): View

    fun P(@StringRes buttonTextResource: Int, onClicked: (DialogInterface) -> Unit)

    fun setMessage(value: CharSequence)

    fun setCancelable(value: Boolean)

    fun S(buttonText: String, onClicked: (DialogInterface) -> Unit)

    fun onCancelled(handler: (DialogInterface) -> Unit)

    /**
     * Accepts items of any type; the callback receives the chosen item together with its index.
     */
    fun <T> items(items: List<T>, onItemSelected: (dialog: DialogInterface, item: T, index: Int) -> Unit)

    /**
     * The handler receives the dialog, the key code and the KeyEvent, and must return a Boolean
     * for every key event.
     */
    fun onKeyPressed(handler: (dialog: DialogInterface, keyCode: Int, e: KeyEvent) -> Boolean)

    fun W(value: Int)

    fun build(): D

    /**
     * Can be assigned, but reading it is a compile error; the same holds for icon and title.
     */
    @get:Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    var customView: View

    @get:Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    var icon: Drawable

    /**
     * Any call fails to compile; the message is write-only.
     */
    @Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    fun getMessage(): CharSequence

    @get:Deprecated(message = "Property does not have a getter", level = DeprecationLevel.ERROR)
    var title: CharSequence

    /**
     * Returns the same type as build; since D is a DialogInterface, a caller can keep it and later
     * call dismiss or cancel on it.
     */
    fun show(): D
}
