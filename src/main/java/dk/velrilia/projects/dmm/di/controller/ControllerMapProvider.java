package dk.velrilia.projects.dmm.di.controller;

import a.b.c_2;
import a.b.f_2;

import com.bluelinelabs.conductor.g_2;

import java.util.Map;

public final class ControllerMapProvider implements c_2<Map<String, g_2>> {
    private final ControllerMapHolder holder;

    public ControllerMapProvider(ControllerMapHolder holder) {
        assert holder != null;
        this.holder = holder;
    }

    public static c_2<Map<String, g_2>> create(ControllerMapHolder holder) {
        return new ControllerMapProvider(holder);
    }

    @Override
    public Map<String, g_2> a() {
        return provideControllers();
    }

    public Map<String, g_2> provideControllers() {
        return f_2.a(holder.getControllers(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
