/*
 * Declares a single no-argument hook, onCallback, for implementers to run when signalled.
 */
package com.telravia.eighteen.c;

public interface Callback {
    void onCallback();
}
