/*
 * Holds a static flag check; isEnabled() returns true in every case.
 */
package dk.velrilia.projects.dmm.di;

public abstract class FeatureFlags {

    public static boolean isEnabled()
    {
        return true;
    }

}
