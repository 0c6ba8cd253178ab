/*
 * Demo screen for the local database. Each button press inserts a User with fixed sample values
 * through the application's DaoSession. It then reads all users back and shows the first one's
 * nick name in the text view.
 */
package com.ixtanex.openfire.db;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.util.DevLog;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class DbActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.button);
		Button btn = (Button)findViewById(R.id.btn);
		final TextView tview = (TextView) findViewById(R.id.tview);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserDao userDao = BaseApplication.getDaoSession(DbActivity.this).getUserDao();
				User user = new User();
				user.setBirthday(new Date().toGMTString());
				user.setUser_id(1);
				user.setNick_name("demo_user");
				user.setPhone("10000000000");
				userDao.insert(user);
				
				QueryBuilder<User> queryBuilder = userDao.queryBuilder();
				// Unordered query of every row. list.get(0) is the first row returned, which after
				// several presses need not be the user just inserted.
				List<User> list = queryBuilder.build().list();
				DevLog.logInfo(list.get(0).getNick_name());
				
				tview.setText(list.get(0).getNick_name());
			}
		});
	}
}
