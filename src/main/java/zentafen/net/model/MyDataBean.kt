/*
 * Marker type joining Java Serializable and Android Parcelable; declares no members.
 */
package zentafen.net.model

import android.os.Parcelable
import java.io.Serializable

interface MyDataBean : Serializable, Parcelable
