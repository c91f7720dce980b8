/*
 * Two-way callback for a yes or no choice, used by DialogUtils.
 */
package com.caltezo.region;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
