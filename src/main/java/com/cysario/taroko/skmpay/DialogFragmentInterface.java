/*
 * Callback types for the dialog: two-button taps, one-button input text and the kind of dismissal.
 */
package com.cysario.taroko.skmpay;

public interface DialogFragmentInterface {
    interface EventsCB {
        void onOk();
        void onCancel();
    }

    interface EventCBOneBtn {
        void onClick(String input);
    }

    interface DismissCB {
        void onAutoDismiss(boolean autoDismiss);
    }

}
