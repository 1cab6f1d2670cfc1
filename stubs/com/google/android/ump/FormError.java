// Stand-in for Google UMP's FormError (SDK not served here): a marker type, no member is called.
package com.google.android.ump;

public final class FormError {}
