/*
 * Stand-in for the data-binding DataBinderMapper. Two roles, because the served library 1.3.1 and the app's
 * V2-generated code meet here:
 * - library 1.3.1's DataBindingUtil does `new DataBinderMapper()` (in V1 the compiler generated this class per app),
 *   so it is concrete with a public no-arg constructor. That instance plays V2's generated merged mapper: it asks the
 *   app's mapper (dk.velrilia.projects.dmm.DataBinderMapperImpl, found by name as V2's generated
 *   android.databinding.DataBinderMapperImpl names it) and that mapper's collectDependencies(), in order.
 * - the app's V2 DataBinderMapperImpl extends it, as V2's abstract DataBinderMapper; a subclass answers only what it
 *   overrides (null / 0 otherwise).
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataBinderMapper {
    /** V1's generated mapper carried the app's minSdkVersion; ViewDataBinding reads it. */
    public static final int TARGET_MIN_SDK = 16;
    private static final String APP_MAPPER = "dk.velrilia.projects.dmm.DataBinderMapperImpl";

    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    private synchronized List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            try {
                add(found, (DataBinderMapper) Class.forName(APP_MAPPER).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + APP_MAPPER, e);
            }
            mappers = found;
        }
        return mappers;
    }

    private static void add(List<DataBinderMapper> found, DataBinderMapper mapper) {
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(found, dependency);
        }
    }
}
