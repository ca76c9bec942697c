/*
 * Contract a credits overview screen fulfils: showing loading, an account ID, a message or a list
 * of credit accounts, plus inherited callback and error display.
 */
package dk.velrilia.projects.dmm.credits.overview.presentation;

import com.velrilia.ticketing.data.entity.payment.CreditsAccount;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;

import java.util.List;

public interface CreditsOverviewView extends BooleanCallback, ErrorView {
  void showLoading();
  void showAccountId(long id);
  void showMessage(CharSequence message);
  void showAccounts(List<CreditsAccount> accountList);
}
