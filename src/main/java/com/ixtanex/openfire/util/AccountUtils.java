package com.ixtanex.openfire.util;

public class AccountUtils
{
    
    public AccountUtils()
    {
    }

    public static void init()
    {
        
    }
    /**
     * Drops everything from the first "@": "user@host" gives "user". Blank input is returned
     * unchanged.
     */
    public static String stripDomain(String fullUserName)
    {
    	if(StringUtils.isEmpty(fullUserName))
    	{
    		return fullUserName;
    	}
		if (!fullUserName.contains("@"))
		{
			return fullUserName;
		}
		return fullUserName.substring(0, fullUserName.indexOf("@"));
	}
}
