/*
 * Mutable holder for a title and a message, both null until assigned.
 */
package dk.velrilia.projects.dmm.payment.flow;

public class BundleParams {
    public String title;
    public String message;
}
