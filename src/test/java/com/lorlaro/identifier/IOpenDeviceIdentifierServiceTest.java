/*
 * Checks that a call through the interface returned by Stub.asInterface reaches the stub's
 * implementation and brings its values back unchanged.
 */
package com.lorlaro.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOpenDeviceIdentifierServiceTest {

    @Test
    public void callThroughProxyReturnsWhatTheServiceGave() throws Exception {
        IOpenDeviceIdentifierService.Stub service = new IOpenDeviceIdentifierService.Stub() {
            @Override
            public boolean isIdentifierLimited() {
                return true;
            }

            @Override
            public String getIdentifier() {
                return "oaid-42";
            }

            @Override
            public android.os.IBinder asBinder() {
                return this;
            }
        };
        IOpenDeviceIdentifierService proxy = IOpenDeviceIdentifierService.Stub.asInterface(service);

        // asInterface returns an object other than the stub, so the calls below go through that
        // wrapper rather than straight to the anonymous implementation.
        assertNotSame(service, proxy);
        assertEquals("oaid-42", proxy.getIdentifier());
        assertTrue(proxy.isIdentifierLimited());
    }
}
