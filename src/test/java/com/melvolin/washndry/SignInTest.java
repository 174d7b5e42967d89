/*
 * Signs in through the inherited helper and checks the preferences kept afterwards: a token longer
 * than ten characters, the account's name and mobile number, and the LOGIN flag set true.
 */
package com.melvolin.washndry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;

import org.junit.Test;

public class SignInTest extends AppTestBase {
    @Test
    public void signInStoresTheStandInsToken() throws Exception {
        HomeActivity home = signedInHome();
        SharePrefrenceCodeBase prefs = SharePrefrenceCodeBase.getInstance().getPreference(home);
        assertTrue(prefs.getPrefrenceString("token").length() > 10);
        assertEquals("ann", prefs.getPrefrenceString("name"));
        assertEquals("9876543210", prefs.getPrefrenceString("mobile_no"));
        assertTrue(prefs.getPrefrenceBoolean(SharePrefrenceCodeBase.LOGIN));
    }
}
