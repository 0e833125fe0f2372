/*
 * Stand-in for Google's User Messaging Platform SDK (UMP, not served here): an error of a consent
 * info update or a form.
 */
package com.google.android.ump;

public final class FormError {
    /** As UMP's error codes: 1 internal error, 2 internet error, 3 invalid operation, 4 time out. */
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
