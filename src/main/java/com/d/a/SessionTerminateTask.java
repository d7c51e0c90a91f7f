/*
 * Sends a Jingle session-terminate packet over the session's connection, built from the session's
 * own and peer JIDs, its session id and the given reason. If sending throws IllegalStateException,
 * the trace is printed and an error saying there is no connection is logged.
 */
package com.d.a;

import com.easemob.util.EMLog;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JinglePacketFactory;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.Reason;

final class SessionTerminateTask
    implements Runnable
{

    private final Reason reason;
    final JingleSession session;

    SessionTerminateTask(JingleSession jinglesession, Reason reason)
    {
        session = jinglesession;
        this.reason = reason;
    }

    @Override
    public final void run()
    {
        try
        {
            session.connection.sendPacket(JinglePacketFactory.createSessionTerminate(session.myJid, session.peerJid, session.sessionId, reason, null));
            // Returning here skips the error log, which runs only when the send threw.
            return;
        }
        catch (IllegalStateException illegalstateexception)
        {
            illegalstateexception.printStackTrace();
        }
        EMLog.e("DefaultJingleSession", "no connection!");
    }
}
