// Stand-in for Google's User Messaging Platform (not served here): no consent form is required.
package com.google.android.ump;

public interface FormError {
    int getErrorCode();

    String getMessage();
}
