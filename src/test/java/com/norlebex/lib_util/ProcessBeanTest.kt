/*
 * Puts a ProcessBean parcelable into a Bundle and checks that hasFileDescriptors() stays false.
 */
package com.norlebex.lib_util

import android.os.Bundle
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProcessBeanTest {
    @Test
    fun extrasHoldingABeanCarryNoFileDescriptor() {
        val extras = Bundle().apply { putParcelable("process", ProcessBean().setName("解梦")) }
        assertFalse(extras.hasFileDescriptors())
    }
}
