// Stand-in for the Jitsi Jingle extension's Reason: why a Jingle session ends (XEP-0166 reason
// element names).
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

public enum Reason {
	SUCCESS, BUSY, DECLINE, CANCEL;

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}
