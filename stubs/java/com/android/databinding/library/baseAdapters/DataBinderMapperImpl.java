// Stands in for the data-binding adapters library's mapper, which the app's mapper collects. The
// adapters library has no layouts and no dependencies, so this mapper binds nothing.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
