/*
 * Stand-in for the data-binding base-adapters mapper (not served; see README): it maps no layouts.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
