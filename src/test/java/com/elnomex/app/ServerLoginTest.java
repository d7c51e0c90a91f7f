package com.elnomex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own login call against the server stand-in: a wrong password is refused, the right one opens a session. */
@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest {
	@Test
	public void loginChecksPasswordAndOpensSession() throws Exception {
		TestServer.start();
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();

		LoginInfo refused = app.login("recruiter", "wrong-password");
		assertNotEquals(0, refused.getResultCode());
		assertEquals("账号或密码错误", refused.getMessage());

		LoginInfo info = app.login("recruiter", "secret123");
		assertEquals(0, info.getResultCode());
		assertEquals("2000", info.getGUnitNo());
		app.saveLoginInfo(info);
		assertEquals(0, app.fetchLoginInfo().getResultCode());
	}
}
