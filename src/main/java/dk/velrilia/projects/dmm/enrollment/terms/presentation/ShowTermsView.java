/*
 * View contract for the terms screen; it adds nothing beyond the ErrorView methods it inherits.
 */
package dk.velrilia.projects.dmm.enrollment.terms.presentation;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;

public interface ShowTermsView extends ErrorView { }
