/*
 * Stand-in for the mapper that data binding V2 generates for its baseAdapters library (not served). That library has
 * no layouts, so it maps nothing: it answers null / 0 for every lookup, as the generated one does.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
