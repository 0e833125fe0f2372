/*
 * Stand-in for Google's User Messaging Platform SDK (UMP, not served here): the parameters of a
 * consent info update. The app sets none.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
}
