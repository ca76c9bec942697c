package dk.velrilia.projects.dmm;

public interface ActivitySource {

  rx.f_2<MainActivity.ActivityEvent> observeActivities();

}
