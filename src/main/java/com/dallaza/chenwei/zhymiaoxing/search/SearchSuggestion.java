/*
 * Defines a parcelable suggestion that exposes its display text through getBody.
 */
package com.dallaza.chenwei.zhymiaoxing.search;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getBody();
}
