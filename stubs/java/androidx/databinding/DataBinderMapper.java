/*
 * Stand-in for androidx.databinding's DataBinderMapper (the data-binding runtime is not served; see
 * README): a mapper of layouts to bindings, which may hand on to the mappers of its dependencies.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
