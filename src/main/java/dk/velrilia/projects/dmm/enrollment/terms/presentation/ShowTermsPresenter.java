/*
 * Presenter for the terms screen: besides keeping the view through its parent class, it records a
 * "nav_show_terms" tracking event each time a view is set.
 */
package dk.velrilia.projects.dmm.enrollment.terms.presentation;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;

public class ShowTermsPresenter extends WeakViewHolder<ShowTermsView> {
  private Tracker navigator;

  public ShowTermsPresenter(Tracker navigator) {
    this.navigator = navigator;
  }

  @Override public void setView(ShowTermsView view) {
    super.setView(view);
    navigator.track("nav_show_terms");
  }
}
