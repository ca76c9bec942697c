/*
 * Checks that the app-version client reports the status the test backend gives each version
 * string, calling it synchronously over the signed client from the SsgBackend rule.
 */
package com.velrilia.ssg.appversion;

import com.velrilia.ssg.SsgBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppVersionTest {
    @Rule public SsgBackend backend = new SsgBackend();

    /**
     * Builds a fresh AppVersion for each version and blocks on checkVersionSync, so each assertion
     * makes its own request.
     */
    private VersionInfo.VersionStatus check(String version) throws Exception {
        return new AppVersion.Builder(backend.client(), backend.server.baseUrl())
                .versionIdentifier(version)
                .build()
                .checkVersionSync()
                .versionStatus();
    }

    @Test
    public void activeDeprecatedAndInvalidVersionsComeBackAsSuch() throws Exception {
        // Three versions give three statuses: 1.2.0 is active, 1.1.0 is deprecated and 1.0.0 is
        // invalid, as the backend answers them.
        assertEquals(VersionInfo.VersionStatus.ACTIVE, check("1.2.0"));
        assertEquals(VersionInfo.VersionStatus.DEPRECATED, check("1.1.0"));
        assertEquals(VersionInfo.VersionStatus.INVALID, check("1.0.0"));
    }
}
