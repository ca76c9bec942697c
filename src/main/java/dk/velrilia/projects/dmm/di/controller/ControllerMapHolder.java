/*
 * Module base that keeps a map from string keys to Router instances and hands the same map back
 * for injection.
 */
package dk.velrilia.projects.dmm.di.controller;

import com.bluelinelabs.conductor.Router;

import java.util.Map;

public abstract class ControllerMapHolder {
    private final Map<String, Router> controllers;

    public ControllerMapHolder(Map<String, Router> controllers) {
        this.controllers = controllers;
    }

    public Map<String, Router> getControllers() {
        return controllers;
    }
}
