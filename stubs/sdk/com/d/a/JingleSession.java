// Stand-in for the Easemob SDK's own Jingle session class (com.d.a.JingleSession): one call
// session over an XMPP (Smack 3) connection, as SessionTerminateTask reads it.
package com.d.a;

import org.jivesoftware.smack.Connection;

public class JingleSession {

	public Connection connection;
	public String myJid;
	public String peerJid;
	public String sessionId;
}
