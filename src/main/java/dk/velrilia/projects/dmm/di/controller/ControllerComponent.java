package dk.velrilia.projects.dmm.di.controller;

import a.b_2;

import dk.velrilia.projects.dmm.di.Injector;

public interface ControllerComponent<R extends Injector> extends b_2<R> {
}
