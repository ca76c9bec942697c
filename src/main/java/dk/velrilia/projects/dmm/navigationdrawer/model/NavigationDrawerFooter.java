/*
 * Abstract value type for the four footer texts of the navigation drawer; create() returns the
 * value subclass built from the arguments in the same order.
 */
package dk.velrilia.projects.dmm.navigationdrawer.model;

public abstract class NavigationDrawerFooter {

    public abstract String getFooterTitle();
    public abstract String getFooterHelpUs();
    public abstract String getFooterCallUs();
    public abstract String getFooterVersion();

    public static NavigationDrawerFooter create(String footerTitle, String footerHelpUs, String footerCallUs, String footerVersion) {
        return new NavigationDrawerFooterValue(footerTitle, footerHelpUs, footerCallUs, footerVersion);
    }
}
