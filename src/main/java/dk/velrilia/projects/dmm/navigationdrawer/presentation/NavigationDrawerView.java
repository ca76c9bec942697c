/*
 * Declares what a navigation drawer screen offers its presenter: opening each destination, showing
 * the credits balance, replacing the drawer's item list, closing the drawer and starting an
 * activity, with error display inherited from ErrorView.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.content.Intent;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;

import java.util.ArrayList;

public interface NavigationDrawerView extends ErrorView {

    void openHome();

    void openBuyTickets();

    void openTicketList();

    void openReceipts();

    void openTravelTools();

    void openCredits();

    void openSettings();

    void showCreditsBalance(long credits);

    void setItems(ArrayList<Object> items);

    void closeDrawer();

    void startActivity(Intent intent);
}
