// Stand-in for the Jitsi Jingle extension's JinglePacketFactory: builds the Jingle IQ packets
// (XEP-0166) as Smack 3 packets. Only session-terminate is used.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

public class JinglePacketFactory {

	public static IQ createSessionTerminate(String from, String to, String sid, final Reason reason, final String text) {
		final String sessionId = sid;
		IQ terminate = new IQ() {
			@Override
			public String getChildElementXML() {
				return "<jingle xmlns=\"urn:xmpp:jingle:1\" action=\"session-terminate\" sid=\""
						+ StringUtils.escapeForXML(sessionId) + "\"><reason><" + reason + "/>"
						+ (text == null ? "" : "<text>" + StringUtils.escapeForXML(text) + "</text>")
						+ "</reason></jingle>";
			}
		};
		terminate.setType(IQ.Type.SET);
		terminate.setFrom(from);
		terminate.setTo(to);
		return terminate;
	}
}
