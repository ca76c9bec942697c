package dk.velrilia.projects.dmm.di.controller;

import com.bluelinelabs.conductor.g_2;

import java.util.Map;

public abstract class ControllerMapHolder {
    private final Map<String, g_2> controllers;

    public ControllerMapHolder(Map<String, g_2> controllers) {
        this.controllers = controllers;
    }

    public Map<String, g_2> getControllers() {
        return controllers;
    }
}
