/*
 * Holds a retcode string, a list of items with urls and children, and a list of extra strings.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class NewCenter {
	public String retcode;
	public List<NewCenterItem> data; 
	public List<String> extend;
	/**
	 * A non-static inner class, so creating one needs an enclosing NewCenter instance, as in
	 * center.new NewCenterItem().
	 */
	public class NewCenterItem{
		public String title;
		public String id;
		public String type;
		public String url;
		public String url1;
		public String dayurl;
		public String weekurl;
		public String excurl;
		
		public List<Children> children;
	}
	public class Children{
		public String title;
		public String id;
		public String type;
		public String url;
	}
}
