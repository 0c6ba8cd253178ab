/*
 * An empty activity with no layout, fields or behavior of its own.
 */
package com.ixtanex.openfire.http;

import android.app.Activity;

public class okHttpDemoActivity extends Activity
{
}
