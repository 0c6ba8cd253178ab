/*
 * Removes the domain part from an account name and, on sign-out, clears the signed-in state held
 * in static UserInfo fields.
 */
package com.ixtanex.openfire.util;

import com.ixtanex.openfire.constant.UserInfo;

public class AccountUtils
{
    
    public AccountUtils()
    {
    }

    public static void init()
    {
        
    }
    public static String stripDomain(String fullUserName)
    {
    	// StringUtils.isEmpty treats null, blank text and the literal "null" as empty, and these
    	// are returned unchanged.
    	if(StringUtils.isEmpty(fullUserName))
    	{
    		return fullUserName;
    	}
		if (!fullUserName.contains("@"))
		{
			return fullUserName;
		}
		// Keeps the text before the first '@', so "user@host" becomes "user".
		return fullUserName.substring(0, fullUserName.indexOf("@"));
	}

    /**
     * Forgets the signed-in account in the running app after a sign-out.
     */
    public static void exit()
    {
        UserInfo.memberId = 0;
        UserInfo.token = "";
        UserInfo.head = null;
        UserInfo.user = null;
        UserInfo.doctor = null;
        UserInfo.expenses = null;
        UserInfo.label = null;
        UserInfo.isLogin = false;
    }
}
