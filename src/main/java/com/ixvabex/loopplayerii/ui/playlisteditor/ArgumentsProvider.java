/*
 * Supplies a fragment's argument bundle on demand for navigation-argument parsing, failing fast
 * instead of returning null.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // The arguments must be set before this is invoked; with none, an IllegalStateException
        // names the fragment rather than letting a null reach the argument parser.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        } else {
            return arguments;
        }
    }
}
