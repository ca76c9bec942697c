package dk.velrilia.projects.dmm;

import java.util.List;

/** A producer of string lists. */
public interface StringListSource {
  /**
   * An RxJava 1 Observable from the rx package, not io.reactivex.
   */
  rx.Observable<List<String>> getData();
}
