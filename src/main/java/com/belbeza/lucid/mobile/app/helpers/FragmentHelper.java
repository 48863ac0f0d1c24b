/*
 * Static wrappers that each open a fragment transaction, apply one add, replace or remove against
 * an id, and commit it straight away without adding it to the back stack.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int containerID) {
        // commit() schedules the transaction to run later on the main thread rather than
        // immediately, and throws if the activity's state has already been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerID, fragment);
        transaction.commit();
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int containerID) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes every fragment currently in the container before adding this one,
        // whereas addFragment stacks the new fragment on top of existing ones.
        transaction.replace(containerID, fragment);
        transaction.commit();
    }

    public static void removeFragment(@NonNull FragmentManager fragmentManager, @IdRes int fragmentID) {
        // Looks the fragment up by id; when none is found, no transaction is started.
        Fragment fragment = fragmentManager.findFragmentById(fragmentID);
        if(fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }
}
