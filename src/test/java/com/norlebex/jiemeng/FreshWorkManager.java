/*
 * A Robolectric lifecycle plugin that runs before each test's application state is set up. It
 * clears WorkManagerImpl's two static instance fields by reflection, so the new Application can
 * initialize WorkManager again, which it refuses to do while an instance is still set.
 */
package com.norlebex.jiemeng;

import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts a new process's Application, whose onCreate initializes WorkManager: forget the
 * instance a previous test's Application made first.
 */
public class FreshWorkManager implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            // Both fields must exist. A missing one raises NoSuchFieldException, which is rethrown
            // below so setup stops at once and never runs on with a stale instance.
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                // The receiver is null because both fields are static.
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
