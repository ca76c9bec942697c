/*
 * Tags each drawer entry; adapter selection and presenter dispatch match on it.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

public enum NavigationItem {
    HOME,
    BUY_TICKETS,
    TICKET_LIST,
    RECEIPTS,
    TRAVEL_TOOLS,
    SETTINGS
}
