/*
 * On each new XMPP connection, registers the Jingle namespace as a supported feature with that
 * connection's service discovery manager, checking first so the feature is not added twice.
 */
package com.d.a;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smackx.ServiceDiscoveryManager;

final class JingleFeatureListener
    implements ConnectionCreationListener
{

    @Override
    public final synchronized void connectionCreated(Connection connection)
    {
        if (!ServiceDiscoveryManager.getInstanceFor(connection).includesFeature("urn:xmpp:jingle:1"))
        {
            ServiceDiscoveryManager.getInstanceFor(connection).addFeature("urn:xmpp:jingle:1");
        }
    }
}
